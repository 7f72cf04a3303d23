/*
 * A BitmapDrawable whose bitmap is changed at construction: a second reflection bitmap is painted
 * onto its bottom, with a curved cut along the top edge. Drawing then uses the plain
 * BitmapDrawable path, so the effect lives in the modified bitmap itself. A Canvas can be built
 * only on a mutable bitmap, so the main bitmap passed in must be mutable.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.vallaria.musicplayer.R;

public class ReflectedBitmapDrawable extends BitmapDrawable {
    /**
     * Depth of the curved cut as a percent of the reflection width, turned into a ratio in
     * buildReflection.
     */
    private float percent = 8;
    private Bitmap bitmap, reflection;
    private BitmapShader shader;
    private Paint bitmapPaint, strokePaint, maskPaint;
    private Path maskPath, circlePath;
    private Canvas canvas;
    private final Matrix matrix = new Matrix();
    private Paint paint;

    public ReflectedBitmapDrawable(Bitmap bitmap, Bitmap reflection) {
        super(bitmap);
        this.bitmap = bitmap;
        this.reflection = reflection;
        canvas = new Canvas(bitmap);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAntiAlias(true);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(AppContext.getContext().getResources().getColor(R.color.common_mask_color));
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(0x22ffffff);
        strokePaint.setStyle(Paint.Style.STROKE);

        // CLAMP repeats edge pixels outside the reflection, and the shader starts at the canvas
        // origin, so after translating the canvas the reflection lines up with the mask rectangle
        // pixel for pixel.
        shader = new BitmapShader(this.reflection, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setShader(shader);
        buildReflection();
    }

    // Draws the reflection at the bottom of the bitmap with a curved top edge cut out by a large circle
    private void buildReflection() {
        int w = reflection.getWidth(), h = reflection.getHeight();
        final float ratio = percent / 100;
        // For w = 400 and ratio 0.08, centerY is -469 and the radius is 509. The circle passes near both
        // top corners and dips 40px into the middle.
        int centerY = - (int) (w/2 / Math.sqrt(Math.abs(1 / ((1 - ratio) * (1 - ratio)) - 1)));
        circlePath = new Path();
        maskPath = new Path();
        circlePath.addCircle(w / 2, centerY, -(int) (centerY / (1 - ratio)), Path.Direction.CW);
        maskPath.addRect(0, 0, w, h, Path.Direction.CW);
        // The mask is the reflection rectangle minus the circle, so only the area below the arc is
        // painted.
        maskPath.op(circlePath, Path.Op.DIFFERENCE);
        canvas.save();
        // Moving the canvas down by the height difference lines up the reflection's bottom with
        // the bitmap's bottom.
        canvas.translate(0, bitmap.getHeight() - reflection.getHeight());
        canvas.drawPath(maskPath, bitmapPaint);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
