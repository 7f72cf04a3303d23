/*
 * Activity base that draws a themed image behind the window content, keeps it in step with theme
 * changes and binds the playback service for its lifetime. onCreate sets up the system-bar insets
 * and the background, registers with the event bus, records the activity with the application, and
 * starts and binds the service. onDestroy unbinds, unrecords and unregisters before calling
 * through to the superclass. A separate colour mask can be faded over the window, and each
 * activity launch or finish gets the app's open or close transition.
 */
package com.belvaria.mxmusicplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.YYApplication;
import com.vallaria.musicplayer.services.PlayService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity that draws a themed background behind the content and binds to the play service.
 */
public abstract class BaseBackgroundActivity extends MusicHost {
    /**
     * A single connection object serves both bind and unbind, because unbindService must receive
     * the same instance that was bound.
     */
    private ServiceConnection playServiceConnection = new PlayServiceConnection(this);
    /**
     * Chooses the night background over the theme drawable. addBackgroundView reads this during
     * onCreate, so a value set after super.onCreate returns only shows at the next
     * ThemeChangedEvent.
     */
    private boolean nightMode = false;
    /**
     * Set in onPostResume and never cleared here; PlayServiceConnection only hands over the
     * controller if this is already true.
     */
    boolean resumed = false;
    /**
     * Set by PlayServiceConnection once the service connects, whether or not onPlayServiceBound
     * was called.
     */
    boolean serviceBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowInsets();
        addBackgroundView();
        AppEventBus.getInstance().register(this);
        YYApplication yyApplication = (YYApplication) getApplication();
        yyApplication.pushActivity(getClass());
        bindPlayService();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        resumed = true;
    }

    private void bindPlayService() {
        Intent intent = new Intent(this, PlayService.class);
        // The service is started before it is bound, so it counts as started and is not stopped
        // merely because the last client unbinds.
        startService(intent);
        bindService(intent, playServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindPlayService() {
        unbindService(playServiceConnection);
    }

    /**
     * Called by PlayServiceConnection with the binder cast to PlaybackController2, and only when
     * the connection arrives after onPostResume; an earlier connection only sets serviceBound.
     */
    public abstract void onPlayServiceBound(PlaybackController2 playbackController2);

    public boolean isServiceBound() {
        return serviceBound;
    }

    protected void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Lets content draw under the status bar, then pads android.R.id.content so it starts below
     * the bar and ends above the application's bottom padding. Below KitKat nothing changes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyWindowInsets() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return;
        // Lollipop and later get a transparent status bar over a stable fullscreen layout; KitKat
        // falls back to the translucent status and navigation flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
        YYApplication application = (YYApplication) getApplication();
        int statusbarHeight = AppUtils.getStatusBarHeight(this);
        int bottomPadding = application.getBottomPadding();

        //update padding to make space for the status bar
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // A non-positive value falls back to the current padding on that side. For example, a 72
        // px bar with bottomPadding 0 and an existing bottom padding of 0 gives padding (left, 72,
        // right, 0).
        if(statusbarHeight <=0){
            statusbarHeight = viewGroup.getPaddingTop();
        }
        if(bottomPadding <= 0){
            bottomPadding = viewGroup.getPaddingBottom();
        }
        viewGroup.setPadding(viewGroup.getPaddingLeft(),
                statusbarHeight,
                viewGroup.getPaddingRight(),
                bottomPadding);
    }

    /**
     * Inserts a full-window, centre-cropped ImageView at index 0 of the decor view so it draws
     * behind all other window content, tagged so later calls can find it.
     */
    private void addBackgroundView() {
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
        ImageView backgroundImage = new ImageView(this);
        backgroundImage.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backgroundImage.setVisibility(View.VISIBLE);
        backgroundImage.setTag("tag_background");
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Drawable drawable;
        if(nightMode)
            drawable = ThemeManager.getThemeBackground();
        else
            drawable = ThemeManager.getThemeDrawable();
        // A plain colour is shown as is; any other drawable gets the theme's alpha mask colour
        // layered over it.
        if(drawable instanceof ColorDrawable){
            backgroundImage.setImageDrawable(drawable);
        }else {
            Drawable[] colors = new Drawable[]{
                    drawable,
                    new ColorDrawable(ThemeManager.getThemeAlphaMask())
            };

            LayerDrawable layerDrawable = new LayerDrawable(colors);
            backgroundImage.setImageDrawable(layerDrawable);
        }
        contentView.addView(backgroundImage, 0);
    }

    /**
     * Runs on the main thread because it changes views; it rebuilds the background from the
     * current theme with the same night-mode choice as onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThemeChangedEvent event){
        setBackgroundDrawable(
                nightMode ? ThemeManager.getThemeBackground() : ThemeManager.getThemeDrawable(),
                ThemeManager.getThemeAlphaMask());
    }

    /**
     * Replaces the tagged background with a 400 ms cross-fade, and ignores a null drawable. If the
     * view has no drawable yet, the new one is set directly without the mask layer; otherwise the
     * old image fades into the new drawable with alphaMaskColor layered over it.
     */
    public void setBackgroundDrawable(Drawable drawable, int alphaMaskColor) {
        if(drawable == null) return;
        ImageView backgroundImage = (ImageView) getWindow().getDecorView().findViewWithTag("tag_background");
        Drawable old = backgroundImage.getDrawable();
        if(old == null){
            backgroundImage.setImageDrawable(drawable);
        }else {
            Drawable[] colors = new Drawable[]{
                    drawable,
                    new ColorDrawable(alphaMaskColor)
            };
            LayerDrawable layerDrawable = new LayerDrawable(colors);
            Drawable[] drawables = new Drawable[]{old, layerDrawable};
            TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
            backgroundImage.setImageDrawable(transitionDrawable);
            // With cross-fade on, the old layer fades out while the new one fades in; without it,
            // the old image would stay fully drawn underneath.
            transitionDrawable.setCrossFadeEnabled(true);
            transitionDrawable.startTransition(400);
        }
    }

    /**
     * Fades a full-window colour mask from its current background (transparent if none) to color
     * over 400 ms, creating the mask view on first use. Passing Color.TRANSPARENT fades the mask
     * away.
     */
    public void fadeMaskColor(int color) {
        View maskView = getWindow().getDecorView().findViewWithTag("tag_background_mask");

        if (maskView == null) {
            maskView = addBackgroundMask();
        }

        Drawable old = maskView.getBackground();

        if (old == null) {
            old = new ColorDrawable(Color.TRANSPARENT);
        }

        ColorDrawable maskDrawable = new ColorDrawable(color);
        Drawable[] drawables = new Drawable[]{old, maskDrawable};

        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);

        maskView.setBackground(transitionDrawable);

        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(400);
    }

    /**
     * Appends the mask as the last child of the decor view, so unlike the background image it
     * draws over the earlier children.
     */
    private View addBackgroundMask() {
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
        View view = new View(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
        view.setTag("tag_background_mask");
        contentView.addView(view);

        return view;
    }

    @Override
    protected void onDestroy() {
        unbindPlayService();
        YYApplication yyApplication = (YYApplication) getApplication();
        yyApplication.popActivity(getClass());
        AppEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AppEventBus.getInstance().pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppEventBus.getInstance().resume(this);
        super.onResume();
    }

    /**
     * Each launch override applies the open animation right after starting, because
     * overridePendingTransition only affects the transition that was just requested.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
    }

    @Override
    public void startActivities(Intent[] intents) {
        super.startActivities(intents);
        overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        super.startActivities(intents, options);
        overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
    }

    @Override
    public void finish() {
        // The close animation is applied right after finish for the same reason.
        super.finish();
        overridePendingTransition(R.anim.close_enter_anim, R.anim.close_exit_anim);
    }
}
