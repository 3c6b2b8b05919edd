/*
 * Gives the rest of the SDK one place to read start-up state: the Application, image loader and
 * callback from GameSdk, the settings through GameConfig.current so defaults apply before start,
 * and the uid from AccountManager. getClientIid keeps a per-install id in the SDK's preferences,
 * creating a random UUID on first call.
 */
package com.cmcm.cmgame.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cmgame.AppImageLoader;
import com.cmcm.cmgame.GameCallback;
import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.remote.AccountManager;

import java.util.UUID;

/**
 * What the SDK's parts read of its start: the app, its settings and callbacks, and the account.
 */
public class AppHelper {
    public static Application getApplication() {
        return GameSdk.getApplication();
    }

    /**
     * getApplication, getContext and getAppContext all return the same Application object.
     */
    public static Context getContext() {
        return GameSdk.getApplication();
    }

    public static Context getAppContext() {
        return GameSdk.getApplication();
    }

    /**
     * Before the SDK starts, current() gives a fresh GameConfig, so this is null, the booleans
     * below are false and getExitTip is the empty string.
     */
    public static String getAppId() {
        return GameConfig.current().getAppId();
    }

    public static String getBaseUrl() {
        return GameConfig.current().getBaseUrl();
    }

    /**
     * A debug start talks to the test report host.
     */
    public static boolean isTestEnv() {
        return GameSdk.isDebug();
    }

    public static boolean isGameDataReportEnabled() {
        return GameConfig.current().isGameDataReportEnabled();
    }

    public static boolean isRecommendEnabled() {
        return GameConfig.current().isRecommendEnabled();
    }

    public static String getExitTip() {
        return GameConfig.current().getExitTip();
    }

    public static AppImageLoader getImageLoader() {
        return GameSdk.getImageLoader();
    }

    public static GameCallback getGameCallback() {
        return GameSdk.getGameCallback();
    }

    public static long getUid() {
        return AccountManager.getInstance().getUid();
    }

    /**
     * One id per install, made on first use and kept.
     */
    public static String getClientIid() {
        String iid = PrefsHelper.getString("key_client_iid", "");
        // An empty stored value counts as missing, so a new UUID replaces it.
        if (TextUtils.isEmpty(iid)) {
            iid = UUID.randomUUID().toString();
            // Stored so that later calls, and DeviceUtils.getDeviceId when the device has no
            // Android id, get the same value.
            PrefsHelper.putString("key_client_iid", iid);
        }
        return iid;
    }
}
