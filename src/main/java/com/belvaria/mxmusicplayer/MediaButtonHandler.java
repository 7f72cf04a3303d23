package com.belvaria.mxmusicplayer;

import android.os.Handler;
import android.os.Message;

import com.vallaria.musicplayer.headset.RemoteMediaButtonReceiver;

/**
 * Passes the recipient carried by a message on to RemoteMediaButtonReceiver.
 */
public final class MediaButtonHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        String recipient = (String) msg.obj;
        RemoteMediaButtonReceiver.handleRecipient(AppContext.getContext(), recipient);
    }
}
