/*
 * Links a native feed ad request to its list row: when FeedAdManager hands over an ad, it is bound
 * into the holder that asked for it, at the stored position.
 */
package com.cmcm.cmgame.feedad;

import com.bytedance.sdk.openadsdk.TTFeedAd;

class FeedLoadCallback implements FeedAdManager.FeedAdReadyListener {
   final FeedAdViewHolder holder;
   final int position;

   FeedLoadCallback(FeedAdViewHolder holder, int pos) {
      this.holder = holder;
      this.position = pos;
   }

   public void onFeedAdReady(TTFeedAd ad) {
      this.holder.bindFeedAd(ad, this.position);
   }
}
