/*
 * Runs a progress cycle on the main looper while playback continues. A PROGRESS message posts an
 * IntPair of position and duration on AppEventBus and schedules REQUEST_PROGRESS 500 ms later.
 * That message calls the controller's getPosition, which while playing calls seekTo on every
 * listener, landing in postProgress here and sending the next PROGRESS. The cycle ends when the
 * controller is no longer playing or has been collected, or when pause, prepare, release,
 * setDataSource or setDuration clears the queue.
 */
package com.belvaria.mxmusicplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Periodically emits playback progress for the current player.
 */
class ProgressReporter extends Handler implements PlaybackControls {
    private static final int PROGRESS = 1;
    private static final int REQUEST_PROGRESS = 2;
    /**
     * Delay in milliseconds for sendEmptyMessageDelayed, giving about two progress events per
     * second.
     */
    private static final int INTERVAL = 500;

    private PlaybackState state;
    /**
     * Held weakly so that messages waiting on the main looper do not keep the controller
     * reachable; once it is collected, REQUEST_PROGRESS does nothing and the cycle stops.
     */
    private WeakReference<PlaybackController> owner;
    private ArrayList<Object> pending;

    public ProgressReporter(PlaybackController owner, PlaybackState state) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<PlaybackController>(owner);
        this.state = state;
        this.pending = new ArrayList<Object>();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ProgressReporter.PROGRESS:
                int progress = msg.arg1;
                int duration = msg.arg2;
                AppEventBus.getInstance().post(new IntPair(progress, duration));
                scheduleNext();
                break;
            case ProgressReporter.REQUEST_PROGRESS:
                if (this.owner.get() != null) {
                    this.owner.get().getPosition();
                }
                break;
        }
    }

    private void postProgress() {
        // Dropping queued messages first keeps a single cycle running. Example: a seek during the
        // 500 ms wait removes the pending REQUEST_PROGRESS and emits progress at once.
        removeCallbacksAndMessages(null);
        if (this.isReporting()) {
            Message msg = this.obtainMessage(ProgressReporter.PROGRESS);
            // Reads the state after it was updated, because PlaybackState comes before this
            // reporter in the controller's listener list.
            msg.arg1 = state.getPosition();
            msg.arg2 = state.getDuration();
            this.sendMessage(msg);
        }
    }

    private void scheduleNext() {
        if (this.isReporting()) {
            sendEmptyMessageDelayed(ProgressReporter.REQUEST_PROGRESS,
                    ProgressReporter.INTERVAL);
        }
    }

    private void cancelPending() {
        removeCallbacksAndMessages(null);
    }

    public boolean isReporting() {
        return true;
    }

    @Override
    public void setDataSource(String url) {
        cancelPending();
    }

    @Override
    public void setDuration(int duration) {
        cancelPending();
    }

    @Override
    public void start() {
        postProgress();
    }

    @Override
    public void pause() {
        cancelPending();
    }

    @Override
    public void setPosition(int position) {
        postProgress();
    }

    @Override
    public void seekTo(int position) {
        postProgress();
    }

    /**
     * Volume changes never trigger a report.
     */
    @Override
    public void setVolume(int volume) {
    }

    @Override
    public void prepare() {
        cancelPending();
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
        cancelPending();
    }
}
