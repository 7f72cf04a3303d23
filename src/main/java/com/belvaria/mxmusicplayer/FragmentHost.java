package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Host backed by a DefaultValues instance. It counts as attached only while fragment.view is
 * non-null.
 */
class FragmentHost extends ViewHost {
    final DefaultValues fragment;

    FragmentHost(DefaultValues fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public View getViewById(int id) {
        // Throws instead of returning null when there is no view, so callers must check isAttached
        // first.
        if (fragment.view == null) {
            throw new IllegalStateException("Fragment does not have a view");
        }
        return fragment.view.findViewById(id);
    }

    @Override
    public boolean isAttached() {
        return fragment.view != null;
    }

    @Override
    public DefaultValues createFragment(Context context, String className, Bundle arguments) {
        // Delegates to the fragment's own host.
        return fragment.host.createFragment(context, className, arguments);
    }
}
