package com.cmcm.cmgame;

/**
 * The app's callback for a click on a game of the game box.
 */
public interface GameClickCallback {
    /**
     * The game that was clicked: its id and its name.
     */
    void onGameClick(String gameId, String gameName);
}
