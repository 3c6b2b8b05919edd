/*
 * Receives the ad SDK's callbacks for ads shown by one ExpressFeedAd. Shows and clicks are logged
 * and reported through both the owner's reportEvent and TimeUtils. A successful render puts the
 * rendered view into the owner's ad container and then starts loading the next ad.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.utils.TimeUtils;

class ExpressAdInteractionHandler implements TTNativeExpressAd.ExpressAdInteractionListener {
    final ExpressFeedAd owner;
    ExpressAdInteractionHandler(ExpressFeedAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.d(ExpressFeedAd.TAG, "onAdClicked and mCodeId: " + owner.codeId);
        owner.reportEvent((byte) 2);
        TimeUtils.reportAdEvent(owner.gameId, 14, 2);
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d(ExpressFeedAd.TAG, "onAdShow and mCodeId: " + owner.codeId);
        owner.reportEvent((byte) 1);
        TimeUtils.reportAdEvent(owner.gameId, 14, 1);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.d(ExpressFeedAd.TAG, "onRenderSuccess and mCodeId: " + owner.codeId);
        // Clearing first leaves only the newly rendered view in the container. adContainer is
        // assigned by inflateViews inside showAd, which runs before render is called.
        owner.adContainer.removeAllViews();
        owner.adContainer.addView(view);
        // Preload the next ad once this one is rendered
        owner.loadAd();
    }
}
