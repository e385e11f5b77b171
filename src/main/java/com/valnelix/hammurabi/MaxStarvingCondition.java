/*
 * Achievement condition satisfied while the starvation percentage is at or below its threshold, so
 * an exactly equal value still passes.
 */
package com.valnelix.hammurabi;

import com.valnelix.hammurabi.game.GameState;

public class MaxStarvingCondition extends AchievementCondition {

    public MaxStarvingCondition(double threshold, AchievementCondition next) {
        super(threshold, next);
        descriptionRes = R.string.a_maxStarving;
    }

    @Override
    public boolean isSatisfied(GameState gameState) {
        return gameState.percentStarve <= threshold;
    }
}
