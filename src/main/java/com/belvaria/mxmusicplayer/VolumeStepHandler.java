/*
 * Runs volume fades on the thread whose Looper the handler was created on, one message per step;
 * the no-argument Handler constructor throws if that thread has no Looper. Message 1 fades in to
 * 100, 2 fades out to 0 and pauses, and 3 lowers the volume to stepSize. Each start method first
 * removes every pending message, so a new fade replaces the running one.
 */
package com.belvaria.mxmusicplayer;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Steps a PlaybackController by 10 through setVolume every 100 ms. The weak reference keeps queued
 * messages from holding the controller alive.
 */
class VolumeStepHandler extends Handler {
    private final int stepSize = 10;
    private final int maxVolume = 100;
    private WeakReference<PlaybackController> volumeRef;

    public VolumeStepHandler(PlaybackController volumeController) {
        this.volumeRef = new WeakReference<PlaybackController>(volumeController);
    }

    public void startFadeIn() {
        // A fade in always begins from silence.
        if (volumeRef.get() != null) {
            volumeRef.get().setVolume(0);
        }
        removeCallbacksAndMessages(null);
        sendMessage(obtainMessage(1));
    }

    public void startFadeOut() {
        removeCallbacksAndMessages(null);
        sendMessage(obtainMessage(2));
    }

    public void startLowerFade() {
        removeCallbacksAndMessages(null);
        sendMessage(obtainMessage(3));
    }

    @Override
    public void handleMessage(Message msg) {
        final PlaybackController volumeController = volumeRef.get();
        // If the controller has been garbage-collected, the message is dropped and the fade chain
        // stops.
        if (volumeController == null) {
            return;
        }
        switch (msg.what) {
            case 1: {
                int target = volumeController.getVolume() + stepSize;
                if (target < maxVolume) {
                    // The next step is queued before the volume is set. Example: from 90, target
                    // 100 is not below maxVolume, so the volume is set to 100 and the chain ends.
                    sendMessageDelayed(obtainMessage(1), 100);
                    volumeController.setVolume(target);
                } else {
                    volumeController.setVolume(maxVolume);
                }
                break;
            }
            case 2: {
                int target = volumeController.getVolume() - stepSize;
                if (target > 0) {
                    sendMessageDelayed(obtainMessage(2), 100);
                    volumeController.setVolume(target);
                } else {
                    // Example: from 10, target 0 is not above 0, so the volume goes to 0 and
                    // playback pauses.
                    volumeController.setVolume(0);
                    volumeController.pause();
                }
                break;
            }
            case 3: {
                int target = volumeController.getVolume() - stepSize;
                // Example: from 30, target 20 is set and another step is queued; from 20, target
                // 10 is not above stepSize, so the volume settles at 10.
                if (target > stepSize) {
                    sendMessageDelayed(obtainMessage(3), 100);
                    volumeController.setVolume(target);
                } else {
                    volumeController.setVolume(stepSize);
                }
                break;
            }
        }
    }
}
