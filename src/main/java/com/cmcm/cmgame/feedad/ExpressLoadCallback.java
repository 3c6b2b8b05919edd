/*
 * Links an express ad request to its list row: when the ad is ready, it is bound into the holder
 * that asked for it, at the stored position.
 */
package com.cmcm.cmgame.feedad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressLoadCallback implements ExpressAdManager.ExpressAdCallback {
   final FeedAdViewHolder holder;
   final int position;

   ExpressLoadCallback(FeedAdViewHolder holder, int pos) {
      this.holder = holder;
      this.position = pos;
   }

   public void onAdReady(TTNativeExpressAd ad) {
      this.holder.bindExpressAd(ad, this.position);
   }
}
