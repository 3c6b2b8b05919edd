// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An express ad renders its own view, sized as the slot accepts, from its content. */
public class TTNativeExpressAd {
    private final Context context;
    private final TTFeedAd content;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    public TTNativeExpressAd(Context context, TTFeedAd content, AdSlot slot) {
        this.context = context;
        this.content = content;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return content.getInteractionType();
    }

    public int getImageMode() {
        return content.getImageMode();
    }

    public void render() {
        TTAdNative.post(() -> {
            if (slot.expressWidth <= 0 || slot.expressHeight <= 0) {
                listener.onRenderFail(null, "express size not set", 107);
                return;
            }
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setBackgroundColor(Color.WHITE);
            TextView title = new TextView(context);
            title.setText(content.getTitle());
            title.setTextColor(Color.BLACK);
            view.addView(title);
            TextView desc = new TextView(context);
            desc.setText(content.getDescription());
            desc.setTextColor(Color.DKGRAY);
            view.addView(desc);
            float density = context.getResources().getDisplayMetrics().density;
            view.setMinimumHeight((int) (slot.expressHeight * density));
            view.setMinimumWidth((int) (slot.expressWidth * density));
            view.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
            TTAdNative.whenShown(view, () -> listener.onAdShow(view, getInteractionType()));
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        }, 0);
    }
}
