/*
 * Draws an image cropped to a circle, with an optional stroked border or a border bitmap stretched
 * over it, on the surface inherited from AnimatedSurfaceView. setArtwork turns any drawable into a
 * bitmap, updateShader rebuilds paints and geometry after image, size or padding changes, and
 * drawFrame paints the result on each frame the draw thread requests. Geometry work waits until
 * construction finishes and until the view has a size.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.vallaria.musicplayer.R;

public class CircleImageView extends AnimatedSurfaceView {

    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * False until setupView runs; earlier updateShader calls, such as setArtwork from the styled
     * constructor, only set pendingUpdate.
     */
    private boolean ready;
    private boolean pendingUpdate;

    private Drawable drawable;
    private boolean disabled;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    // rectangles
    private final RectF innerRect = new RectF();
    /**
     * Package-visible so CircleOutlineProvider rounds the view outline to the same square.
     */
    final RectF outerRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();

    private final Paint fillPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = Color.BLACK;
    private int borderWidth = 0;

    // Radius of the circle the image is drawn in
    private float radius;
    // Radius of the border circle
    private float borderRadius;

    // Optional overlay drawn instead of the border circle
    private Drawable borderDrawable;
    private Bitmap borderBitmap;
    private Rect borderSrcRect = new Rect();
    private boolean borderInside;

    public CircleImageView(Context context) {
        super(context);
        setupView();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        borderWidth = attributes.getDimensionPixelSize(R.styleable.CircleImageView_circleBorderWidth, 0);
        borderColor = attributes.getColor(R.styleable.CircleImageView_circleBorderColor, Color.BLACK);
        borderInside = attributes.getBoolean(R.styleable.CircleImageView_borderInside, false);

        borderDrawable = attributes.getDrawable(R.styleable.CircleImageView_borderDrawable);

        setArtwork(attributes.getDrawable(R.styleable.CircleImageView_artwork));

        attributes.recycle();

        setupView();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setupView() {
        setWillNotDraw(false);
        getHolder().addCallback(this);
        ready = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new CircleOutlineProvider(this));
        }

        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    @Override
    public void drawFrame(Canvas canvas, boolean active) {
        // Each frame first clears the canvas to transparent, since a locked surface canvas may
        // hold old pixels; the image circle is then opaque when active and fully transparent
        // otherwise, leaving only the border visible.
        if (disabled) {
            return;
        }
        if (bitmap == null) {
            return;
        }

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int alpha = active ? 255 : 0;
        fillPaint.setAlpha(alpha);
        canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), radius, fillPaint);
        // A positive border width is required for either the ring or the border bitmap, which is
        // stretched over outerRect.
        if (borderWidth > 0) {
            if (borderBitmap != null) {
                canvas.drawBitmap(borderBitmap, new Rect(0, 0,
                        borderBitmap.getWidth(), borderBitmap.getHeight()), outerRect, borderPaint);
            } else {
                canvas.drawCircle(outerRect.centerX(), outerRect.centerY(), borderRadius, borderPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    public void setArtwork(Drawable drawable) {
        this.drawable = drawable;
        updateBitmaps();
        requestRedraw();
    }

    /**
     * BitmapDrawables give back their own bitmap; others are rendered into a new ARGB_8888 bitmap
     * at intrinsic size, and a ColorDrawable, which has no intrinsic size, into a 2 by 2 one.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, DEFAULT_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                        .getIntrinsicHeight(), DEFAULT_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateBitmaps() {
        if (disabled) {
            bitmap = null;
        } else {
            bitmap = toBitmap(drawable);
            borderBitmap = toBitmap(borderDrawable);
        }

        updateShader();
    }

    private void updateShader() {
        if (!ready) {
            pendingUpdate = true;
            return;
        }

        // Only when both dimensions are zero, as before layout; onSizeChanged calls this again
        // later.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        if (bitmap == null) {
            invalidate();
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setAntiAlias(true);
        fillPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        outerRect.set(computeDrawRect());
        // The stroke is centered on its path, so removing one width keeps the ring inside
        // outerRect: a 100-pixel square with a 4-pixel border gives (100 - 4) / 2 = 48.
        borderRadius = Math.min((outerRect.height() - borderWidth) / 2.0f, (outerRect.width() - borderWidth) / 2.0f);

        if (borderBitmap != null) {
            borderSrcRect.set(0, 0, borderBitmap.getWidth(), borderBitmap.getHeight());
        }

        innerRect.set(outerRect);
        // For an outside border the image circle shrinks by width minus one per side so it
        // slightly underlaps the ring: with width 4 a 100-pixel square becomes 94.
        if (borderInside == false && borderWidth > 0) {
            innerRect.inset(borderWidth - 1f, borderWidth - 1f);
        }

        radius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Largest square inside the padding, centered: a 200 by 120 view with 10 padding on each side
     * leaves 180 by 100, giving a 100-pixel square at left 10 + 40 = 50, top 10.
     */
    private RectF computeDrawRect() {
        int usableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int usableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int diameter = Math.min(usableWidth, usableHeight);

        float left = getPaddingLeft() + (usableWidth - diameter) / 2.0f;
        float top = getPaddingTop() + (usableHeight - diameter) / 2.0f;

        return new RectF(left, top, left + diameter, top + diameter);
    }

    private void updateShaderMatrix() {
        shaderMatrix.set(null);
        float scale;
        float dx = 0;
        float dy = 0;

        // Scales to cover innerRect and centers the overflow; the cross-multiplication tests
        // whether the bitmap is relatively wider without dividing. A 200 by 100 bitmap in a 50 by
        // 50 rect scales by 0.5 to 100 by 50 with dx = -25.
        if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
            scale = innerRect.height() / bitmapHeight;
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = innerRect.width() / bitmapWidth;
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 and casting truncates toward zero, so dx = -25 becomes (int) -24.5 = -24;
        // innerRect's corner is added because the shader matrix maps into canvas coordinates.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + innerRect.left, (int) (dy + 0.5f) + innerRect.top);
        shader.setLocalMatrix(shaderMatrix);
    }
}
