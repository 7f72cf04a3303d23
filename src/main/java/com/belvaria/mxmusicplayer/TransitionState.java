package com.belvaria.mxmusicplayer;

import android.animation.Animator;
import android.view.View;

/**
 * Holds animation and transition settings.
 */
class TransitionState {
    /**
     * A plain holder. The value fields start null, their paired defaults start at
     * DefaultValues.DEFAULT, and the cached Booleans stay null until set.
     */
    int enterAnim;
    int exitAnim;
    int popEnterAnim;
    int popExitAnim;
    View view;
    Animator animator;
    boolean deferStart;
    FragmentHost2 host;
    Boolean cachedVisible;
    Boolean cachedHint;
    Object enterValue = null;
    Object enterDefault = DefaultValues.DEFAULT;
    Object exitValue = null;
    Object exitDefault = DefaultValues.DEFAULT;
    Object popEnterValue = null;
    Object popEnterDefault = DefaultValues.DEFAULT;
    ViewHolder sharedEnter = null;
    ViewHolder sharedExit = null;
    boolean hidden;
}
