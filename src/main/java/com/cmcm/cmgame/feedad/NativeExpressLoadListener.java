/*
 * Handles the result of one loadNativeExpressAd call for an ExpressFeedAd. Errors are logged and
 * reported twice, through the owner and through ErrorReport. A non-empty result replaces the
 * owner's queue and, for autoShow loads, is shown at once using the owner's saved container, scene
 * id and game id.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.report.ErrorReport;

import java.util.List;

class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final ExpressFeedAd owner;
    final boolean autoShow;

    NativeExpressLoadListener(ExpressFeedAd owner, boolean autoShow) {
        this.owner = owner;
        this.autoShow = autoShow;
    }

    @Override
    public void onError(int code, String message) {
        Log.d(ExpressFeedAd.TAG,
                "loadAd onError code: " + code + " message: " + message);
        owner.reportEvent((byte) 21);
        new ErrorReport().forAdLoad().forFeedAd().setAdScene("游戏退出信息流").setErrorCode(code).setErrorMessage(message).report();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty result leaves the existing queue untouched and shows nothing.
        if (list.isEmpty()) {
            return;
        }
        for (TTNativeExpressAd ad : list) {
            Log.d(ExpressFeedAd.TAG,
                    "loadAd onNativeAdLoad imageMode: " + ad.getImageMode() + " " +
                            "type:" + ad.getInteractionType());
        }
        // Clearing before adding leaves only this load's ads queued and discards older ones not
        // yet shown.
        owner.ads.clear();
        owner.ads.addAll(list);

        if (autoShow) {
            owner.showAd(owner.container, owner.sceneId, owner.gameId);
        }
    }
}
