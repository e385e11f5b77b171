/*
 * Achievement condition satisfied while acres per citizen stay strictly below its threshold; a
 * value equal to the threshold fails.
 */
package com.valnelix.hammurabi;

import com.valnelix.hammurabi.game.GameState;

public class MaxAcresCondition extends AchievementCondition {
    public MaxAcresCondition(double threshold, AchievementCondition next) {
        super(threshold, next);
        descriptionRes = R.string.a_maxAcres;
    }

    @Override
    public boolean isSatisfied(GameState gameState) {
        return gameState.acresPerCitizen < threshold;
    }
}
