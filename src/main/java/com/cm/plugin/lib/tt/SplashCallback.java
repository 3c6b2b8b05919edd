/*
 * Maps splash load outcomes to command calls. An error sends 1204230 with its code and a timeout
 * sends 1204231. A loaded ad gets a SplashInteractionCallback, then its view is sent with 1204232.
 */
package com.cm.plugin.lib.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cm.plugincluster.spec.CommanderManager;

class SplashCallback implements TTAdNative.SplashAdListener {
    final SplashAdLoader loader;

    SplashCallback(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        CommanderManager.invokeCommandExpNull(1204230, code);
    }

    @Override
    public void onTimeout() {
        CommanderManager.invokeCommandExpNull(1204231);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // A null ad sends no command, so neither success nor error is signalled.
        if (ttSplashAd == null) {
            return;
        }
        ttSplashAd.setSplashInteractionListener(new SplashInteractionCallback(this));
        CommanderManager.invokeCommandExpNull(1204232, ttSplashAd.getSplashView());
    }
}
