/*
 * Builds the side menu panel used by the sliding menu. It inflates navigation_view into itself and
 * attaches click listeners to the theme, scan, rate, terms-of-service and privacy rows. Every
 * listener is a field created with this view before the constructor body runs, so initViews finds
 * them all non-null.
 */
package com.vallaria.musicplayer.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvaria.mxmusicplayer.ThemeClickListener;
import com.belvaria.mxmusicplayer.ScanFilesClickListener;
import com.belvaria.mxmusicplayer.NavigationSettingsClickListener;
import com.belvaria.mxmusicplayer.TermsClickListener;
import com.belvaria.mxmusicplayer.PrivacyPolicyClickListener;
import com.belvaria.mxmusicplayer.EmptyClickListener;
import com.vallaria.musicplayer.R;

/**
 * filename: NavigationView
 */
public class NavigationView extends RelativeLayout {
	private View themeButton;
	private View scanButton;
	private View.OnClickListener themeClickListener = new ThemeClickListener(this);
	private View.OnClickListener scanClickListener = new ScanFilesClickListener(this);
	private View.OnClickListener rateClickListener = new NavigationSettingsClickListener(this);
	private View.OnClickListener termsClickListener = new TermsClickListener(this);
	private View.OnClickListener privacyClickListener = new PrivacyPolicyClickListener(this);
	private View.OnClickListener shareClickListener = new EmptyClickListener(this);

	public NavigationView(Context context) {
		// Both shorter constructors delegate to the three-argument one, so initViews runs on every
		// construction path.
		this(context, null);
	}

	public NavigationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		// Inflating with this as the root returns this, so view.findViewById and findViewById
		// search the same children.
		View view = View.inflate(getContext(), R.layout.navigation_view, this);
		themeButton = view.findViewById(R.id.theme);
		scanButton = view.findViewById(R.id.scan);
		themeButton.setOnClickListener(themeClickListener);
		scanButton.setOnClickListener(scanClickListener);
		findViewById(R.id.rate).setOnClickListener(rateClickListener);
		findViewById(R.id.term_of_service).setOnClickListener(termsClickListener);
		findViewById(R.id.privacy_police).setOnClickListener(privacyClickListener);
	}
}
