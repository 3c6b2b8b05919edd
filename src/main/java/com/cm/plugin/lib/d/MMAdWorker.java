/*
 * Ad worker that throttles loads per position id. shouldLoad rejects a null ad, the ad it last
 * accepted, an ad missing either id, and a repeat within two seconds of the previous attempt for
 * the same position id. The timestamp map is static, so every worker in the process shares the
 * same throttle.
 */
package com.cm.plugin.lib.d;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cm.plugincluster.ad.IAd;
import com.cm.plugincluster.libplugin.mm.IMMAdListener;
import com.cm.plugincluster.libplugin.mm.IMMAdWorker;

import java.util.HashMap;

public class MMAdWorker implements IMMAdWorker {

    private IAd currentAd;

    /**
     * The arguments are not kept; each call returns a new worker that has no current ad.
     */
    public static MMAdWorker create(Context context, ViewGroup contentView, IMMAdListener listener, int from) {
        return new MMAdWorker();
    }

    public boolean shouldLoad(IAd ad) {
        if (ad == null) return false;
        // 禁止重复load
        if (ad == currentAd) return false;
        String id = ad.getPosId();
        String miId = ad.getSourcePosId();
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(miId)) return false;
        long now = System.currentTimeMillis();
        // An id with no entry counts as time zero, so its first load passes the interval check.
        long lastLoadTime = getRecentLoads().containsKey(id) ? getRecentLoads().get(id) : 0L;
        long diff = now - lastLoadTime;

        // 两次Load间隔，不得少于2秒
        if (diff < 2000) {
            getRecentLoads().put(id, now);
            return false;
        } else {
            getRecentLoads().put(id, now);
            currentAd = ad;
            return true;
        }
    }

    @Override
    public void loadAndShow(IAd ad) {
        if (shouldLoad(ad)) {
            String id = ad.getPosId();
            String mId = ad.getSourcePosId();
        }
    }

    @Override
    public void load(IAd ad) {
        if (shouldLoad(ad)) {
            String id = ad.getPosId();
            String mId = ad.getSourcePosId();
        }
    }

    @Override
    public void show() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void recycle() {

    }

    @Override
    public Object cmdCommon(Object... args) {
        return null;
    }

    private static HashMap<String, Long> recentLoads;

    private static HashMap<String, Long> getRecentLoads() {
        if (recentLoads == null) {
            recentLoads = new HashMap<>();
        }
        return recentLoads;
    }
}
