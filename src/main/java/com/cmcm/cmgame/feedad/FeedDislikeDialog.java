/*
 * Custom dislike dialog for express ads. It flattens the ad's filter words, including nested
 * second-level options, into one list and shows each word as a centred text row. A tap dismisses
 * the dialog and passes the word to the OnFilterSelectListener. The layout and the list view id
 * are given to the base class through getLayoutId and getTTDislikeListViewIds.
 */
package com.cmcm.cmgame.feedad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedDislikeDialog extends TTDislikeDialogAbstract {
   /**
    * Flattened once in the constructor, so row i of the list is always words.get(i) for both the
    * adapter and the click handler.
    */
   final List<FilterWord> words;
   FeedDislikeDialog.OnFilterSelectListener listener;

   public FeedDislikeDialog(Context context, List<FilterWord> words) {
      super(context);
      this.words = this.flattenWords(words);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      TTDislikeListView listView = this.findViewById(R.id.cmgame_sdk_lv_dislike_custom);
      listView.setAdapter(new FeedDislikeDialog.DislikeAdapter());
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            FilterWord word = words.get(i);
            // The dialog closes before the listener runs; with no listener set, a tap only closes
            // it.
            FeedDislikeDialog.this.dismiss();
            if (listener != null) {
               listener.onWordSelected(word);
            }

         }
      });
   }

   @Override
   public int getLayoutId() {
      return R.layout.cmgame_sdk_dialog_dislike_custom;
   }

   @Override
   public int[] getTTDislikeListViewIds() {
      return new int[]{R.id.cmgame_sdk_lv_dislike_custom};
   }

   @Override
   public ViewGroup.LayoutParams getLayoutParams() {
      return null;
   }

   /**
    * Must be set before a tap for the choice to be passed on; FeedAdViewHolder.setupDislike sets
    * DislikeWordHandler here.
    */
   public void setOnFilterSelectListener(FeedDislikeDialog.OnFilterSelectListener listener) {
      this.listener = listener;
   }

   // Expands words with second-level options into one flat list
   private List<FilterWord> flattenWords(List<FilterWord> words) {
      List<FilterWord> result = new ArrayList();
      // A null input yields an empty list.
      if (words != null) {
         Iterator iterator = words.iterator();

         while(iterator.hasNext()) {
            FilterWord word = (FilterWord)iterator.next();
            // A word with options is replaced by its flattened options and is not itself listed;
            // for example, [A, B{B1, B2}, C] becomes [A, B1, B2, C].
            if (word.hasSecondOptions()) {
               result.addAll(this.flattenWords(word.getOptions()));
            } else {
               result.add(word);
            }
         }
      }

      return result;
   }

   class DislikeAdapter extends BaseAdapter {
      @Override
      public int getCount() {
         // flattenWords always returns a list, so this returns its size, and an empty list gives
         // zero rows.
         return FeedDislikeDialog.this.words == null ? 0 : FeedDislikeDialog.this.words.size();
      }

      public Object getItem(int i) {
         return FeedDislikeDialog.this.words == null ? null : FeedDislikeDialog.this.words.get(i);
      }

      public long getItemId(int i) {
         return i;
      }

      public View getView(int i, View view, ViewGroup viewGroup) {
         // A new TextView is built on every call and the recycled view argument is not used.
         TextView textView = new TextView(FeedDislikeDialog.this.getContext());
         textView.setPadding(40, 40, 40, 40);
         // -16777216 is opaque black (Color.BLACK), and 17 is Gravity.CENTER.
         textView.setTextColor(-16777216);
         textView.setGravity(17);
         FilterWord word = (FilterWord)this.getItem(i);
         // A null item shows a fixed fallback label.
         textView.setText(word != null ? word.getName() : "不喜欢");
         return textView;
      }
   }

   public interface OnFilterSelectListener {
      void onWordSelected(FilterWord word);
   }
}
