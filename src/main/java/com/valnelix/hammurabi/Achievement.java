/*
 * Keeps one reached-or-not flag per achievement in a singly linked chain. Each public method acts
 * on its own link and then forwards the same call to next, so one call on the head reaches every
 * link in order. buildChain links them back to front, so the order runs finish, minimum
 * population, maximum starving, maximum acres, then the NullGameEventHandler tail.
 */
package com.valnelix.hammurabi;

import android.app.Activity;
import android.content.SharedPreferences;

import com.valnelix.hammurabi.game.GameState;
import com.valnelix.hammurabi.textscale.AppState;

/**
 * One achievement of a chain: reached once a finished game meets all of its conditions. Each call
 * passes on down the chain, which ends in a {@link NullGameEventHandler}.
 */
public class Achievement {
    /**
     * Preference key under which saveState and loadState keep this link's flag.
     */
    private String key;
    private AchievementCondition condition;
    /**
     * Once checkProgress sets it, a later game that misses the conditions does not clear it; only
     * reset or loadState can.
     */
    private boolean achieved;
    private Achievement next;

    public Achievement() {
    }

    public Achievement(String key, AchievementCondition condition, Achievement next) {
        this.key = key;
        this.condition = condition;
        this.next = next;
    }

    public static Achievement buildChain(AppState appState) {
        Achievement chain = new NullGameEventHandler();
        chain = new Achievement("AchievementMaxAcres",
                new MaxAcresCondition(7.0, new DefaultCondition()), chain);
        chain = new Achievement("AchievementMaxStarving",
                new MaxStarvingCondition(10.0, new DefaultCondition()), chain);
        chain = new Achievement("AchievementMinPopulation",
                new MinPopulationCondition(100.0, new DefaultCondition()), chain);
        return new Achievement("AchievementFinish",
                new FinishCondition(0.0, new DefaultCondition()), chain);
    }

    public void loadState(SharedPreferences prefs) {
        achieved = prefs.getBoolean(key, false);
        next.loadState(prefs);
    }

    public void saveState(SharedPreferences.Editor editor) {
        editor.putBoolean(key, achieved);
        next.saveState(editor);
    }

    public void checkProgress(GameState gameState) {
        if (condition.isAchieved(gameState)) {
            achieved = true;
        }
        next.checkProgress(gameState);
    }

    public void show(AchievementListener listener, Activity activity) {
        // Each condition link adds its own text to the empty start text, so the description joins
        // every condition of this achievement.
        listener.onAchievementShown(condition.describe("", activity), achieved);
        next.show(listener, activity);
    }

    public void reset() {
        achieved = false;
        next.reset();
    }
}
