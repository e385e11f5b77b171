/*
 * An achievement whose load, save, progress check, display and reset all do nothing. It can stand
 * wherever an Achievement is expected without touching preferences, game state or the listener.
 */
package com.valnelix.hammurabi;

import android.app.Activity;
import android.content.SharedPreferences;

import com.valnelix.hammurabi.game.GameState;

/**
 * The NullGameEventHandler is a null-game event handler.
 * It does nothing.
 *
 * @see Achievement
 */
public class NullGameEventHandler extends Achievement {

    @Override
    public void loadState(SharedPreferences prefs) { }

    @Override
    public void saveState(SharedPreferences.Editor editor) { }

    @Override
    public void checkProgress(GameState gameState) { }

    @Override
    public void show(AchievementListener listener, Activity activity) { }

    @Override
    public void reset() { }

}
