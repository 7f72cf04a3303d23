/*
 * Drives a single android.media.MediaPlayer that plays a path or content URI and passes its
 * completion, seek and error callbacks to optional listeners. prepare hands the work to a
 * background PrepareTask, which calls prepareInternal. MediaPrepareListener later sets the shared
 * prepared flag that the playback calls check, and in blocking mode it also wakes the waiting task
 * so that task can start playback. Until the flag is set, start, pause, seekTo and stop skip the
 * player, and the getters return 0 or false.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.view.ViewGroup;

import java.io.IOException;

public class MediaPlayerController implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, PlayerControls {
    /**
     * Set true by MediaPrepareListener and cleared by prepare, stop, reset and release.
     */
    boolean prepared = false;
    private Context context;
    private MediaPlayer player;
    private int wakeMode;
    /**
     * Stays 0 until the first player is built; from then on it holds that player's session ID,
     * which every later player is given.
     */
    private int audioSessionId;

    /**
     * Package-private, like errorListener, so that MediaPrepareListener and PrepareTask can invoke
     * them directly.
     */
    PreparedListener preparedListener;
    private StartListener startListener;
    private FocusLossListener stateListener;
    private CompletionListener completionListener;
    private SeekCompleteListener seekListener;
    PauseListener errorListener;

    public MediaPlayerController(Context context) {
        // PARTIAL_WAKE_LOCK keeps the CPU running during playback with the screen off and needs
        // the WAKE_LOCK permission.
        this(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    public MediaPlayerController(Context context, int wakeMode) {
        super();
        this.context = context;
        this.wakeMode = wakeMode;
        player = createPlayer(context);
    }

    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.setWakeMode(context, wakeMode);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // setAudioSessionId must come before setDataSource, which holds here because the player is
        // new.
        if (audioSessionId > 0) {
            mediaPlayer.setAudioSessionId(audioSessionId);
        } else {
            audioSessionId = mediaPlayer.getAudioSessionId();
        }
        return mediaPlayer;
    }

    @Override
    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    @Override
    public void setStateListener(FocusLossListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setErrorListener(PauseListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setSeekListener(SeekCompleteListener seekListener) {
        this.seekListener = seekListener;
    }

    @Override
    public void prepare(String dataSource, boolean prepareAsync) {
        // Cleared before the task is queued, so calls made while preparing are ignored instead of
        // reaching a player that is not ready.
        prepared = false;
        TaskRunner.execute(new PrepareTask(this, "prepareAsync", dataSource, prepareAsync));
    }

    /**
     * If prepares run on different threads, synchronized keeps one from resetting the player under
     * another.
     */
    final synchronized void prepareInternal(String dataSource, boolean prepareAsync) throws IOException {
        if (player == null) {
            player = createPlayer(context);
        }
        // reset returns the player to idle, which setDataSource requires whatever state the last
        // prepare left behind.
        player.reset();
        if (dataSource.startsWith("content://")) {
            Uri uri = Uri.parse(dataSource);
            player.setDataSource(context, uri); // 内容提供器
        } else {
            player.setDataSource(dataSource);
        }

        Object obj = new Object();
        // Each prepare gets a new lock object, so a notify from an earlier prepare's listener
        // cannot wake this wait.
        player.setOnPreparedListener(new MediaPrepareListener(this, prepareAsync, obj));
        // Always asynchronous; the prepareAsync flag only decides whether this thread then waits
        // and starts playback itself. With false, the caller must call start after the prepared
        // callback.
        player.prepareAsync();

        if (prepareAsync) {
            // Wait until the prepared callback signals, then start playback. A callback that came
            // before this point has already set prepared, and its notify found no one waiting.
            synchronized (obj) {
                try {
                    if (!prepared) {
                        obj.wait();
                    }
                    player.setVolume(1f, 1f);
                    player.start();
                    if (startListener != null)
                        startListener.onStarted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    player.reset();
                    Logger.error("MediaPlayerController", "InterruptedException");
                }
            }
        }
    }

    @Override
    public void attachToView(ViewGroup view) {
    }

    @Override
    public void start() {
        if (player != null && prepared) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null && prepared) {
            player.pause();
        }
    }

    @Override
    public void setVolume(int volume) {
        if (player != null) {
            // Maps 0–100 to the 0.0–1.0 gain MediaPlayer expects, applied to both channels; 50
            // gives 0.5.
            float v = (volume == 100) ? 1f : volume / 100f;
            player.setVolume(v, v);
        }
    }

    @Override
    public void stop() {
        if (player != null && prepared) {
            player.stop();
        }
        // A stopped player has to be prepared again before it can start.
        prepared = false;
    }

    @Override
    public void reset() {
        if (player != null) {
            // Unlike the other controls, reset does not need prepared, so it also clears a player
            // that is mid-prepare or in an error state.
            player.reset();
        }
        prepared = false;
    }

    @Override
    public void seekTo(int positionMs) {
        if (player != null && prepared) {
            player.seekTo(positionMs);
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 for both position and duration while nothing is prepared, instead of querying
        // an unprepared player.
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public void release() {
        // The next prepare builds a new player on the same audio session.
        if (player != null) {
            // Setting player to null is what makes prepareInternal build a new one.
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (completionListener != null)
            completionListener.onCompletion();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (seekListener != null)
            seekListener.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.error("MediaPlayerController", "onError, what=" + what + ", extra=" + extra);
        // A dead media server leaves the player unusable, so it is released and rebuilt on the
        // stored audio session.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            player.release();
            player = createPlayer(context);
        }
        if (errorListener != null)
            errorListener.onPause();

        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
