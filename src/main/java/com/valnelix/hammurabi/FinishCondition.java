/*
 * An achievement condition that always counts as satisfied. The threshold argument is discarded in
 * favour of zero, and its text comes from the finish description resource.
 */
package com.valnelix.hammurabi;

import com.valnelix.hammurabi.game.GameState;

public class FinishCondition extends AchievementCondition {
    public FinishCondition(double threshold, AchievementCondition next) {
        super(0.0 /*ignored*/, next);
        descriptionRes = R.string.a_finish;
    }

    @Override
    protected boolean isSatisfied(GameState state) {
        return true;
    }

    @Override
    public String toString() {
        return descriptionFormat;
    }

}
