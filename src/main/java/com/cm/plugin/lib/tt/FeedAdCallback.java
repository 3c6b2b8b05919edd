/*
 * Bridges TT feed-ad results to an OnTTFeedAdListener. Errors pass straight through, loaded ads
 * are wrapped and filtered by the loader, and an empty filtered result becomes error 10001. No
 * listener call is made when listener is null.
 */
package com.cm.plugin.lib.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdBean;
import com.cm.plugincluster.libplugin.tt.OnTTFeedAdListener;

import java.util.List;

class FeedAdCallback implements TTAdNative.FeedAdListener {
    final FeedAdLoader loader;
    final OnTTFeedAdListener listener;

    FeedAdCallback(FeedAdLoader loader, OnTTFeedAdListener listener) {
        this.loader = loader;
        this.listener = listener;
    }
    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // toFilteredBeans returns an empty list for a null SDK list, so size() needs no null
        // check.
        List<ITTFeedAdBean> beans = loader.toFilteredBeans(list);
        if (beans.size() > 0) {
            if (listener != null) {
                listener.onAdLoad(beans);
            }
        } else {
            if (listener != null) {
                listener.onError(10001,
                        "ads is empty");
            }
        }
    }
}
