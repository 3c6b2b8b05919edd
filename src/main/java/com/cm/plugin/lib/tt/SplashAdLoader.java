/*
 * Requests one full-screen TT splash ad through the shared ad manager from FeedAdLoader, creating
 * the manager if needed. Results go to a SplashCallback. If no ad native is produced, command
 * 1204237 is sent instead and nothing is loaded.
 */
package com.cm.plugin.lib.tt;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.alterel.pluginscommonlib.CommonLibEnv;
import com.alterel.pluginscommonlib.ScreenUtil;
import com.cm.plugincluster.spec.CommanderManager;

public class SplashAdLoader {
    private static final String TAG = SplashAdLoader.class.getSimpleName();

    public void loadSplash() {
        TTAdNative mTTAdNative = FeedAdLoader.getOrCreateAdManager().createAdNative(CommonLibEnv.getContext());
        if (mTTAdNative == null) {
            CommanderManager.invokeCommandExpNull(1204237);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("TT_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtil.getScreenWidth(CommonLibEnv.getContext()),
                        ScreenUtil.getScreenHeight(CommonLibEnv.getContext()))
                .build();
        // 1500 is passed as the SDK's timeout argument, and on expiry SplashCallback sends command
        // 1204231.
        mTTAdNative.loadSplashAd(adSlot, new SplashCallback(this), 1500);
    }
}
