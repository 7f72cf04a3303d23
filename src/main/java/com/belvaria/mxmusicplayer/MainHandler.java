package com.belvaria.mxmusicplayer;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MusicHost owner;

	MainHandler(MusicHost owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
			// Clears the running flag only when it is set.
			case 1:
				if(owner.running) {
					owner.setRunning(false);
				}
				break;
			case 2:
				// The timeout is handled before the controller refreshes.
				owner.onTimeout();
				owner.controller.refresh();
				break;
			default:
				// Other message codes fall through to the default Handler behavior.
				super.handleMessage(message);
		}

	}
}
