package com.vallaria.musicplayer.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.belvaria.mxmusicplayer.MediaButtonHandler;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.vallaria.musicplayer.services.PlayService;

/**
 * Receives headset and media keys and turns them into PlayService actions. The headset button
 * counts clicks: one toggles play/pause, two skip to the next song, three go to the previous one.
 */
public class RemoteMediaButtonReceiver extends BroadcastReceiver {
    private static final String ACTION_PLAY_PAUSE = "com.belvaria.mxmusicplayer.action.playorpause";
    private static final String ACTION_PAUSE = "com.belvaria.mxmusicplayer.action.pause";
    private static final String ACTION_NEXT = "com.belvaria.mxmusicplayer.action.playnext";
    private static final String ACTION_PREVIOUS = "com.belvaria.mxmusicplayer.action.playprev";
    private static final int MSG_CLICKS = 1;
    /**
     * A further click within this many milliseconds counts towards the same gesture.
     */
    private static final long CLICK_DELAY = 400;

    private static MediaButtonHandler handler;
    private static int clickCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the first down event of a press acts; key up and auto-repeat are ignored.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() > 0) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
                onHeadsetClick();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                handleRecipient(context, ACTION_PLAY_PAUSE);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (!PlayerManager2.getInstance().isPlaying()) {
                    handleRecipient(context, ACTION_PLAY_PAUSE);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                handleRecipient(context, ACTION_PAUSE);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                handleRecipient(context, ACTION_NEXT);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                handleRecipient(context, ACTION_PREVIOUS);
                break;
            default:
                return;
        }
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }

    /**
     * Each click replaces the pending action with the one for the new count; the third click acts
     * at once.
     */
    private static void onHeadsetClick() {
        if (handler == null) {
            handler = new MediaButtonHandler();
        }
        clickCount++;
        handler.removeMessages(MSG_CLICKS);
        String action = clickCount == 1 ? ACTION_PLAY_PAUSE : clickCount == 2 ? ACTION_NEXT : ACTION_PREVIOUS;
        handler.sendMessageDelayed(handler.obtainMessage(MSG_CLICKS, action), clickCount >= 3 ? 0 : CLICK_DELAY);
    }

    /**
     * Sends the action to PlayService, whose onStartCommand runs it on the player, and ends the
     * click gesture.
     */
    public static void handleRecipient(Context context, String recipient) {
        clickCount = 0;
        context.startService(new Intent(context, PlayService.class).setAction(recipient));
    }
}
