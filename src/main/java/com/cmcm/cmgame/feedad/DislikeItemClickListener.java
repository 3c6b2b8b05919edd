/*
 * Closes a feed dislike dialog when a list row is tapped and hands that row's filter word to the
 * dialog's listener. If reading or casting the adapter item throws, the listener still runs but
 * receives null.
 */
package com.cmcm.cmgame.feedad;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.sdk.openadsdk.FilterWord;

class DislikeItemClickListener implements AdapterView.OnItemClickListener {

    final FeedDislikeDialog dialog;

    DislikeItemClickListener(FeedDislikeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (dialog.listener != null) {
            FilterWord word = null;
            try {
                word = (FilterWord) parent.getAdapter().getItem(position);
            } catch (Throwable e) {
                //ignored
            }
            dialog.listener.onWordSelected(word);
        }
    }
}
