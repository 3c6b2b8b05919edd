package com.cmcm.cmgame;

/**
 * The app's callback for an SDK event that carries a number.
 */
public interface ValueEventCallback {
    /**
     * The app sets this through GameSdk.setAppCallbacks, next to EventCallback.
     */
    void onEvent(String eventName, int value);
}
