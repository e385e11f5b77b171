/*
 * Checks the hi-score list and the scoring under Robolectric. It covers where inserts land and
 * what they shift and drop, that each rank band scores above the one below it, the rank index
 * round trip, and the bounds of each achievement condition and of chains of them. savedScore reads
 * scores back through saved preferences, so the tests also see which key each slot is stored
 * under.
 */
package com.valnelix.hammurabi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.valnelix.hammurabi.game.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.InvalidParameterException;

/** Hi-score list, scores, ranks and achievement conditions. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    private static GameState game(float percentStarve, float acresPerCitizen) {
        GameState state = new GameState();
        state.percentStarve = percentStarve;
        state.acresPerCitizen = acresPerCitizen;
        return state;
    }

    private static StatisticsEntry entry(float percentStarve, float acresPerCitizen) {
        return new StatisticsEntry(game(percentStarve, acresPerCitizen));
    }

    /**
     * Saves the whole list, then reads one slot's score from preferences, or -1 when nothing is
     * stored there.
     */
    private static float savedScore(HiScoreList list, int slot) {
        SharedPreferences prefs = Play.prefs();
        SharedPreferences.Editor editor = prefs.edit();
        list.save(editor);
        editor.commit();
        return prefs.getFloat("HiScoreST" + slot + "mf_score", -1f);
    }

    @Test
    public void insertShiftsLowerEntriesDownAndDropsTheLast() {
        // Three slots, so a fourth entry pushes the last one out.
        HiScoreList list = new HiScoreList(3);
        StatisticsEntry average = entry(5f, 9.5f), good = entry(1f, 20f), poor = entry(40f, 5f);
        assertEquals(0, list.insert(average));
        // good outranks average, so it takes slot 0 and average moves to slot 1.
        assertEquals(0, list.insert(good));
        assertEquals(2, list.insert(poor));
        assertTrue(list.getFound());
        assertSame(good, list.get(0));
        assertSame(average, list.get(1));
        float poorScore = savedScore(list, 2);
        assertTrue(poorScore > 0f);

        // A tie takes the place of the entry it ties, which falls off the end.
        StatisticsEntry tie = entry(40f, 5f);
        // A tie goes in at the tied entry's slot, not below it.
        assertEquals(2, list.insert(tie));
        assertSame(tie, list.get(2));
        assertEquals(poorScore, savedScore(list, 2), 0f);

        // A shifted entry is saved under its new slot's key.
        float averageScore = savedScore(list, 1);
        StatisticsEntry better = entry(2f, 15f);
        // better ranks between good and average, so it takes slot 1 and average moves to slot 2.
        assertEquals(1, list.insert(better));
        assertSame(average, list.get(2));
        assertEquals(averageScore, savedScore(list, 2), 0f);

        // A worse game gets no slot.
        assertEquals(-1, list.insert(entry(90f, 1f)));
        assertFalse(list.getFound());
        list.clearFound();
        assertFalse(list.getFound());
    }

    @Test
    public void aBetterBandAlwaysScoresHigherAndMatchesItsRank() {
        // The corners of each band, worst band first: [starved, acres per citizen].
        float[][][] bands = {
                {{100f, 0f}, {100f, 100f}, {0f, 6.99f}, {33.01f, 100f}},
                {{33f, 7f}, {33f, 100f}, {0f, 7f}, {0f, 8.99f}, {10.01f, 100f}},
                {{10f, 9f}, {10f, 100f}, {0f, 9f}, {0f, 9.99f}, {3.01f, 100f}},
                {{3f, 10f}, {3f, 100f}, {0f, 10f}, {0f, 100f}},
        };
        // Each band lists corners of one rank, from index 0 upward; for example, 3 percent starved
        // with 10 acres a citizen is the best band's worst corner.
        for (int band = 0; band < bands.length; band++) {
            for (float[] game : bands[band]) {
                // Every corner must give the rank of its band.
                assertEquals(WinningRank.fromIndex(band), WinningRank.fromStats(game[0], game[1]));
                if (band == 0) {
                    continue;
                }
                // Each corner of a band is checked against each corner of the band below, and the
                // worse game must not score as high.
                for (float[] worse : bands[band - 1]) {
                    // isBetterThan: the candidate scores at least as high as the receiver.
                    assertFalse(entry(game[0], game[1]).isBetterThan(entry(worse[0], worse[1])));
                }
            }
        }
    }

    @Test
    public void ranksRoundTripThroughTheirIndex() {
        for (WinningRank rank : WinningRank.values()) {
            assertSame(rank, WinningRank.fromIndex(WinningRank.toIndex(rank)));
        }
        try {
            // Only indices 0 to 3 exist, so 4 must throw.
            WinningRank.fromIndex(4);
            throw new AssertionError("index 4 accepted");
        } catch (InvalidParameterException expected) {
            // only 0..3
        }
    }

    @Test
    public void conditionChainsNeedEveryLinkWithTheirOwnBounds() {
        // With 10 percent starved, 7 acres a citizen and 100 people, each bound is tested at the
        // value and just past it.
        GameState state = game(10f, 7f);
        state.population = 100;
        // Minimum population counts 100 as reached.
        assertTrue(new MinPopulationCondition(100, new DefaultCondition()).isAchieved(state));
        assertFalse(new MinPopulationCondition(101, new DefaultCondition()).isAchieved(state));
        // Maximum starving includes 10.
        assertTrue(new MaxStarvingCondition(10, new DefaultCondition()).isAchieved(state));
        assertFalse(new MaxStarvingCondition(9.9, new DefaultCondition()).isAchieved(state));
        // Maximum acres is strict: 7 fails and 7.1 passes.
        assertFalse(new MaxAcresCondition(7, new DefaultCondition()).isAchieved(state));
        assertTrue(new MaxAcresCondition(7.1, new DefaultCondition()).isAchieved(state));
        assertTrue(new FinishCondition(0, new MinPopulationCondition(100, new DefaultCondition())).isAchieved(state));
        // A chain holds only when each link does; here the acres link fails.
        assertFalse(new MinPopulationCondition(100, new MaxAcresCondition(7, new DefaultCondition())).isAchieved(state));
    }
}
