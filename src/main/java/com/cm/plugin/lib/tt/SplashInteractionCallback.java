/*
 * Forwards each splash interaction to its own command: click 1204234, show 1204233, skip 1204235
 * and time over 1204236. The view and type arguments are not passed on.
 */
package com.cm.plugin.lib.tt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cm.plugincluster.spec.CommanderManager;

class SplashInteractionCallback implements TTSplashAd.AdInteractionListener {
    final SplashCallback splashCallback;

    SplashInteractionCallback(SplashCallback callback) {
        this.splashCallback = callback;
    }
    @Override
    public void onAdClicked(View view, int type) {
        CommanderManager.invokeCommandExpNull(1204234);
    }

    @Override
    public void onAdShow(View view, int type) {
        CommanderManager.invokeCommandExpNull(1204233);
    }

    @Override
    public void onAdSkip() {
        CommanderManager.invokeCommandExpNull(1204235);
    }

    @Override
    public void onAdTimeOver() {
        CommanderManager.invokeCommandExpNull(1204236);
    }
}
