/*
 * Animates a small music label flying from a view to the top-right corner of the screen.
 * animateLabel sizes the label from the 48dp dimension. runAnimation then measures the view on
 * screen, adds a new label ImageView to the window's decor view and plays a translate animation.
 * Its LabelRemoveListener removes the label when the animation ends. labelSize is shared static
 * state set by animateLabel and read when the label view is created.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.vallaria.musicplayer.R;

public class LabelFlyAnimator {

    /**
     * Replaced on each animateLabel call with a third of 48dp, e.g. 144 px at density 3 gives 48
     * px.
     */
    private static int labelSize = 48;

    public static void animateLabel(BaseBackgroundActivity activity, View view) {
        labelSize = activity.getResources().getDimensionPixelSize(R.dimen.common_dimens_48dp) / 3;
        runAnimation(activity, view, AnimationAnchor.CENTER);
    }

    private static void runAnimation(BaseBackgroundActivity activity, View view, AnimationAnchor anchor) {
        int offsetY = AppUtils.getStatusBarHeight(activity);

        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        float centerX = rect.centerX();
        // Start coordinates are screen pixels from the view's visible rectangle; the height is
        // halved with integer division.
        float centerY = rect.top + rect.height() / 2;

        switch (anchor) {
            case CENTER:
                centerX = rect.centerX();
                // Half the label size is subtracted so the label is vertically centred on the
                // view; x is not shifted.
                centerY = rect.top + rect.height() / 2 - labelSize / 2;
                break;
            case END:
                centerX = rect.right;
                centerY = rect.top + rect.height() / 2 - labelSize / 2;
                break;
            default:
                break;
        }

        // The cast binds before the division, so the radius is half the truncated pixel size, e.g.
        // 144 px gives 72.
        int radius  = (int)activity.getResources().getDimension(R.dimen.common_dimens_48dp) / 2;
        // The end point lies one radius in from the right edge and below the status bar; with
        // width 1080, radius 72 and label 48, endX is 1080 - 72 - 24 = 984.
        float endX = AppUtils.getScreenWidth(activity) - radius - labelSize/ 2;
        float endY = offsetY + radius - labelSize / 2;

        Animation animation = new TranslateAnimation(Animation.ABSOLUTE,
                centerX, Animation.ABSOLUTE, endX,
                Animation.ABSOLUTE, centerY, Animation.ABSOLUTE, endY);

        // Duration grows with distance at 1.5 ms per dp, e.g. 600 px at density 3 is 200 dp,
        // giving 300 ms.
        long duration = (long)(distance(centerX, endX, centerY, endY) / AppUtils.getDensity(AppContext.getContext()) * 1.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        ImageView label = createLabelView(activity);

        ViewGroup parent = (ViewGroup)activity.getWindow().getDecorView();
        // The label must be attached before it animates; the listener detaches it again.
        parent.addView(label);
        animation.setAnimationListener(new LabelRemoveListener(parent, label));

        label.startAnimation(animation);
    }

    private static float distance(float x1, float x2, float y1, float y2) {
        float w = Math.abs(x1 - x2);
        float h = Math.abs(y1 - y2);
        return (float)Math.sqrt(w * w + h * h);
    }

    private static ImageView createLabelView(Context context) {
        ImageView label = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(labelSize, labelSize);
        label.setLayoutParams(params);
        Drawable drawable = context.getResources().getDrawable(R.drawable.music_label);
        label.setImageDrawable(drawable);
        return label;
    }
}
