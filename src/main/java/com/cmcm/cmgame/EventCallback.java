package com.cmcm.cmgame;

/**
 * The app's callback for a plain SDK event.
 */
public interface EventCallback {
    /**
     * The app sets this through GameSdk.setAppCallbacks, next to ValueEventCallback.
     */
    void onEvent(String eventName);
}
