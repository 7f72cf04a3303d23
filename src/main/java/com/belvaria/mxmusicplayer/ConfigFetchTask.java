/*
 * Scheduled task whose run retries the remote config refresh through RemoteConfigHelper.
 */
package com.belvaria.mxmusicplayer;

final class ConfigFetchTask extends TaskAdapter {
    @Override
    public void run() {
        RemoteConfigHelper.refreshIfNeeded();
    }
}
