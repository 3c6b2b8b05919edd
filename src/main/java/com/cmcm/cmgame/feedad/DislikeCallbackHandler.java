/*
 * Handles the ad SDK's own dislike callback for a list row: a selection empties the ad container,
 * reports status 10 with the chosen text and collapses the row.
 */
package com.cmcm.cmgame.feedad;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class DislikeCallbackHandler implements TTAdDislike.DislikeInteractionCallback {
   final FeedAdViewHolder holder;

   DislikeCallbackHandler(FeedAdViewHolder holder) {
      this.holder = holder;
   }

   public void onSelected(int position, String value) {
      if (this.holder.adContainer != null) {
         this.holder.adContainer.removeAllViews();
      }

      this.holder.reportTemplateEventWithMessage((byte)10, value);
      this.holder.hideContainer();
   }

   /**
    * Cancelling leaves the ad and the row unchanged.
    */
   public void onCancel() {
   }
}
