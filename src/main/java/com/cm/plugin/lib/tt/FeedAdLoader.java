/*
 * Loads TT feed ads for one position id. init stores the context and position, picks a request
 * count and makes sure the shared TT ad manager exists. loadAd builds the ad slot once and asks a
 * new ad native to load, with FeedAdCallback receiving results and calling back into
 * toFilteredBeans. The ad manager and placement id are static and shared by all loaders, and
 * SplashAdLoader reuses the same manager. Calling loadAd before a successful init reports error
 * 10000.
 */
package com.cm.plugin.lib.tt;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.alterel.hpcommonlib.HostHelper;
import com.alterel.pluginscommonlib.CloudConfig;
import com.alterel.pluginscommonlib.DebugLog;
import com.cm.plugin.lib.R;
import com.cm.plugin.lib.tt.bean.TTFeedAdBean;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdBean;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdLoader;
import com.cm.plugincluster.libplugin.tt.OnTTFeedAdListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedAdLoader implements ITTFeedAdLoader {
    /**
     * Shared by all loaders and by SplashAdLoader, and created lazily by getAdManager.
     */
    private static TTAdManager adManager = null;
    private AdSlot adSlot;
    private Context context;
    /**
     * Fixed into adSlot on the first loadAd, so a later init changes reqCount and posId but not a
     * slot already built.
     */
    private int reqCount = 0;
    private String posId;
    /**
     * Static, so setPlaceId affects the next init of every loader; it is read only when resolving
     * the request count.
     */
    private static String placeId;

    @Override
    public void init(Context context, String posId, int reqCount) {
        // The class-level lock serialises init across loaders, including the ad manager creation
        // it may trigger.
        synchronized (FeedAdLoader.class) {
            // A null context or empty posId returns before any field changes, so earlier values
            // stay.
            if (context == null || TextUtils.isEmpty(posId)) return;
            this.posId = posId;
            this.context = context;
            resolveReqCount(reqCount);
            // Applies to both branches. With the switch off, init(ctx, id, 0) requests 3 ads; with
            // it on and no cloud value, the default 1 is used.
            if (this.reqCount <= 0) {
                this.reqCount = 3;
            }
            getAdManager();
        }
    }

    public static void setPlaceId(String ids) {
        placeId = ids;
    }

    private void resolveReqCount(int reqCount) {
        DebugLog.log("WaterFallLoader", "setReqCnt tt mPlaceId = " + placeId);
        // With the cloud switch on for placeId, the caller's count is ignored in favour of the
        // cloud count.
        if (AdConfigHelper.isOptSwitchOn(placeId)) {
            String section = "load_ad_opt_section_" + placeId;
            DebugLog.log("WaterFallLoader", "setReqCnt tt optSection = " + section);
            this.reqCount = CloudConfig.getIntValue(
                    1,
                    section,
                    "load_ad_opt_tt_req_num_key",
                    1);
        } else {
            this.reqCount = reqCount;
        }
    }

    @Override
    public void loadAd(OnTTFeedAdListener listener) {
        if (context == null || adManager == null || TextUtils.isEmpty(posId)) {
            if (listener != null) {
                listener.onError(10000,
                        "mContext is null or mPosId is empty");
            }
            return;
        }

        // Built only on the first load of this loader, asking for 690x388 images and reqCount ads.
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(690, 388)
                    .setAdCount(reqCount)
                    .build();
        }

        // Each call gets a new ad native and its own FeedAdCallback, so results go to that call's
        // listener.
        adManager.createAdNative(context)
                .loadFeedAd(adSlot, new FeedAdCallback(this, listener));
    }

    /**
     * Never returns null: a null list yields an empty one. Drops beans with no cover URL, or with
     * TTFeedAdBean.NOT_SUPPORT as show or behavior type.
     */
    List<ITTFeedAdBean> toFilteredBeans(List<TTFeedAd> ads) {
        List<ITTFeedAdBean> beans;
        if (ads == null) {
            beans = new ArrayList<>(1);
        } else {
            beans = new ArrayList<>(ads.size());
            for (TTFeedAd ttFeedAd : ads) {
                beans.add(new TTFeedAdBean(ttFeedAd));
            }
            //过滤掉封面图为空、展示类型或行为类型无效的广告
            Iterator<ITTFeedAdBean> iterator = beans.iterator();
            while (iterator.hasNext()) {
                ITTFeedAdBean bean = iterator.next();
                if (isCoverMissing(bean) || isShowTypeInvalid(bean) || isBehaviorInvalid(bean)) {
                    // Removing through the iterator lets the list be filtered in place without a
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
        return beans;
    }

    private boolean isBehaviorInvalid(ITTFeedAdBean bean) {
        return (bean == null) || (bean.getAdBehaviorType() == TTFeedAdBean.NOT_SUPPORT);
    }

    private boolean isShowTypeInvalid(ITTFeedAdBean cmAdBean) {
        return cmAdBean == null || (cmAdBean.getDefaultAdShowType() == TTFeedAdBean.NOT_SUPPORT);
    }


    private boolean isCoverMissing(ITTFeedAdBean cmAdBean) {
        return (cmAdBean == null || TextUtils.isEmpty(cmAdBean.getAdCoverImageUrl()));
    }

    public static TTAdManager getAdManager() {
        // The first call initialises TTAdSdk with the app context and settings, then caches the
        // manager; later calls return the cached one.
        if (adManager == null) {
            TTAdSdk.init(HostHelper.getAppContext(), new TTAdConfig.Builder()
                    .appId("TT_APP_ID")
                    .useTextureView(false)
                    .appName(HostHelper.getAppContext().getString(R.string.tt_sdk_name))
                    .titleBarTheme(1)
                    .allowShowNotify(false) //后台运行时，不允许展示通知
                    .allowShowPageWhenScreenLock(false) //锁屏的时候不允许展示
                    .debug(false)
                    .directDownloadNetworkType(4, 3) //直接下载的网络类型
                    .supportMultiProcess(true) //支持多进程
                    .build());
            adManager = TTAdSdk.getAdManager();
        }
        return adManager;
    }

    /**
     * Gives the same result as getAdManager, which already creates the manager when it is absent.
     */
    public static TTAdManager getOrCreateAdManager() {
        if (adManager == null) {
            return getAdManager();
        } else {
            return adManager;
        }
    }
}
