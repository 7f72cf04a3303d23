/*
 * Activity base that places each subclass layout inside a shared frame with a title bar. When the
 * intent carries extras, it also shifts the content below that bar. Every setContentView overload
 * ends in the three-argument one, which inflates the frame, records the bar and adds the caller's
 * view to the frame's content container.
 */
package com.belvaria.mxmusicplayer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.TitleActionBar;

/**
 * 带有标题栏的activity
 */
public abstract class BaseActionBarActivity extends BaseBackgroundActivity {
    protected TitleActionBar titleActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // we put the content view we want to insert into a inner layout of the activity layout
        super.setContentView(R.layout.activity_common_actionbar);
        titleActionBar = (TitleActionBar) findViewById(R.id.actionbar);
        ViewGroup content = (ViewGroup) findViewById(R.id.content);

        if (layoutParams != null) {
            content.addView(view, layoutParams);
        } else {
            content.addView(view);
        }

        adjustContentOffset();
    }

    private void adjustContentOffset() {
        final View content = findViewById(R.id.content);
        // Without extras there is no fullscreen flag to read, so the content keeps its layout
        // position.
        if (getIntent().getExtras() == null)
            return;
        // The task is posted to the bar rather than run now so the bar's height is read after it
        // has been measured; read here, before layout, it would still be zero.
        titleActionBar.post(new ActionBarOffsetTask(this, content));
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
