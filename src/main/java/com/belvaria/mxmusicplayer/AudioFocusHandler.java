/*
 * Turns audio focus changes into playback actions on one PlaybackController and reports them to
 * its focusCallback when one is set. A transient loss records in resumeAfterFocus whether the
 * tracked state was playing. The next gain resumes only if that flag is set and resumeOnFocus is
 * true, and then clears the flag. A permanent loss stops playback but leaves resumeAfterFocus
 * unchanged. While resumeOnFocus is false, no loss stops playback or lowers the volume.
 */
package com.belvaria.mxmusicplayer;

import android.media.AudioManager;
import android.util.Log;

/**
 * Responds to audio focus gain and loss callbacks.
 */
class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    final PlaybackController controller;
    /**
     * Set true only by a transient loss that found the controller playing; the next gain reads it
     * and resets it to false.
     */
    private boolean resumeAfterFocus;

    AudioFocusHandler(PlaybackController controller) {
        this.controller = controller;
        this.resumeAfterFocus = false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.e("AudioFocusHandler", "onAudioFocusChange, focusChange=" + focusChange);

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (controller.focusCallback != null) {
                    controller.focusCallback.onFocusGain();
                }
                // Example: a transient loss while paused leaves the flag false, so regaining focus
                // fires onFocusGain but does not start playback that was not running before.
                if (resumeAfterFocus && this.controller.resumeOnFocus) {
                    this.controller.resume();
                    if (controller.focusCallback != null) {
                        this.controller.focusCallback.onResume();
                    }
                }
                this.resumeAfterFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (controller.isPlaying() && this.controller.resumeOnFocus) {
                    this.controller.stop();
                    if (controller.focusCallback != null) {
                        this.controller.focusCallback.onPause();
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (controller.focusCallback != null) {
                    controller.focusCallback.onFocusLoss();
                }
                // Reads the controller's tracked state, not the player, so a track already fading
                // out after stop counts as not playing here.
                boolean isPlaying = this.controller.isPlaying();
                if (!isPlaying) {
                    this.resumeAfterFocus = false;
                } else {
                    this.resumeAfterFocus = true;
                    if (this.controller.resumeOnFocus) {
                        // A full transient loss stops with a fade, while can-duck only lowers the
                        // volume through lowerVolume.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            this.controller.stop();
                            if (controller.focusCallback != null) {
                                this.controller.focusCallback.onPause();
                            }
                        } else {
                            this.controller.lowerVolume();
                        }
                    }
                }
                break;
        }
    }
}
