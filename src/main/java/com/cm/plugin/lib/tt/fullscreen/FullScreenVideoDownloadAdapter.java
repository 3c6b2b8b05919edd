/*
 * Bridges the SDK's app-download callbacks to the plugin's download listener.
 * FullScreenVideoWrap.downLoadReward builds one adapter per call and registers it on the stored
 * SDK ad. Each SDK callback is then forwarded with the same byte counts and names. A null plugin
 * listener turns every callback into a no-op, so callers may register without supplying one.
 */
package com.cm.plugin.lib.tt.fullscreen;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdApkDownloadListener;

class FullScreenVideoDownloadAdapter implements TTAppDownloadListener {

    final FullScreenVideoWrap wrap;
    /**
     * This may be null, and every callback checks it before forwarding.
     */
    final IFullScreenVideoAdApkDownloadListener listener;

    FullScreenVideoDownloadAdapter(FullScreenVideoWrap wrap, IFullScreenVideoAdApkDownloadListener listener){
        this.wrap = wrap;
        this.listener = listener;
    }

    @Override
    public void onIdle() {
        if (listener != null) {
            listener.onIdle();
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is passed through as raw totals, so 5000 of 20000 bytes arrives as (20000,
        // 5000, fileName, appName). No percentage is computed here.
        if (listener != null) {
            listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (listener != null) {
            listener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (listener != null) {
            listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (listener != null) {
            // The finished state carries only the total size, because no partial count applies.
            listener.onDownloadFinished(totalBytes, fileName, appName);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (listener != null) {
            listener.onInstalled(fileName, appName);
        }
    }
}
