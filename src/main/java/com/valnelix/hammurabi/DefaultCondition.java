package com.valnelix.hammurabi;

import android.app.Activity;

import com.valnelix.hammurabi.game.GameState;

/**
 * DefaultCondition is a null always-true condition.
 *
 */
public class DefaultCondition extends AchievementCondition {

    /**
     * Ends any chain: there is no next condition and the threshold is zero.
     */
    public DefaultCondition() {
        next = null;
        threshold = 0.0;
    }

    @Override
    public boolean isAchieved(GameState gameState) { return true; }

    @Override
    public String describe(String description, Activity activity) {
        return description;  // Return the original string
    }

    @Override
    public boolean isSatisfied(GameState state) {  // Always true.
        return true;
    }
}
