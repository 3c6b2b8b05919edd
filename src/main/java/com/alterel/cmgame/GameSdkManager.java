/*
 * Sets up the game SDK once per UI process and keeps two static callbacks: a close listener that
 * close() notifies, and a report sink that BaseReport.send() reads to forward events. init can be
 * called many times. Only the first call that runs in the UI process and passes the support check
 * configures the SDK and sets the flag; later calls return early.
 */
package com.alterel.cmgame;

import android.content.Context;
import android.widget.ImageView;

import com.alterel.cmgame.report.CloseListener;
import com.alterel.cmgame.report.ReportSink;
import com.alterel.cmgame.report.SupportChecker;
import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.pluginscommonlib.ImageLoaderUtil;
import com.alterel.pluginscommonlib.PluginContext;
import com.cmcm.cmgame.AppImageLoader;
import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.gamedata.GameConfig;

/**
 * 游戏SDK管理类：负责初始化游戏SDK，并保存关闭与上报的回调
 */
public class GameSdkManager {
    /**
     * Set only after configuration succeeds, so later init calls return early; volatile makes the
     * write visible to other threads.
     */
    private static volatile boolean initialized = false;
    /**
     * Null until setReportListener is called; while it is null, BaseReport.send drops every
     * report.
     */
    private static ReportSink reportListener;
    private static CloseListener closeListener;

    public static void init(Context context) {
        initGameSdk();
    }

    private static void initGameSdk() {
        // Outside the UI process nothing is configured and initialized stays false, so a later
        // call from the UI process still initializes.
        if (!RuntimeCheck.isUIProcess()) {
            return;
        }

        if (initialized) {
            return;
        }

        // SupportChecker.isSupported returns true as shown, so this branch runs whenever the
        // earlier guards pass.
        if (SupportChecker.isSupported()) {
            GameConfig.AdIds adId = new GameConfig.AdIds();
            adId.setFeedAdCodeId("YOUR_AD_SLOT_ID_1");
            adId.setGameListFeedId("YOUR_AD_SLOT_ID_2");
            adId.setExpressFeedAdCodeId("YOUR_AD_SLOT_ID_3");
            adId.setGameListExpressFeedId("YOUR_AD_SLOT_ID_4");

            GameConfig config = new GameConfig();
            config.setAppId("YOUR_APP_ID");
            config.setBaseUrl("https://game-host.example");
            config.setRecommendEnabled(true);
            config.setAdIds(adId);
            // Uses the application context from PluginContext rather than the caller's context,
            // and passes HostImageLoader so the SDK's images load through ImageLoaderUtil.
            GameSdk.initCmGameSdk(PluginContext.getApplication(),
                    config, new HostImageLoader(), false);
            com.alterel.pluginscommonlib.PluginLog.log("gamesdk_", "game sdk init");

            initialized = true;
        }
    }

    /**
     * 通知关闭监听者
     */
    public static void close() {
        // With no listener set, close does nothing.
        if(closeListener != null) {
            closeListener.onClose();
        }
    }

    public static void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public static void setReportListener(ReportSink listener) {
        reportListener = listener;
    }

    public static ReportSink getReportListener() {
        return reportListener;
    }

    /**
     * Adapts the SDK's image callback to ImageLoaderUtil, passing only the url and the target
     * view.
     */
    public static class HostImageLoader implements AppImageLoader {

        @Override
        public void loadImage(Context context, String url, ImageView imageView, int defaultImageId) {
            ImageLoaderUtil.loadImage(url, imageView,  null);
        }

    }

}
