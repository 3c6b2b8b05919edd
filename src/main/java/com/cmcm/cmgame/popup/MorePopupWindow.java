/*
 * Popup menu with a refresh item and a feedback item. Clicking either one forwards the click to
 * the listener, if one is set, and then closes the popup. Its size wraps its content, and it is
 * set outside-touchable.
 */
package com.cmcm.cmgame.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cmcm.cmgame.R;

public class MorePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Null until setListener is called. While it is null, clicks only close the popup.
     */
    MoreActionListener listener;

    public MorePopupWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.cmgame_sdk_popup_window_more_list, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View btnRefresh = contentView.findViewById(R.id.cmgame_sdk_item_refresh);
        View btnFeedback = contentView.findViewById(R.id.cmgame_sdk_item_feedback);
        btnRefresh.setOnClickListener(this);
        btnFeedback.setOnClickListener(this);

        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.cmgame_sdk_item_refresh == id) {
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (R.id.cmgame_sdk_item_feedback == id) {
            if (listener != null) {
                listener.onFeedback();
            }
        }
        // Runs for every click, including ids that match neither item, and whether or not a
        // listener is set.
        dismiss();
    }

    public void setListener(MoreActionListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly one of these is called per click on the matching item, before the popup closes.
     */
    public interface MoreActionListener {
        void onRefresh();
        void onFeedback();
    }
}
