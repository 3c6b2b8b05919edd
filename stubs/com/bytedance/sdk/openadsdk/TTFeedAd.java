// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTFeedAd extends TTNativeAd {
    public TTFeedAd(Context context, String title, String description, List<TTImage> imageList,
            TTImage icon, int imageMode, int interactionType) {
        super(context, title, description, imageList, icon, imageMode, interactionType);
    }

    /** The network's ad number index for a slot: a big picture that opens a page. */
    static TTFeedAd fromSlot(Context context, AdSlot slot, int index) {
        String base = "https://ads.invalid/" + slot.codeId + "/" + index;
        int width = slot.imageWidth > 0 ? slot.imageWidth : 690;
        int height = slot.imageHeight > 0 ? slot.imageHeight : 388;
        return new TTFeedAd(context, slot.codeId + " ad " + (index + 1), "An ad for " + slot.codeId,
                Collections.singletonList(new TTImage(width, height, base + ".jpg")),
                new TTImage(64, 64, base + "-icon.png"), 3, 3);
    }
}
