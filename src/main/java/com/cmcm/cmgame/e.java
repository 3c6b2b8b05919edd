package com.cmcm.cmgame;

/**
 * The app's callback for an SDK event that carries a number.
 */
public interface e {
    void a(String eventName, int value);
}
