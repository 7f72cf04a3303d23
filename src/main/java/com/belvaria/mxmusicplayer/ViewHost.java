package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class ViewHost {

    public abstract boolean isAttached();

    public abstract View getViewById(int viewId);

    /**
     * 创建fragment实例
     */
    public DefaultValues createFragment(Context context, String tag, Bundle args) {
        return DefaultValues.create(context, tag, args);
    }
}
