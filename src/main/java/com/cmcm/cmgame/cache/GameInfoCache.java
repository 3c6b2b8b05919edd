/*
 * Holds the most recently set game list, tab list, ad config and quit-dialog recommendations in
 * static volatile fields, so any thread reads the last value written without locking. Each setter
 * replaces the whole object and nothing is merged. getGameInfo searches the stored game list by
 * id, and TimeUtils.getConfigValue reads its ad switches from the stored ad config.
 */
package com.cmcm.cmgame.cache;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * The latest data the SDK fetched, in memory.
 */
public class GameInfoCache {
    /**
     * Volatile makes a value set on one thread visible to readers on others; each field stays null
     * until its setter runs.
     */
    private static volatile CmGameSdkInfo gameSdkInfo;
    private static volatile CmGameClassifyTabsInfo classifyTabsInfo;
    private static volatile CmGameAdConfig adConfig;
    private static volatile CmQuitRecommendInfo quitRecommendInfo;

    public static CmGameSdkInfo getGameSdkInfo() {
        return gameSdkInfo;
    }

    public static void setGameSdkInfo(CmGameSdkInfo info) {
        gameSdkInfo = info;
    }

    /**
     * The game of that id in the game list, or null.
     */
    public static GameInfo getGameInfo(String gameId) {
        // Reads the field once into a local, so a concurrent set can't swap the list between the
        // null check and the loop.
        CmGameSdkInfo info = gameSdkInfo;
        if (info != null && info.getGameList() != null) {
            for (GameInfo game : info.getGameList()) {
                if (game.getGameId().equals(gameId)) {
                    return game;
                }
            }
        }
        return null;
    }

    public static CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

    public static void setClassifyTabsInfo(CmGameClassifyTabsInfo info) {
        classifyTabsInfo = info;
    }

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }

    public static void setAdConfig(CmGameAdConfig config) {
        adConfig = config;
    }

    public static CmQuitRecommendInfo getQuitRecommendInfo() {
        return quitRecommendInfo;
    }

    public static void setQuitRecommendInfo(CmQuitRecommendInfo info) {
        quitRecommendInfo = info;
    }
}
