package com.cmcm.cmgame;

/**
 * Callback the host app registers with GameSdk for account events.
 */
public interface GameCallback {
    /**
     * A login or token refresh brought a new restore payload; the app may keep it to restore the
     * same account later.
     */
    void onRestorePayloadUpdate(String restorePayload);
}
