/*
 * Keeps one process-wide set of template feed ads for the game list and hands them to list
 * positions that ask for one. Callers register a position and callback through showAd, and each
 * new position takes the next slot index. The positions, callbacks and shown flags are parallel
 * lists indexed by slot, and ads in expressAds are paired with slots by the same index. updateAds
 * matches the ads in expressAds against the registered slots and requests more when they fall
 * short. destroyAd clears every list along with the cached slot and loader.
 */
package com.cmcm.cmgame.feedad;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.report.ReportBuilder;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.ScreenUtils;
import com.cmcm.cmgame.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpressAdManager {

    private static ExpressAdManager instance;

    /**
     * Loaded ads; the ad at index i belongs to the slot at index i of positions, callbacks and
     * shownFlags.
     */
    List<TTNativeExpressAd> expressAds = new ArrayList<>();
    List<ExpressAdCallback> callbacks = new ArrayList<>();
    /**
     * positions.get(i) is a list position, callbacks.get(i) is its latest requester, and
     * shownFlags.get(i) records whether an ad was handed out for it. showAd appends to all three
     * together and destroyAd clears them together, so their sizes stay equal.
     */
    private List<Integer> positions = new ArrayList<>();
    private List<Boolean> shownFlags = new ArrayList<>();
    private TTAdNative adNative;
    private AdSlot adSlot;
    private String codeId;
    /**
     * Target number of ads; updateAds requests again while fewer than this are held.
     */
    private int adCount;
    /**
     * True while a request is in flight, and showAd checks it before starting another load. Every
     * loadAd resets it to false first, including calls that return early.
     */
    boolean loading = false;
    int retryCount = 0;

    private ExpressAdManager() {
    }

    public static ExpressAdManager getInstance() {
        if (instance == null) {
            synchronized (ExpressAdManager.class) {
                if (instance == null) {
                    instance = new ExpressAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the target count and starts a load at once.
     */
    public void setAdCount(int count) {
        adCount = count;
        //请求广告
        loadAd();
    }

    /**
     * Requests a batch of template ads for the game list. It returns without loading when the
     * remote switch is off or no feed id is configured.
     */
    public void loadAd() {
        loading = false;
        boolean gameListAdSwitch =
            (boolean) TimeUtils.getValue("", "game_list_ad_switch", true, boolean.class);
        if (!gameListAdSwitch) {
            Log.d("gamesdk_expressFeedAdM", "loadAd gameListAdSwitch is false");
            return;
        }
        codeId = GameConfig.getGameListFeedId();
        if (TextUtils.isEmpty(codeId)) {
            Log.d("gamesdk_expressFeedAdM", "loadAd gameListFeedId is empty");
            return;
        }

        // The slot is built once and reused until destroyAd clears it. Width defaults to the
        // screen width in dp minus 30, so 360 dp gives 330, and falls back to 330 if that is not
        // positive. A configured express size replaces both width and height; otherwise height
        // stays 0.
        if (adSlot == null) {
            float expressViewWidth = ScreenUtils.getScreenWidthDp(AppHelper.getAppContext()) - 30;
            if (expressViewWidth <= 0) {
                expressViewWidth = 330;
            }
            float expressViewHeight = 0;
            if (GameConfig.getExpressSize() != null) {
                expressViewHeight = GameConfig.getExpressSize().getHeight();
                expressViewWidth = GameConfig.getExpressSize().getWidth();
            }
            // Each request asks for three ads, whatever adCount is; adCount only decides whether
            // updateAds asks again.
            adSlot = new AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(600, 150)
                .setAdCount(3)
                .build();
        }

        // A failure to create the loader is swallowed, leaving adNative null and loading false, so
        // a later call tries again.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppHelper.getAppContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (adNative != null) {
            loading = true;
            Log.d("gamesdk_expressFeedAdM", "loadAd mCodeId:" + codeId + " mNeedLoadAdSize: " + adCount);

            adNative.loadNativeExpressAd(adSlot, new ExpressFeedLoadListener(this));
        }
    }

    /**
     * Gives callback the ad for a list position, either at once when an ad is loaded for that
     * position's slot or later through updateAds. A null callback is ignored.
     */
    public void showAd(int position, ExpressAdCallback callback) {
        if (callback == null) {
            return;
        }
        // Example: with positions [4, 9] and two loaded ads, asking for 9 finds index 1 and
        // delivers ad 1 at once, even if it was delivered before.
        int index = positions.indexOf(position);
        if (index > -1) {
            Log.i("gamesdk_expressFeedAdM", "showAd position: " + position + " index: " + index + " size: " + expressAds.size());
            if (expressAds.size() > index) {
                callback.onAdReady(expressAds.get(index));
                shownFlags.set(index, true);
            } else {
                // The newest callback takes the position's ad when it arrives.
                callbacks.set(index, callback);
                if (!loading) {
                    loadAd();
                }
            }
        } else {
            // An unseen position gets the next slot. For example, with three slots and two ads
            // loaded, it gets index 3 and waits for a load.
            positions.add(position);
            callbacks.add(callback);
            shownFlags.add(false);
            // The position was absent before the add, so indexOf finds the slot just appended.
            int newIndex = positions.indexOf(position);
            Log.i("gamesdk_expressFeedAdM", "showAd position: " + position + " newIndex: " + newIndex + " size: " + expressAds.size());
            if (expressAds.size() > newIndex) {
                callback.onAdReady(expressAds.get(newIndex));
                shownFlags.set(newIndex, true);
            } else {
                if (!loading) {
                    loadAd();
                }
            }
        }
    }

    /**
     * Delivers ads to slots that have not yet received one, pairing by index up to the shorter of
     * the two lists. It then loads again if the ads number fewer than adCount or fewer than the
     * slots. Example: with adCount 3, two slots and three ads, both slots get an ad and no reload
     * follows, but five slots would trigger one.
     */
    final void updateAds() {
        int expressSize = expressAds.size();
        int callSize = callbacks.size();
        if (callSize > 0) {
            for (int i = 0; i < expressSize && i < callSize; i++) {
                if (!shownFlags.get(i)) {
                    Log.i("gamesdk_expressFeedAdM", "updateAd position: " + String.valueOf(positions.get(i)) + " size: " + expressSize);
                    callbacks.get(i).onAdReady(expressAds.get(i));
                    shownFlags.set(i, true);
                }
            }
        }
        // 如果需要的广告数量大于已请求的数量, 按照需要的数量再请求一次
        if (expressSize < adCount || expressSize < callSize) {
            loadAd();
        }
    }

    /**
     * Drops all ads, slots and callbacks and forgets the slot and loader, so the next loadAd
     * rebuilds them from the current config. loading and adCount are left as they were.
     */
    public void destroyAd() {
        Log.i("gamesdk_expressFeedAdM", "destroyAd");
        expressAds.clear();
        callbacks.clear();
        positions.clear();
        shownFlags.clear();
        adSlot = null;
        adNative = null;
    }

    /**
     * Sends one report for this placement with the current codeId and the given step type; the
     * other fields are fixed labels.
     */
    void reportEvent(byte stepType) {
        new ReportBuilder().report("", codeId, "", stepType, "游戏列表信息流", "", "模板信息流", "今日头条");
    }

    public interface ExpressAdCallback {
        void onAdReady(TTNativeExpressAd ad);
    }
}
