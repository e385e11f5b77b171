package com.valnelix.hammurabi;

import android.app.Activity;

import com.valnelix.hammurabi.game.GameState;

import java.util.Locale;

/**
 * One link of a chain of conditions that a finished game must all meet for an achievement.
 * The chain ends in a {@link DefaultCondition}.
 */
public abstract class AchievementCondition {
    protected AchievementCondition next;
    protected double threshold;
    protected int descriptionRes;
    protected String descriptionFormat;

    public AchievementCondition() {
    }

    public AchievementCondition(double threshold, AchievementCondition next) {
        this.threshold = threshold;
        this.next = next;
    }

    public boolean isAchieved(GameState state) {
        return isSatisfied(state) && next.isAchieved(state);
    }

    protected abstract boolean isSatisfied(GameState state);

    /**
     * Adds this condition's text to the given one and passes the result down the chain.
     */
    public String describe(String description, Activity activity) {
        this.descriptionFormat = activity.getString(descriptionRes);
        return next.describe(description + this, activity);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), descriptionFormat, threshold);
    }
}
