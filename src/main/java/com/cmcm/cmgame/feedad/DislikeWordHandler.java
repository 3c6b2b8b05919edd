/*
 * Handles a word picked in FeedDislikeDialog by emptying the holder's ad container, reporting
 * status 10 with the word's name and collapsing the row.
 */
package com.cmcm.cmgame.feedad;

import com.bytedance.sdk.openadsdk.FilterWord;

class DislikeWordHandler implements FeedDislikeDialog.OnFilterSelectListener {
   final FeedAdViewHolder holder;

   DislikeWordHandler(FeedAdViewHolder holder) {
      this.holder = holder;
   }

   public void onWordSelected(FilterWord word) {
      if (this.holder.adContainer != null) {
         this.holder.adContainer.removeAllViews();
      }

      // A null word is reported with an empty message instead of failing.
      String msg = word != null ? word.getName() : "";
      this.holder.reportTemplateEventWithMessage((byte)10, msg);
      this.holder.hideContainer();
   }
}
