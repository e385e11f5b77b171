/*
 * Achievement condition satisfied once the population reaches its threshold; the comparison is
 * inclusive, so an equal value counts.
 */
package com.valnelix.hammurabi;

import com.valnelix.hammurabi.game.GameState;

public class MinPopulationCondition extends AchievementCondition {

    public MinPopulationCondition(double threshold, AchievementCondition next) {
        super(threshold, next);
        descriptionRes = R.string.a_minPopulation;
    }

    @Override
    public boolean isSatisfied(GameState gameState) {
        return gameState.population >= threshold;
    }

}
