package com.valnelix.hammurabi;

/**
 * Receives each achievement that {@link Achievement#show} lists.
 */
public interface AchievementListener {
    void onAchievementShown(String description, boolean achieved);
}
