/*
 * Relays playback state changes to registered listeners through the Handler's message queue. Each
 * PlayStateListener method posts a message with its own code, and handleMessage calls the matching
 * method on every listener. Listeners therefore run on the thread of the Looper this handler was
 * created on, not on the caller's thread. The flag variants carry their boolean in msg.obj.
 */
package com.belvaria.mxmusicplayer;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class PlaybackEventDispatcher extends Handler implements PlayStateListener {
  /**
   * Listeners are notified in the order they were registered. addListener refuses duplicates.
   */
  private List<PlayStateListener> listeners = new ArrayList<>();
  /**
   * The codes only need to be distinct, because each one pairs a callback with its message.
   */
  private final int CHANGE_STATE_PLAY = 1;
  private final int CHANGE_STATE_PLAY_FLAG = 2;
  private final int CHANGE_STATE_PAUSE = 4;
  private final int CHANGE_STATE_PAUSE_FLAG = 3;
  private final int CHANGE_STATE_STOP = 5;
  private final int CHANGE_STATE_COMPLETE = 6;

  /**
   * Null listeners and listeners already registered are ignored, so adding one twice still
   * notifies it once.
   */
  public void addListener(PlayStateListener playStateListener) {
    if (null != playStateListener) {
      if (!listeners.contains(playStateListener)) {
        listeners.add(playStateListener);
      }
    }
  }

  /**
   * Null listeners and listeners that are not registered are ignored.
   */
  public void removeListener(PlayStateListener playStateListener) {
    if (null != playStateListener) {
      if (listeners.contains(playStateListener)) {
        listeners.remove(playStateListener);
      }
    }
  }

  @Override public void onPlay() {
    sendMessage(obtainMessage(CHANGE_STATE_PLAY));
  }

  @Override public void onPlayWithFlag(boolean flag) {
    // The boolean is boxed into msg.obj, and the cast in handleMessage unboxes it.
    sendMessage(obtainMessage(CHANGE_STATE_PLAY_FLAG, flag));
  }

  @Override public void onPauseWithFlag(boolean flag) {
    sendMessage(obtainMessage(CHANGE_STATE_PAUSE_FLAG, flag));
  }

  @Override public void onPause() {
    sendMessage(obtainMessage(CHANGE_STATE_PAUSE));
  }

  @Override public void onStop() {
    sendMessage(obtainMessage(CHANGE_STATE_STOP));
  }

  @Override public void onComplete() {
    sendMessage(obtainMessage(CHANGE_STATE_COMPLETE));
  }

  /**
   * The list is read at delivery time, so a listener removed after a message is sent but before it
   * is handled is not called. A listener added in that gap is called.
   */
  @Override public void handleMessage(Message msg) {

    switch (msg.what) {
      case CHANGE_STATE_PLAY:
        for (PlayStateListener playStateListener : listeners) {
          playStateListener.onPlay();
        }
        break;
      case CHANGE_STATE_PLAY_FLAG:
        for (PlayStateListener playStateListener : listeners) {
          playStateListener.onPlayWithFlag((boolean) msg.obj);
        }
        break;
      case CHANGE_STATE_PAUSE:
        for (PlayStateListener playStateListener : listeners) {
          playStateListener.onPause();
        }
        break;
      case CHANGE_STATE_PAUSE_FLAG:
        for (PlayStateListener playStateListener : listeners) {
          playStateListener.onPauseWithFlag((boolean) msg.obj);
        }
        break;
      case CHANGE_STATE_STOP:
        for (PlayStateListener playStateListener : listeners) {
          playStateListener.onStop();
        }
        break;
      case CHANGE_STATE_COMPLETE:
        for (PlayStateListener playStateListener : listeners) {
          playStateListener.onComplete();
        }
        break;
      default:
        super.handleMessage(msg);
        break;
    }
    super.handleMessage(msg);
  }
}
