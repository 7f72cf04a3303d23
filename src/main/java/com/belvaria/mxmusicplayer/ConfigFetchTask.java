package com.belvaria.mxmusicplayer;

/**
 * Scheduled retry that fetches only when Play services and the network are available.
 */
final class ConfigFetchTask extends Task2 {
    @Override
    public void run() {
        RemoteConfigHelper.refreshIfNeeded();
    }
}
