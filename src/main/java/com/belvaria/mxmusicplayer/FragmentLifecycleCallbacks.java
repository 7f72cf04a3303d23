package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Every method is an empty default, so subclasses override only the events they need. None of the
 * methods is abstract, although the class is.
 */
public abstract class FragmentLifecycleCallbacks {

    public void onFragmentPreAttached(PlayQueue fm, DefaultValues f,
                                      Context context) {
    }

    public void onFragmentAttached(PlayQueue fm, DefaultValues f,
                                   Context context) {
    }

    public void onFragmentPreCreated(PlayQueue fm, DefaultValues f,
                                     Bundle savedInstanceState) {
    }

    public void onFragmentCreated(PlayQueue fm, DefaultValues f,
                                  Bundle savedInstanceState) {
    }

    public void onFragmentActivityCreated(PlayQueue fm, DefaultValues f) {
    }

    public void onFragmentViewCreated(PlayQueue fm, DefaultValues f,
                                      View v, Bundle savedInstanceState) {
    }

    public void onFragmentStarted(PlayQueue fm, DefaultValues f) {
    }

    public void onFragmentResumed(PlayQueue fm, DefaultValues f) {
    }

    public void onFragmentPreSaveInstanceState(PlayQueue fm, DefaultValues f,
                                               Bundle outState) {
    }

    public void onFragmentSaveInstanceState(PlayQueue fm, DefaultValues f,
                                            Bundle outState) {
    }

    public void onFragmentPaused(PlayQueue fm, DefaultValues f) {
    }

    public void onFragmentStopped(PlayQueue fm, DefaultValues f) {
    }

    public void onFragmentDestroyed(PlayQueue fm, DefaultValues f) {
    }

    public void onFragmentDetached(PlayQueue fm, DefaultValues f) {
    }
}
