// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A splash screen: shown once its view is on screen, over after 3 s unless skipped; a tap on
 * the ad is a click, on "Skip" a skip.
 */
public class TTSplashAd {
    static final int SHOW_MS = 3000;

    private final FrameLayout view;
    private final View skip;
    private AdInteractionListener listener;
    private boolean ended;

    public TTSplashAd(Context context, String codeId) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x5f));
        TextView title = new TextView(context);
        title.setText(codeId);
        title.setTextColor(Color.WHITE);
        view.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skipText = new TextView(context);
        skipText.setText("Skip");
        skipText.setTextColor(Color.WHITE);
        skip = skipText;
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener l) {
        listener = l;
        view.setOnClickListener(v -> l.onAdClicked(v, 3));
        skip.setOnClickListener(v -> end(true));
        TTAdNative.whenShown(view, () -> {
            l.onAdShow(view, 3);
            TTAdNative.post(() -> end(false), SHOW_MS);
        });
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
