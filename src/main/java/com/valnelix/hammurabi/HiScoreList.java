/*
 * Holds a fixed number of high-score slots and loads and saves each one through SharedPreferences.
 * A new result is ranked by pushing it in where it beats a slot and shifting the displaced entries
 * down. The found flag and replaced index record the outcome of the latest insert.
 */
package com.valnelix.hammurabi;

import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * HiScoreList is the high-scores list.
 *
 * @see HiScoreEntry
 */
public class HiScoreList {

    /*
     * Hi Score entries.
     */

    private ArrayList<HiScoreEntry> entries;
    private boolean found = false;  /* true only if we found one */
    private int replacedIndex = -1; /* index of replaced entry */

    /**
     * Each slot starts as a StatisticsEntry in category ST, so the preference keys of the slots
     * differ only by index.
     */
    public HiScoreList(int size) {
        entries = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            add(new StatisticsEntry(i, "ST"));
        }
    }

    public void load(SharedPreferences prefs) {
        for (HiScoreEntry entry : entries) {
            entry.load(prefs);
        }
    }

    public void save(SharedPreferences.Editor edit) {
        for (HiScoreEntry entry : entries) {
            entry.save(edit);
        }
    }

    public void add(HiScoreEntry entry) {
        entries.add(entry);
    }

    public HiScoreEntry get(int index) {
        return entries.get(index);
    }

    public int getReplacedIndex() { return replacedIndex; }

    /**
     * Each displaced entry becomes the next candidate, and the last one falls off. Ties go to the
     * newcomer, which takes over the slot's preference key. Example: scores 3.0, 2.0, 1.0 with
     * candidate 2.5 become 3.0, 2.5, 2.0, and the method returns 1; it returns -1 when no slot is
     * beaten.
     */
    public int insert(HiScoreEntry candidate) {
        this.found = false;
        this.replacedIndex = -1;
        // Place new entry into possible location
        // and shift the displaced entries down the list
        HiScoreEntry tmp;
        for (int i = 0; i < entries.size(); ++i) {
            if (entries.get(i).isBetterThan(candidate)) {
                if (!found) {
                    this.replacedIndex = i;
                    this.found = true;
                }
                tmp = entries.get(i); // copy
                candidate.copyFrom(tmp);
                entries.set(i, candidate);
                candidate = tmp;
            }
        }
        return this.replacedIndex;
    }

    public boolean getFound() { return found; }

    public void resetAll() {
        for (HiScoreEntry entry : entries) {
            entry.reset();
        }
    }

    public void clearFound() { this.found = false; }
}
