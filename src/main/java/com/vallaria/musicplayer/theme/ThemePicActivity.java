/*
 * Editor for a theme background picture. It shows the image in a container scaled to the screen's
 * aspect ratio, with seek bars for alpha and blur and buttons to save or cancel. The picture
 * arrives as either a file path or a resource id, chosen by theme id, and the result goes back to
 * the caller through startActivityForResult. The static accessors expose alpha, blur, the loaded
 * bitmap, the views and the start extras to the listener and task classes, all of which are built
 * with this activity.
 */
package com.vallaria.musicplayer.theme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belvaria.mxmusicplayer.AppUtils;
import com.belvaria.mxmusicplayer.BaseActionBarActivity;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.belvaria.mxmusicplayer.TaskRunner;
import com.belvaria.mxmusicplayer.ThemeAlphaSeekListener;
import com.belvaria.mxmusicplayer.ThemeBlurSeekListener;
import com.belvaria.mxmusicplayer.ThemeCancelClickListener;
import com.belvaria.mxmusicplayer.ThemePicLoadTask;
import com.belvaria.mxmusicplayer.ThemePicUpdater;
import com.belvaria.mxmusicplayer.ThemeSaveClickListener;
import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.RoundTextView;

import java.io.Serializable;

public class ThemePicActivity extends BaseActionBarActivity {
    private ImageView picView;
    private View maskView;
    private View imageContainer;
    private SeekBar alphaSeekBar;
    private SeekBar blurSeekBar;
    private RoundTextView confirmView;

    /**
     * Either a String path or an Integer resource id, as set by start. Readers must cast it
     * according to themeId.
     */
    private Object picPath;
    private int themeId;

    private SeekBar.OnSeekBarChangeListener alphaListener = new ThemeAlphaSeekListener(this);
    private SeekBar.OnSeekBarChangeListener blurListener = new ThemeBlurSeekListener(this);
    private View.OnClickListener confirmListener = new ThemeSaveClickListener(this);
    private View.OnClickListener backListener = new ThemeCancelClickListener(this);

    private int alpha;
    private int blur;
    private Bitmap bitmap;

    public static int setAlpha(ThemePicActivity so, int v) {
        return so.alpha = v;
    }

    public static Bitmap setBitmap(ThemePicActivity so, Bitmap v) {
        return so.bitmap = v;
    }

    public static void refreshImage(ThemePicActivity so) {
        so.resizeImageContainer();
    }

    public static int getThemeId(ThemePicActivity so) {
        return so.themeId;
    }

    public static int setBlur(ThemePicActivity so, int v) {
        return so.blur = v;
    }

    public static Object getPicPath(ThemePicActivity so) {
        return so.picPath;
    }

    public static Bitmap getBitmap(ThemePicActivity so) {
        return so.bitmap;
    }

    public static ImageView getPicView(ThemePicActivity so) {
        return so.picView;
    }

    public static View getMaskView(ThemePicActivity so) {
        return so.maskView;
    }

    public static int getBlur(ThemePicActivity so) {
        return so.blur;
    }

    public static int getAlpha(ThemePicActivity so) {
        return so.alpha;
    }

    /**
     * picPath must be a String when themeId is 0 and an Integer otherwise, or the cast below
     * throws ClassCastException.
     */
    public static void start(Activity context, int themeId, Object picPath, int requestCode) {
        Intent intent = new Intent(context, ThemePicActivity.class);
        intent.putExtra("fullscreen_content", false);
        // theme id 0 carries a file path, any other id a resource id
        intent.putExtra("extra_pic_path", themeId == 0 ? (Serializable) (String) picPath : (Serializable) (Integer) picPath);
        intent.putExtra("extra_theme_id", themeId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setNightMode(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pic);
        picPath = getIntent().getSerializableExtra("extra_pic_path");
        // Becomes -1 when the extra is absent.
        themeId = getIntent().getIntExtra("extra_theme_id", -1);

        initViews();

        // Posted to the view's message queue so the work runs after onCreate returns, when layout
        // can give the container a real height.
        picView.post(new ThemePicUpdater(this));
    }

    @Override
    public void onBackPressed() {
        // Back runs the same cancel listener as the home button but with a null view, so that
        // listener must not depend on its argument. The default back handling runs afterwards.
        if (backListener != null) {
            backListener.onClick(null);
        }
        super.onBackPressed();
    }

    @Override
    public void onPlayServiceBound(PlaybackController2 binder) {

    }

    private void initViews() {
        imageContainer = findViewById(R.id.imageContainer);
        picView = (ImageView) findViewById(R.id.pic_show);
        maskView = findViewById(R.id.maskView);
        alphaSeekBar = (SeekBar) findViewById(R.id.alpha_degree);
        blurSeekBar = (SeekBar) findViewById(R.id.blur_degree);
        confirmView = (RoundTextView) findViewById(R.id.confirm);

        alphaSeekBar.setOnSeekBarChangeListener(alphaListener);
        blurSeekBar.setOnSeekBarChangeListener(blurListener);

        // Alpha ranges from 0 to 255 and blur from 0 to 100.
        alphaSeekBar.setMax(255);
        blurSeekBar.setMax(100);

        confirmView.setOnClickListener(confirmListener);

        titleActionBar.setHomeClickListener(backListener);
    }

    private void resizeImageContainer() {
        int screenWidth = AppUtils.getScreenWidth(this);
        int screenHeight = AppUtils.getScreenHeight(this);
        // The height is 0 until the container has been laid out, which would make the width 0 as
        // well, so this must run after layout.
        int containerHeight = imageContainer.getHeight();
        // The width follows the screen's aspect ratio: a 1080×1920 screen with a 1200-pixel-tall
        // container gives 1080 × 1200 / 1920 = 675. Multiplying before dividing keeps integer
        // division from dropping precision.
        int containerWidth = screenWidth * containerHeight / screenHeight;
        AppUtils.setViewWidth(imageContainer, containerWidth);

        // The load task receives the container size computed above.
        loadPicture(containerWidth, containerHeight);
    }

    private void loadPicture(int width, int height) {
        TaskRunner.execute(new ThemePicLoadTask(this, width, height));
    }
}
