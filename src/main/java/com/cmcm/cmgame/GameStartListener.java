package com.cmcm.cmgame;

/**
 * Hears that the player chose a recommended game.
 */
public interface GameStartListener {
    /**
     * gameId is one of the ids passed to GameListAdView.setShowData.
     */
    void onGameStart(String gameId);
}
