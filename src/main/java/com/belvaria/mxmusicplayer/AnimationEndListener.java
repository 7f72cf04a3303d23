package com.belvaria.mxmusicplayer;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class AnimationEndListener extends AnimationListenerBase {
  final ViewHost host;
  final ViewGroup group;
  final View view;
  final DefaultValues finishAction;

  AnimationEndListener(ViewHost host,
                       Animation.AnimationListener listener,
                       ViewGroup group,
                       View view,
                       DefaultValues finishAction) {
    super(listener);
    this.host = host;
    this.group = group;
    this.view = view;
    this.finishAction = finishAction;
  }

  /**
   * The end step is posted to the group, so it runs after this animation callback has returned.
   */
  @Override
  public void onAnimationEnd(Animation animation) {
    super.onAnimationEnd(animation);
    group.post(new ViewTransitionEndRunnable(this));
  }
}
