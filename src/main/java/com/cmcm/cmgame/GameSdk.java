package com.cmcm.cmgame;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.remote.AccountManager;
import com.cmcm.cmgame.remote.GameDataApi;

/**
 * The game SDK's entry: the app starts it once with its settings and image loader, and registers
 * its callbacks here.
 */
public class GameSdk {
    /**
     * All state is static and stays null or false until initCmGameSdk runs; the getters return
     * those values before then.
     */
    private static Application application;
    private static GameConfig config;
    private static AppImageLoader imageLoader;
    private static boolean debug;
    private static GameCallback gameCallback;
    private static ValueEventCallback valueEventCallback;
    private static EventCallback eventCallback;

    /**
     * Keeps what the SDK needs and starts fetching the game list, so the game box has games.
     */
    public static void initCmGameSdk(Application app, GameConfig gameConfig, AppImageLoader loader, boolean debugMode) {
        application = app;
        config = gameConfig;
        imageLoader = loader;
        debug = debugMode;
        // The fetch is started only after every field above is set.
        GameDataApi.fetchGameInfo();
    }

    public static Application getApplication() {
        return application;
    }

    public static GameConfig getConfig() {
        return config;
    }

    public static AppImageLoader getImageLoader() {
        return imageLoader;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static GameCallback getGameCallback() {
        return gameCallback;
    }

    /**
     * Holds one callback; a new one replaces the old, and null clears it.
     */
    public static void setGameCallback(GameCallback callback) {
        gameCallback = callback;
    }

    /**
     * Keeps the app's event callbacks.
     */
    public static void setAppCallbacks(ValueEventCallback valueCallback, EventCallback callback) {
        valueEventCallback = valueCallback;
        eventCallback = callback;
    }

    /**
     * Opens the game's page in a browser; the account is brought up to date first, since the
     * game plays under it.
     */
    public static void openGame(Context context, GameInfo game) {
        // Account sync is started before the browser opens.
        AccountManager.getInstance().startSync();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getGameUrl()));
        // Required because context may be the Application, and Android only starts an activity
        // from a non-Activity context with this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
