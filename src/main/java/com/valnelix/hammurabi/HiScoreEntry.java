package com.valnelix.hammurabi;

import android.content.SharedPreferences;

/**
 * HiScoreEntry is the base class for a high-score object,
 * such as {@link StatisticsEntry the game statistics}.
 */
public abstract class HiScoreEntry {

    private int index;
    private String category;
    protected String key;

    public HiScoreEntry(int index, String category) {
        this.index    = index;
        this.category = category;
        // Preference key prefix, e.g. index 2 and category ST give HiScoreST2; subclasses append a
        // suffix per field.
        this.key      = "HiScore" + this.category + this.index;
    }

    public abstract void load(SharedPreferences prefs);

    public abstract void save(SharedPreferences.Editor editor);

    /**
     * True when the candidate should take this entry's slot; StatisticsEntry counts ties as true.
     */
    public abstract boolean isBetterThan(HiScoreEntry candidate);

    public abstract void reset();

    public void copyFrom(HiScoreEntry tmp) {  // Takes over the slot identity and preference key.
        this.index    = tmp.index;
        this.category = tmp.category;
        this.key      = tmp.key;
    }

}
