/*
 * Plays games to their end through the real activities and dialogs under Robolectric. One test
 * loses in the first year on a normal screen and follows the starving dialog's OK to a statistics
 * screen with no scores. The others load a tenth-year state into the right pane of a large start
 * screen, beside the statistics, and then give the last orders. Starving there yields no win,
 * while good orders yield the winning dialog, a marked top score, and reached achievements that a
 * new start screen still shows.
 */
package com.valnelix.hammurabi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.valnelix.hammurabi.dialog.StarvingDialog;
import com.valnelix.hammurabi.dialog.WinningDialog;
import com.valnelix.hammurabi.game.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Lost and won games, through the real dialogs, to the statistics screen. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    /**
     * Row for slot 1 while it holds no played game; other empty slots differ only in their number.
     */
    private static final String NO_SCORE = " 1. 0.00 99.9% starved 00.00 acres 000 people";

    private static String[] scoreRows(Activity activity) {
        return Play.text(activity, R.id.textStatisticsScores).split("\n");
    }

    @Test
    public void starvingLosesAndOkOpensTheStatisticsAndClosesTheGame() throws Exception {
        GameActivity game = GameScreenTest.newGame().get();
        // Feeding no grain to the 100 people of the first year starves all of them.
        Play.order(game, "", "", "", "0");
        DialogFragment starving = Play.dialog(game, "gameStarvingDialog");
        assertTrue(starving instanceof StarvingDialog);
        assertEquals("You starved 100 people in one year!",
                Play.dialogText(starving, R.id.textStarvingMessage));

        Play.ok(starving, R.id.buttonStarvingGameDialogOK);
        // OK on the starving dialog closes the game activity, so Back cannot return to it.
        assertTrue(game.isFinishing());
        StatisticsActivity statistics = Play.next(game, StatisticsActivity.class).get();
        String[] rows = scoreRows(statistics);
        assertEquals(10, rows.length);
        assertEquals(NO_SCORE, rows[0]);
        // Rule ten years is the first achievement shown, and a lost game does not reach it.
        assertEquals("[ ] Rule ten years", Play.text(statistics, R.id.textStatisticsAchievements).split("\n")[0]);
    }

    /** Year 10 of a good reign: 100 people, 2000 acres, 2 % starved a year so far. */
    private static GameState tenthYear() {
        GameState state = new GameState();
        state.year = 10;
        state.population = 100;
        state.coming = 0;
        state.acres = 2000;
        state.percentStarve = 2.0f;
        state.totalDead = 18;
        state.rats = false;
        return state;
    }

    /** Gives the last year's orders in the right pane, beside the statistics. */
    private static HammurabiActivity lastYear(String plant, String feed) {
        HammurabiActivity start = Play.click(R.id.buttonStatistics);
        // Replaces the right pane's game with one restored at year 10, so the next orders end the
        // reign.
        Play.restoredGame(start, tenthYear());
        Play.order(start, "", "", plant, feed);
        return start;
    }

    @Test
    @Config(qualifiers = "large")
    public void starvingInTheLastYearIsNoWin() {
        HammurabiActivity start = lastYear("", "0");
        assertTrue(Play.dialog(start, "gameStarvingDialog") instanceof StarvingDialog);
        assertNull(Play.dialog(start, "gameWinningDialog"));
        // No finish flag was stored for this loss.
        assertFalse(Play.prefs().getBoolean("AchievementFinish", false));
    }

    @Test
    @Config(qualifiers = "large")
    public void tenYearsWinScoreAchievementsAndStatisticsThatSurviveARestart() {
        HammurabiActivity start = lastYear("1000", "2000");
        DialogFragment winning = Play.dialog(start, "gameWinningDialog");
        assertTrue(winning instanceof WinningDialog);
        // Nine years at 2.0 percent and none starving in the tenth give (9 × 2.0 + 0) / 10 = 1.8.
        assertEquals("In your ten years 1.8 percent of the people starved a year on average, 18 in all.",
                Play.dialogText(winning, R.id.textWinningMessage));
        // Patterns are used because the harvest varies: 10 to 19 acres a citizen, 100 to 199
        // citizens.
        assertTrue(Play.dialogText(winning, R.id.textWinningStatistics)
                .matches("You leave 1[0-9] acres for each citizen, and 1[0-9][0-9] citizens\\."));
        assertEquals(start.getString(R.string.winningResultFantastic),
                Play.dialogText(winning, R.id.textWinningResults));
        // The orders are locked while the dialog is up.
        start.findViewById(R.id.buttonGameOrders).performClick();
        Play.idle();
        assertNull(Play.dialog(start, "gameStarvingDialog"));

        Play.ok(winning, R.id.buttonWinningGameDialogOK);
        String[] rows = scoreRows(start);
        // The new game outranks the empty slots, lands in slot 1 and carries the new-entry marker.
        assertTrue(rows[0], rows[0].matches(" 1\\. [3-9]\\.\\d\\d 01\\.8% starved 1\\d\\.\\d\\d acres 1\\d\\d people <- new"));
        // The empty first slot has moved down one place.
        assertEquals(NO_SCORE.replace(" 1.", " 2."), rows[1]);
        // Crowd the city stays unreached, since the game leaves at least 10 acres a citizen.
        assertEquals("[x] Rule ten years\n[x] Great city: at least 100 citizens\n"
                + "[x] Just ruler: at most 10 percent starved a year\n"
                + "[ ] Crowd the city: fewer than 7 acres a citizen\n",
                Play.text(start, R.id.textStatisticsAchievements));

        // A fresh start screen reloads scores and achievements from preferences, and the new-entry
        // marker no longer shows.
        HammurabiActivity again = Play.click(R.id.buttonStatistics);
        String first = scoreRows(again)[0];
        assertEquals(rows[0].replace(" <- new", ""), first);
        assertTrue(Play.text(again, R.id.textStatisticsAchievements).startsWith("[x] Rule ten years"));
    }
}
