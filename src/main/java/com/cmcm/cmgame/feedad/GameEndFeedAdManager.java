/*
 * Process-wide singleton that picks between an ExpressFeedAd and a FeedAdView fallback for the
 * game-end screen. loadAd and showAd both check a remote switch that defaults to on, and both
 * prefer the express code id when one is configured. Once an express instance exists, showAd uses
 * it whatever the config later says. dismissAd dismisses whichever instances exist.
 */
package com.cmcm.cmgame.feedad;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.utils.TimeUtils;

public class GameEndFeedAdManager {
    private ExpressFeedAd expressAd;
    private FeedAdView fallbackAd;

    private GameEndFeedAdManager() {
    }

    private static GameEndFeedAdManager instance;

    /**
     * The second null check inside the lock stops two threads that pass the first check together
     * from each creating an instance.
     */
    public static GameEndFeedAdManager getInstance() {
        if (instance == null) {
            synchronized (GameEndFeedAdManager.class) {
                if (instance == null) {
                    instance = new GameEndFeedAdManager();
                }
            }
        }

        return instance;
    }

    public void loadAd() {
        boolean enableAd = TimeUtils.getConfigValue("", "game_end_feed_ad_switch", true, boolean.class);
        if (!enableAd) {
            Log.i("gamesdk_ttFeedAdM", "loadAd switch is off");
            return;
        }

        String codeId = GameConfig.getExpressFeedAdCodeId();
        if (!TextUtils.isEmpty(codeId)) {
            // Reusing the instance keeps its cached slot and loader across preloads.
            if (expressAd == null) {
                expressAd = new ExpressFeedAd(codeId);
            }
            expressAd.loadAd();
        } else {
            codeId = GameConfig.getFeedAdCodeId();
            if (!TextUtils.isEmpty(codeId)) {
                if (fallbackAd == null) {
                    fallbackAd = new FeedAdView(codeId);
                }
                fallbackAd.reload();
            }
        }
    }

    public boolean showAd(ViewGroup container, String sceneId, String gameId) {
        boolean enableAd = TimeUtils.getConfigValue("", "game_end_feed_ad_switch", true, boolean.class);
        if (!enableAd) {
            Log.i("gamesdk_ttFeedAdM", "showAd switch is off");
            return false;
        }

        // An existing express instance takes priority, and its result is returned even when it is
        // false, so the fallback is not tried.
        if (expressAd != null) {
            return expressAd.showAd(container, sceneId, gameId);
        }

        String codeId = GameConfig.getExpressFeedAdCodeId();
        if (!TextUtils.isEmpty(codeId)) {
            expressAd = new ExpressFeedAd(codeId);
            // Returns true once loading has started, not once an ad is visible. The ad appears
            // only when the load callback auto-shows it.
            expressAd.loadAndShowAd(container, sceneId, gameId);
            return true;
        }

        if (fallbackAd != null) {
            return fallbackAd.showAd(container, sceneId, gameId);
        }

        codeId = GameConfig.getFeedAdCodeId();
        if (!TextUtils.isEmpty(codeId)) {
            fallbackAd = new FeedAdView(codeId);
            fallbackAd.loadAndShow(container, sceneId, gameId);
            return true;
        }
        // Reached when the switch is on but neither code id is configured.
        return false;
    }

    public void dismissAd() {
        if (expressAd != null) {
            expressAd.dismissAd();
        }
        if (fallbackAd != null) {
            fallbackAd.dismissAd();
        }
    }
}
