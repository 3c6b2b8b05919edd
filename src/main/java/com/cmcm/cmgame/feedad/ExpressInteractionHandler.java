/*
 * Listens to one express ad bound at a list position. Clicks report status 2 and shows report
 * status 1, both through the holder and through TimeUtils. A successful render moves the ad's view
 * into the holder's container and expands the row. The position appears only in log lines.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.utils.TimeUtils;

class ExpressInteractionHandler implements TTNativeExpressAd.ExpressAdInteractionListener {
   final FeedAdViewHolder holder;
   final int position;

   ExpressInteractionHandler(FeedAdViewHolder holder, int pos) {
      this.holder = holder;
      this.position = pos;
   }

   public void onAdClicked(View view, int type) {
      Log.d("gamesdk_listAd", "bindExpressFeedAd onAdClicked and position: " + this.position + " mExpressFeedId: " + this.holder.expressFeedId);
      this.holder.reportTemplateEvent((byte)2);
      TimeUtils.reportAdEvent("", 12, 2);
   }

   public void onAdShow(View view, int type) {
      Log.d("gamesdk_listAd", "bindExpressFeedAd onAdShow and position: " + this.position + " mExpressFeedId: " + this.holder.expressFeedId);
      this.holder.reportTemplateEvent((byte)1);
      TimeUtils.reportAdEvent("", 12, 1);
   }

   /**
    * Render failures are ignored here, so the row keeps whatever visibility it had.
    */
   public void onRenderFail(View view, String msg, int code) {
   }

   public void onRenderSuccess(View view, float width, float height) {
      Log.d("gamesdk_listAd", "bindExpressFeedAd onRenderSuccess and position: " + this.position + " mExpressFeedId: " + this.holder.expressFeedId);
      // Earlier views are removed first so the container holds only this ad's view, since a
      // recycled holder may still show a previous ad.
      this.holder.adContainer.removeAllViews();
      this.holder.adContainer.addView(view);
      this.holder.adContainer.setVisibility(View.VISIBLE);
      // This undoes the zero size and GONE state that hideContainer set when the holder was
      // created.
      this.holder.showContainer();
   }
}
