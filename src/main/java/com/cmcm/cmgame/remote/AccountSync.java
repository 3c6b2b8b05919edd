package com.cmcm.cmgame.remote;

import com.cmcm.cmgame.home.ListenerRegistry;

/**
 * Keeps the SDK's account current.
 */
public class AccountSync {
    /**
     * Logs in when no account is stored, and refreshes the token once a day.
     */
    public static void start() {
        AccountManager manager = AccountManager.getInstance();
        // Login comes first, so on a first start the refresh runs only after an account has been
        // made.
        manager.ensureLogin();
        manager.refreshTokenIfNeeded();
    }

    /**
     * The account changed: the home screen's listeners reload.
     */
    public static void onLogin() {
        ListenerRegistry.getInstance().notifyListeners();
    }
}
