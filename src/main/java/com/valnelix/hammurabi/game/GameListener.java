/*
 * Callbacks GameController invokes, each with a fresh GameState copy, after harvests, plague, loss
 * or game end.
 */
package com.valnelix.hammurabi.game;

public interface GameListener {
    void onGameLost(GameState newState);
    void onStateChanged(GameState newState);
    void onPlague(GameState newState);
    void onGameEnd(GameState newState);
    void onHarvestDone(GameState newState);
}
