package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.GameSdk;

/**
 * The app's settings for the game SDK, handed to GameSdk at start. The static getters read the
 * settings of the started SDK.
 */
public class GameConfig {
    /**
     * A plain holder the app fills before start. The setters check nothing, so null ids and sizes
     * pass through.
     */
    private String appId;
    private String baseUrl;
    private boolean recommendEnabled;
    private boolean gameDataReportEnabled;
    /**
     * An empty tip and an AdIds with no ids, so a config the app barely fills reads as no tip and
     * no ad code ids.
     */
    private String exitTip = "";
    private AdIds adIds = new AdIds();
    private ExpressSize expressFeedAdSize;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Whether the quit dialog recommends other games.
     */
    public boolean isRecommendEnabled() {
        return recommendEnabled;
    }

    public void setRecommendEnabled(boolean recommendEnabled) {
        this.recommendEnabled = recommendEnabled;
    }

    public boolean isGameDataReportEnabled() {
        return gameDataReportEnabled;
    }

    public void setGameDataReportEnabled(boolean gameDataReportEnabled) {
        this.gameDataReportEnabled = gameDataReportEnabled;
    }

    /**
     * The line the quit dialog shows above its buttons; none when empty.
     */
    public String getExitTip() {
        return exitTip;
    }

    public void setExitTip(String exitTip) {
        this.exitTip = exitTip;
    }

    public void setAdIds(AdIds adIds) {
        this.adIds = adIds;
    }

    public void setExpressFeedAdSize(ExpressSize size) {
        this.expressFeedAdSize = size;
    }

    /**
     * The started SDK's settings; the defaults before it starts.
     */
    public static GameConfig current() {
        // Before start each call makes a fresh default config, so values set on that result are
        // lost. Set them on the config handed to GameSdk.
        GameConfig config = GameSdk.getConfig();
        return config != null ? config : new GameConfig();
    }

    public static String getFeedAdCodeId() {
        // Null when unset. The callers test with TextUtils.isEmpty, which treats null and empty
        // alike.
        return current().adIds.feedAdCodeId;
    }

    public static String getExpressFeedAdCodeId() {
        return current().adIds.expressFeedAdCodeId;
    }

    /**
     * Null unless the app set a size for the game-end express feed ad.
     */
    public static ExpressSize getExpressFeedAdSize() {
        return current().expressFeedAdSize;
    }

    /**
     * The ad code ids of the SDK's ad places.
     */
    public static class AdIds {
        /**
         * Package-private, read directly by GameConfig's static getters. Each is null until set.
         */
        String feedAdCodeId;
        String expressFeedAdCodeId;
        String gameListFeedId;
        String gameListExpressFeedId;

        public void setFeedAdCodeId(String id) {
            feedAdCodeId = id;
        }

        public void setExpressFeedAdCodeId(String id) {
            expressFeedAdCodeId = id;
        }

        public void setGameListFeedId(String id) {
            gameListFeedId = id;
        }

        public void setGameListExpressFeedId(String id) {
            gameListExpressFeedId = id;
        }
    }

    /**
     * An express ad's size in dp.
     */
    public static class ExpressSize {
        /**
         * Final, so a size cannot change after it is handed over. The constructor accepts any int,
         * negatives included.
         */
        private final int width;
        private final int height;

        public ExpressSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
