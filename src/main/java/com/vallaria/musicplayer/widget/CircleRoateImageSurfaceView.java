/*
 * Draws the inherited circular image turned about the view's center, and adds one degree to the
 * turn on every drawFrame call, so repeated frames make it spin.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.belvaria.mxmusicplayer.CircleImageView;

public class CircleRoateImageSurfaceView extends CircleImageView implements SurfaceHolder.Callback {

    private int angle = 0;

    public CircleRoateImageSurfaceView(Context context) {
        super(context);
    }

    public CircleRoateImageSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRoateImageSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawFrame(Canvas canvas, boolean active) {
        // The canvas is rotated before super.drawFrame, so the inherited drawing lands already
        // turned. The angle then wraps, e.g. 359 becomes 360 and then 0.
        canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
        angle++;
        angle %= 360;
        super.drawFrame(canvas, active);
    }
}
