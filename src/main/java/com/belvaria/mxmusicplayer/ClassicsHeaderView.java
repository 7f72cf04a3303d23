/*
 * Builds a pull-to-refresh header for the SmartRefresh layout: a centered column holding a title
 * line and a last-update time, with an arrow image and a progress image placed to its left. The
 * refresh layout drives it through the RefreshHeader callbacks. onInitialized hands over the
 * kernel that later background changes are sent to. onStateChanged swaps the title text and
 * chooses which image shows, and onStartAnimator animates the progress image. Sizes, margins,
 * colors and options come from ClassicsHeader style attributes with built-in defaults. The
 * last-update time is saved in SharedPreferences per hosting context class, unless the host
 * activity already holds fragments.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.RefreshAnimation;
import com.scwang.smartrefresh.layout.internal.pathview.PathDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.vallaria.musicplayer.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClassicsHeaderView extends RelativeLayout implements RefreshHeader {

    /**
     * These static texts are shared by all instances and are read only when a title is set, so a
     * change shows up at the next state change or in headers built afterwards.
     */
    public static String pullToShuffleText = "Pull to shuffle play";
    public static String playingText = "Playing";
    public static String loadingText = "正在加载...";
    public static String releaseToShuffleText = "Release to shuffle play";
    public static String refreshDoneText = "刷新完成";
    public static String refreshFailText = "刷新失败";
    public static String lastUpdateFormat = "上次更新 M-d HH:mm";

    protected int backgroundColor;
    protected String lastUpdateKey = "LAST_UPDATE_TIME";
    protected ImageView arrowView;
    protected ImageView progressView;
    protected TextView titleText;
    protected TextView timeText;
    /**
     * Milliseconds, read from headerFinishDuration with 500 as the default.
     */
    protected int finishDuration=500;
    protected PathDrawable arrowDrawable;
    protected RefreshAnimation animationDrawable;
    /**
     * Returned to the refresh layout by getSpinnerStyle; it can be replaced by the
     * headerSpinnerStyle attribute.
     */
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    protected Date lastUpdateTime;
    /**
     * Built from lastUpdateFormat when each instance is created, so later changes to that static
     * string do not reach headers that already exist.
     */
    protected DateFormat dateFormat = new SimpleDateFormat(lastUpdateFormat, Locale.CHINA);
    protected SharedPreferences prefs;
    protected RefreshKernel kernel;
    /**
     * Vertical padding in pixels that onMeasure puts back when the height is not exact; initView
     * overwrites both fields with the real or default padding.
     */
    protected int paddingTop = 20;
    protected int paddingBottom = 20;
    /**
     * When false, the time line is hidden at start and again whenever the state returns to None.
     */
    protected boolean enableLastTime = false;

    public ClassicsHeaderView(Context context) {
        super(context);
        initView(context, null);
    }


    /**
     * Creates the child views, applies the style attributes and padding, then sets the last-update
     * time. Every other method uses the views made here, so this must run first.
     */
    private void initView(Context context, AttributeSet attrs) {
        DensityUtil density = new DensityUtil();
        LinearLayout linearHeaders = new LinearLayout(context);
        // The fixed id lets the arrow and progress views be placed LEFT_OF this column.
        linearHeaders.setId(android.R.id.widget_frame);
        linearHeaders.setGravity(Gravity.CENTER_HORIZONTAL);
        linearHeaders.setOrientation(LinearLayout.VERTICAL);

        titleText = new TextView(context);
        titleText.setText(pullToShuffleText);
        titleText.setTextColor(0xffffffff);
        titleText.setLines(1);
        titleText.setMaxEms(14);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        timeText = new TextView(context);
        timeText.setTextColor(0xffffffff);
        LinearLayout.LayoutParams lpHeaderText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearHeaders.addView(titleText, lpHeaderText);
        LinearLayout.LayoutParams lpUpdateText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearHeaders.addView(timeText, lpUpdateText);
        RelativeLayout.LayoutParams lpHeader = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHeader.addRule(CENTER_IN_PARENT);
        addView(linearHeaders, lpHeader);

        // The arrow and progress views share the same spot left of the text, and the state
        // handling keeps at most one of them visible.
        RelativeLayout.LayoutParams lpArrow = new RelativeLayout.LayoutParams(density.dip2px(20), density.dip2px(20));
        lpArrow.addRule(CENTER_VERTICAL);
        lpArrow.addRule(LEFT_OF, linearHeaders.getId());
        arrowView = new ImageView(context);
        addView(arrowView, lpArrow);

        RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(density.dip2px(16), density.dip2px(16));
        lpProgress.addRule(CENTER_VERTICAL);
        lpProgress.addRule(LEFT_OF, linearHeaders.getId());
        progressView = new ImageView(context);
        progressView.animate().setInterpolator(new LinearInterpolator());
        addView(progressView, lpProgress);

        // In the layout editor the header shows its refreshing look; at runtime it starts in the
        // pull look with the progress image hidden.
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
            titleText.setText(playingText);
        } else {
            progressView.setVisibility(GONE);
        }

        // Each read falls back to the given default when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);

        lpUpdateText.topMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_headerTimeMarginTop, density.dip2px(0));
        lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_headerDrawableMarginRight, density.dip2px(20));
        // The arrow takes the same right margin as the progress image, which is 20dp by default.
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_headerArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_headerArrowSize, lpArrow.height);

        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_headerProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_headerProgressSize, lpProgress.height);

        // headerDrawableSize is read after headerArrowSize and headerProgressSize, so when it is
        // present it overrides both per-view sizes.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_headerDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_headerDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_headerDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_headerDrawableSize, lpProgress.height);

        finishDuration = ta.getInt(R.styleable.ClassicsHeader_headerFinishDuration, finishDuration);
        enableLastTime = ta.getBoolean(R.styleable.ClassicsHeader_headerEnableLastTime, enableLastTime);

        // The stored integer is used as an index into SpinnerStyle.values(), so it must lie within
        // that array; the default is the current style's own ordinal.
        spinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.ClassicsHeader_headerSpinnerStyle, spinnerStyle.ordinal())];

        timeText.setVisibility(enableLastTime ? VISIBLE : GONE);

        if (ta.hasValue(R.styleable.ClassicsHeader_headerArrowDrawable)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_headerArrowDrawable));
        } else {
            // Without a supplied arrow image, a white single-path vector drawable is used. Keeping
            // it in arrowDrawable lets setTextColors recolor it later.
            arrowDrawable = new PathDrawable();
            arrowDrawable.setColors(new int[]{0xffffffff});
            arrowDrawable.setPaths(new String[]{"M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z"});
            arrowView.setImageDrawable(arrowDrawable);
        }

        progressView.setImageDrawable(getResources().getDrawable(R.drawable.play_animation_white));

        // An explicit size is applied in pixels; otherwise the title uses 16sp and the time uses
        // 12sp.
        if (ta.hasValue(R.styleable.ClassicsHeader_headerTitleTextSize)) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_headerTitleTextSize, DensityUtil.sp(16)));
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_headerTimeTextSize)) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_headerTimeTextSize, DensityUtil.sp(12)));
        } else {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }


        // A value of 0 counts as absent. With both colors set, the primary color is the background
        // and the accent is the text color. With only primary set, setPrimaryColors picks the text
        // color itself. With only accent set, 0 is passed as the background, a fully transparent
        // color, and the accent becomes the text color.
        int primaryColor = ta.getColor(R.styleable.ClassicsHeader_headerPrimaryColor, 0);
        int accentColor = ta.getColor(R.styleable.ClassicsHeader_headerAccentColor, 0);
        if (primaryColor != 0) {
            if (accentColor != 0) {
                setPrimaryColors(primaryColor, accentColor);
            } else {
                setPrimaryColors(primaryColor);
            }
        } else if (accentColor != 0) {
            setPrimaryColors(0, accentColor);
        }

        ta.recycle();

        // A vertical side left at 0 becomes 20dp and a nonzero side is kept. In every branch the
        // final values end up in paddingTop and paddingBottom for onMeasure.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), paddingTop = density.dip2px(20), getPaddingRight(), paddingBottom = density.dip2px(20));
            } else {
                paddingBottom = getPaddingBottom();
                setPadding(getPaddingLeft(), paddingTop = density.dip2px(20), getPaddingRight(), paddingBottom);
            }
        } else {
            if (getPaddingBottom() == 0) {
                paddingTop = getPaddingTop();
                setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom = density.dip2px(20));
            } else {
                paddingTop = getPaddingTop();
                paddingBottom = getPaddingBottom();
            }
        }
        // When hosted by an activity that already has fragments, show the current time instead of the saved one
        try {
            // Any failure while reading the fragments is printed, and the code falls back to the saved
            // time below.
            if (context instanceof MusicHost) {
                FragmentManager fragmentManager = ((MusicHost) context).getSupportFragmentManager();
                if (fragmentManager != null) {
                    List<Fragment> fragments = fragmentManager.getFragments();
                    if (fragments != null && fragments.size() > 0) {
                        Date dt = new Date();
                        // Returning here skips the preference setup, so prefs stays null and later
                        // setLastUpdateTime calls change only the text, never the saved value.
                        setLastUpdateTime(dt);
                        return;
                    }
                }
            }
        } catch (Throwable e) {
          e.printStackTrace();
        }
        // Appending the context's class name keeps a separate saved time for each host class. With
        // no saved value the current time is used, and setLastUpdateTime writes it back.
        lastUpdateKey = lastUpdateKey + context.getClass().getName();
        prefs = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        setLastUpdateTime(new Date(prefs.getLong(lastUpdateKey, System.currentTimeMillis())));
    }

    /**
     * With an exact height the vertical padding is set to 0 so it takes none of that height.
     * Otherwise the stored padding is restored, because an earlier exact pass may have cleared it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Keeps the kernel so setAccentBackground can forward later color changes, and sends the
     * current background color right away.
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        this.kernel = kernel;
        this.kernel.setHeaderBackground(backgroundColor);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None has no break and falls through into PullDownToRefresh, so returning to idle also
        // resets the title, the arrow rotation and the image visibility.
        switch (newState) {
            case None:
                timeText.setVisibility(enableLastTime ? VISIBLE : GONE);
            case PullDownToRefresh:
                titleText.setText(pullToShuffleText);
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                // Rotating back to 0 undoes the 180-degree turn made in ReleaseToRefresh.
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                titleText.setText(playingText);
                progressView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                titleText.setText(releaseToShuffleText);
                arrowView.animate().rotation(180);
                break;
            // Loading hides both images and the time, leaving only the title.
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(GONE);
                timeText.setVisibility(GONE);
                titleText.setText(loadingText);
                break;
            default:
                break;
        }
    }

    /**
     * animationDrawable is used first if it is set. Otherwise an Animatable progress drawable is
     * started, and any other drawable is spun 36000 degrees over 100000 ms. That is 100 turns at
     * one per second, at the linear pace set in initView.
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        if(animationDrawable!=null){
            animationDrawable.start();
        }else{
            Drawable drawableProgress = progressView.getDrawable();
            if (drawableProgress instanceof Animatable) {
                ((Animatable)drawableProgress).start();
            } else {
                progressView.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    /**
     * Returns 0 whether or not the refresh succeeded.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    /**
     * colors[0] becomes the background unless the current background is a bitmap. colors[1], if
     * given, is the text color. Otherwise the text is grey 0xff666666 on a pure white background
     * and white on any other, so 0xffffffff gives grey text and 0xff2196f3 gives white text. An
     * empty array changes nothing.
     */
    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            if (!(getBackground() instanceof BitmapDrawable)) {
                setAccentBackground(colors[0]);
            }
            if (colors.length > 1) {
                setTextColors(colors[1]);
            } else {
                setTextColors(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
            }
        }
    }

    @Override
    public View getRefreshView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onPulling(float percent, int offset, int headerHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onMoving(float percent, int offset, int height, int maxDragHeight) {
    }

    /**
     * The time is saved in milliseconds only when prefs was set up and the view is not in the
     * editor. timeText must already exist, so this works only after initView.
     */
    public ClassicsHeaderView setLastUpdateTime(Date value) {
        lastUpdateTime = value;
        timeText.setText(dateFormat.format(value));
        if (prefs != null && !isInEditMode()) {
            prefs.edit().putLong(lastUpdateKey, value.getTime()).apply();
        }
        return this;
    }

    /**
     * The color is stored so that onInitialized can send it to a kernel that arrives later.
     */
    public ClassicsHeaderView setAccentBackground(int color) {
        backgroundColor = color;
        setBackgroundColor(color);
        if (kernel != null) {
            kernel.setHeaderBackground(backgroundColor);
        }
        return this;
    }

    /**
     * Applies the color to the arrow path, the animation and the title. The time text keeps the
     * color's RGB but takes alpha 0xcc, so 0xff666666 becomes 0xcc666666.
     */
    public ClassicsHeaderView setTextColors(int color) {
        if (arrowDrawable != null) {
            arrowDrawable.setColors(new int[]{color});
        }
        if(animationDrawable!=null){
            animationDrawable.setTint(color);
        }
        titleText.setTextColor(color);
        timeText.setTextColor(color & 0x00ffffff | 0xcc000000);
        return this;
    }

    /**
     * With the default prefix and text Song, the title reads Playing "Song".
     */
    public void setPlayingText(String text) {
        titleText.setText(playingText + " \"" + text + "\"");
    }
}
