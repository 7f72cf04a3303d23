/*
 * Action bar built from the operator_action_bar layout, inflated directly into this RelativeLayout
 * when it is constructed.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class OperatorActionBar extends RelativeLayout {
    private ImageView backButton;
    private TextView titleView;
    private TextView selectAllButton;


    public OperatorActionBar(Context context) {
        // All constructors lead into the three-argument one, so initViews runs exactly once,
        // whichever constructor is used.
        this(context, null);
    }

    public OperatorActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperatorActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // View.inflate with a non-null root attaches the inflated views to that root and returns
        // it. So contentView is this bar itself, and the lookups below search its new children.
        View contentView = View.inflate(getContext(), R.layout.operator_action_bar, this);
        backButton = (ImageView) contentView.findViewById(R.id.back);
        titleView = (TextView) contentView.findViewById(R.id.title);
        selectAllButton = (TextView) contentView.findViewById(R.id.select_all);
        ImageView backgroundView = (ImageView) contentView.findViewById(R.id.background);
    }

}
