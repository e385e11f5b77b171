/*
 * Tests the game screen under Robolectric through the real start screen and activities. On a
 * normal screen New Game starts a GameActivity, while on a large one the game opens in the start
 * screen's right pane. Further tests cover the first-year report, accepted and rejected orders,
 * the plague message, and recreation of the activity while a rejected order is still typed.
 */
package com.valnelix.hammurabi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import com.valnelix.hammurabi.game.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The game screen through the real activities: new game, orders, rejected orders, plague, rotation. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * Clicks New Game as a returning player on a normal-size screen and starts the GameActivity
     * the start screen asked for; GameOverTest reuses it.
     */
    static ActivityController<GameActivity> newGame() throws Exception {
        return Play.next(Play.click(R.id.buttonNewGame), GameActivity.class);
    }

    @Test
    public void newGameOpensTheFirstYearReport() throws Exception {
        GameActivity game = newGame().get();
        assertEquals("Hammurabi, report of the 1st year of your reign", Play.text(game, R.id.textViewGameTitle));
        assertEquals("The city has 100 inhabitants. Nobody starved. 5 people came to the city.",
                Play.text(game, R.id.textViewGamePopulation));
        // The land price varies from game to game, so only its range, 17 to 26, is checked.
        assertTrue(Play.text(game, R.id.textViewGameLand),
                Play.text(game, R.id.textViewGameLand).matches(
                        "The city owns 1000 acres\\. Land trades at (1[7-9]|2[0-6]) bushels an acre\\."));
        assertEquals("You have 2800 bushels in store. The harvest gave 3 bushels an acre. Rats ate 200 bushels.",
                Play.text(game, R.id.textViewGameGrain));
    }

    @Test
    @Config(qualifiers = "large")
    public void newGameOnALargeScreenOpensInTheRightPane() {
        HammurabiActivity start = Play.click(R.id.buttonNewGame);
        // No activity was started, since the large screen shows the game in its own right pane.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("Hammurabi, report of the 1st year of your reign", Play.text(start, R.id.textViewGameTitle));
    }

    @Test
    public void goodOrdersAdvanceTheYearAndClearTheFields() throws Exception {
        GameActivity game = newGame().get();
        Play.order(game, "", "", "1000", "2000");
        assertEquals("Hammurabi, report of the 2nd year of your reign", Play.text(game, R.id.textViewGameTitle));
        assertTrue(Play.text(game, R.id.textViewGamePopulation).contains("Nobody starved."));
        // Each of the four order fields is empty again after the year passes.
        for (int id : new int[] {R.id.et_gameSellLand, R.id.et_gameBuyLand, R.id.et_gamePlantLand, R.id.et_gameFeed}) {
            assertEquals("", Play.text(game, id));
        }
    }

    @Test
    public void rejectedOrderShowsItsMessageAndKeepsTheTurn() throws Exception {
        GameActivity game = newGame().get();
        // 5000 bushels to feed exceed the 2800 in store, so the orders are refused.
        Play.order(game, "", "", "", "5000");
        DialogFragment message = Play.dialog(game, "gameInfoDialog");
        assertEquals("You do not have that much grain to feed.",
                Play.dialogText(message, R.id.textExceptionGameDialogText));
        Play.ok(message, R.id.buttonExceptionGameDialogOK);
        // The dialog is gone after OK, and the year has not advanced.
        assertNull(message.getDialog());
        assertEquals("Hammurabi, report of the 1st year of your reign", Play.text(game, R.id.textViewGameTitle));

        // The same turn still accepts valid orders.
        Play.order(game, "", "", "1000", "2000");
        assertEquals("Hammurabi, report of the 2nd year of your reign", Play.text(game, R.id.textViewGameTitle));
    }

    @Test
    public void plagueYearShowsThePlagueMessage() throws Exception {
        GameActivity game = newGame().get();
        // Calls the plague handler directly, so the test does not depend on a random plague year.
        Play.game(game).onPlague(new GameState());
        Play.idle();
        assertEquals("A horrible plague struck! Half the people died.",
                Play.dialogText(Play.dialog(game, "gamePlagueDialog"), R.id.textExceptionGameDialogText));
    }

    @Test
    public void recreationKeepsTheYearTheStateAndTheTypedAmounts() throws Exception {
        ActivityController<GameActivity> controller = newGame();
        Play.order(controller.get(), "", "", "1000", "2000");
        // The second year may open with a plague message, which is closed before the next orders.
        Play.dismissPlague(controller.get());
        String population = Play.text(controller.get(), R.id.textViewGamePopulation);
        String grain = Play.text(controller.get(), R.id.textViewGameGrain);
        // An amount far beyond any store is refused and stays typed in the feed field.
        Play.order(controller.get(), "", "", "", "99999");
        Play.ok(Play.dialog(controller.get(), "gameInfoDialog"), R.id.buttonExceptionGameDialogOK);

        // Recreation destroys and rebuilds the activity; the year, the report texts and the typed
        // amounts must come back from saved state.
        controller.recreate();
        Play.idle();
        GameActivity game = controller.get();
        assertEquals("Hammurabi, report of the 2nd year of your reign", Play.text(game, R.id.textViewGameTitle));
        assertEquals(population, Play.text(game, R.id.textViewGamePopulation));
        assertEquals(grain, Play.text(game, R.id.textViewGameGrain));
        // Clicking orders again without new typing gives the same refusal, which shows that 99999
        // survived recreation.
        game.findViewById(R.id.buttonGameOrders).performClick();
        Play.idle();
        assertEquals("You do not have that much grain to feed.",
                Play.dialogText(Play.dialog(game, "gameInfoDialog"), R.id.textExceptionGameDialogText));
    }
}
