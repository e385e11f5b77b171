package com.valnelix.hammurabi;

import android.content.SharedPreferences;

import com.valnelix.hammurabi.game.GameState;

/**
 * StatisticsEntry is the container for game statistics.
 */
public class StatisticsEntry extends HiScoreEntry {

    private float score;
    private float acres, starved;
    private int population;

    public StatisticsEntry(int index, String category) {
        super(index, category);
    }

    /**
     * Constructor - creates an entry scored from a finished game.
     *
     * @param gameState The result of a game calculation.
     */
    public StatisticsEntry(GameState gameState) {
        // Placeholder identity; HiScoreList.insert overwrites index and key through copyFrom.
        super(0, "");

        final float acres = gameState.acresPerCitizen;
        final float starved = gameState.percentStarve;

        // Each band has its own score interval: poor 0 to 1, mediocre 1 to 2, average 2 to 3,
        // fantastic 3 to 10. A better band therefore always outscores a worse one.
        float l = 1.0f, u = 2.0f; // lower & upper bounds

        float oa = 0.0f, os = 33.0f; // origin
        float fa = 9.0f, fs = 100.0f; // furthest

        // Same band limits as WinningRank.fromStats.
        if (starved > 33.0f || acres < 7.0f) {
            l = 0.0f; u = 1.0f; fa = 7.0f;
        } else if (starved > 10.0f || acres < 9.0f) {
            oa = 7.0f; os = 10.0f; fs = 33.0f;
        } else if (starved > 3.0f || acres < 10.0f) {
            l = 2.0f; u = 3.0f; oa = 9.0f; os = 3.0f; fa = 10.0f;
            fs = 10.0f;
        } else {
            l = 3.0f; u = 10.0f; oa = 10.0f; os = 0.0f; fa = 100.0f;
            fs = 3.0f;
        }

        float dx, dy;
        final double distToOrigin, distToFurthest;

        // E.g. poor band, 50% starved, 5 acres: origin distance is sqrt(17² + 5²) ≈ 17.72,
        // furthest distance is sqrt(50² + 2²) ≈ 50.04, and the score is 17.72 / 67.76 ≈ 0.26.
        dx = starved - os; dy = acres - oa;
        distToOrigin = Math.sqrt(dx * dx + dy * dy);

        dx = starved - fs; dy = acres - fa;
        distToFurthest = Math.sqrt(dx * dx + dy * dy);

        // The score grows from l towards u with the relative distance from the origin point.
        score = (float) ((u - l) * distToOrigin / (distToFurthest + distToOrigin) + l);

        this.acres = acres;
        this.starved = starved;
        this.population = gameState.population;
    }

    @Override
    public void load(SharedPreferences prefs) {
        // Defaults match reset(), so a slot that was never saved reads as score 0 and 99.9%
        // starved.
        score      = prefs.getFloat(this.key + "mf_score", 0.0f);
        starved     = prefs.getFloat(this.key + "mf_starved", 99.9f);
        acres      = prefs.getFloat(this.key + "mf_acres", 0.0f);
        population = prefs.getInt(this.key + "miPopulation", 0);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        // Key suffixes must match those read in load().
        editor.putFloat(this.key + "mf_score", score);
        editor.putFloat(this.key + "mf_starved", starved);
        editor.putFloat(this.key + "mf_acres", acres);
        editor.putInt(this.key + "miPopulation", population);
    }

    /**
     * Compares hi-scores entries for winning.
     * @param candidate A candidate hi-score.
     * @return True if the candidate scores at least as high as this entry.
     */
    @Override
    public boolean isBetterThan(HiScoreEntry candidate) {
        // A tie counts as better, so an equal score displaces this entry. The cast throws for any
        // other HiScoreEntry type.
        return ((StatisticsEntry) candidate).score >= this.score;
    }

    @Override
    public void reset() {
        acres = 0.0f; starved = 99.9f; score = 0.0f; population = 0;
    }

    /**
     * Get the string representation of this.
     *
     * @return A debug string representation.
     */
    @Override
    public String toString() {
        return "Statistics mf_acres=" + acres + " mf_starved=" + starved + " mf_score=" + score;
    }

    public String formatAcres() {
        // Zero-padded to width 5, e.g. 8.5 gives 08.50; the default locale decides the decimal
        // separator.
        return String.format("%05.2f", acres);
    }

    public String formatPopulation() {
        return String.format("%03d", population);
    }

    public String formatScore() {
        return String.format("%04.2f", score);
    }

    public String formatStarved() {
        // E.g. 4.2 gives 04.2%.
        return String.format("%04.1f%%", starved);
    }
}
