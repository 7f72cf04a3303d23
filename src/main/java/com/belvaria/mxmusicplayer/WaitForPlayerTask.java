/*
 * Delays a player command until the application's player exists. execute blocks while polling for
 * it, and onComplete then runs the command against that player.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.YYApplication;

class WaitForPlayerTask extends Task {
    final PlayerCommand callback;
    final YYApplication app;
    final PlayerManager2 outer;

    WaitForPlayerTask(PlayerManager2 playerManager, YYApplication application, PlayerCommand playerCommand) {
        this.outer = playerManager;
        this.app = application;
        this.callback = playerCommand;
    }

    // Polls until the application has created its player.
    @Override
    public void execute() throws InterruptedException {
        // Checks every 50 ms with no time limit. An interrupt ends the wait by throwing
        // InterruptedException.
        while (this.app.getPlayer() == null) {
            Thread.sleep(50L);
        }
    }

    @Override
    public void onComplete() {
        // The player is fetched again here and passed to the stored command.
        this.callback.perform(this.app.getPlayer());
    }
}
