/*
 * Tests the turn rules of GameController directly, with no screen, driving it with Orders and
 * reading back copies of its GameState. A test starts a game with all optional features on or off,
 * and may change fields of the state by saving a copy to a Bundle and restoring it, which sets up
 * plagues, rats, prices or the year. Rejected orders surface as GameException resource ids, and
 * game events are caught by a listener that records the last state it was given. The tests cover
 * order limits, starvation, time keeping, the end of the game, plague, newcomers, the granary and
 * the hospital.
 */
package com.valnelix.hammurabi.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.valnelix.hammurabi.R;
import com.valnelix.hammurabi.error.GameException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The rules of a turn, for every roll of Math.random(). */
@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {

    /**
     * Each holds the state from the last matching callback and stays null until that event fires,
     * so a test can assert that an event did not happen.
     */
    private GameState lost, plague, end;

    private final GameListener listener = new GameListener() {
        @Override public void onGameLost(GameState state) { lost = state; }
        @Override public void onStateChanged(GameState state) { }
        @Override public void onPlague(GameState state) { plague = state; }
        @Override public void onGameEnd(GameState state) { end = state; }
        @Override public void onHarvestDone(GameState state) { }
    };

    /** Year 1: 100 people, 1000 acres, 2800 bushels. */
    private GameController started(boolean features) {
        // The one flag is passed for all three feature switches, so a test runs with every
        // optional stage on or with every one off.
        GameController game = new GameController(listener, features, features, features);
        game.advanceTurn();
        return game;
    }

    /** The game's state with the given fields changed, as a restored game would have it. */
    private GameController restored(GameController game, java.util.function.Consumer<GameState> change) {
        // Changes to the copied state reach the game only through the Bundle round trip to
        // restoreState, the same way a restored game is loaded.
        GameState state = game.copyState();
        change.accept(state);
        Bundle bundle = new Bundle();
        state.save(bundle);
        game.restoreState(bundle);
        return game;
    }

    private static Orders orders(int sell, int buy, int plant, int feed) {
        Orders orders = new Orders();
        orders.sell = sell;
        orders.buy = buy;
        orders.plant = plant;
        orders.feed = feed;
        return orders;
    }

    /**
     * Returns 0 when the orders are accepted; Android never uses 0 as a resource id, so 0 cannot
     * be mistaken for a message.
     */
    private static int rejection(GameController game, Orders orders) {
        try {
            game.applyOrders(orders);
            return 0;
        } catch (GameException e) {
            return e.getResId();
        }
    }

    @Test
    public void eachBadOrderIsRejectedWithItsMessageAndTheTurnKept() {
        GameController game = started(false);
        int price = game.copyState().pricePerAcre;
        // Each negative field is refused with the general message before any specific limit is
        // checked.
        assertEquals(R.string.exceGameGeneral, rejection(game, orders(-1, 0, 0, 0)));
        assertEquals(R.string.exceGameGeneral, rejection(game, orders(0, -1, 0, 0)));
        assertEquals(R.string.exceGameGeneral, rejection(game, orders(0, 0, -1, 0)));
        assertEquals(R.string.exceGameGeneral, rejection(game, orders(0, 0, 0, -1)));
        // Buying is checked against the 2800 bushels in store: at a price of 20, for example, 141
        // acres would cost 2820.
        assertEquals(R.string.exceGameBuyingTooMuch, rejection(game, orders(0, 2800 / price + 1, 0, 0)));
        // Selling is limited to the 1000 acres owned, feeding to the 2800 bushels in store, and
        // planting to the acres owned.
        assertEquals(R.string.exceGameSellingTooMuch, rejection(game, orders(1001, 0, 0, 0)));
        assertEquals(R.string.exceGameFeedingTooMuch, rejection(game, orders(0, 0, 0, 2801)));
        assertEquals(R.string.exceGamePlantingTooMuch, rejection(game, orders(0, 0, 1001, 0)));
        // Ten acres a worker: 100 people cannot plant 1001 acres, even when they own them.
        assertEquals(R.string.exceGamePlantingNotEnoughWorkers, rejection(game, orders(0, 100, 1001, 0)));
        // One bushel of seed for two acres: 1000 acres need 500, and feeding 2301 leaves 499.
        assertEquals(R.string.exceGamePlantingNotInStore, rejection(game, orders(0, 0, 1000, 2301)));
        // None of the rejected orders changed the year, the store or the land.
        GameState kept = game.copyState();
        assertEquals(1, kept.year);
        assertEquals(2800, kept.inStore);
        assertEquals(1000, kept.acres);

        // Feeding 2300 and seeding 500 uses the whole store exactly, so after the turn the store
        // holds only the harvest from 1000 acres.
        assertEquals(0, rejection(game, orders(0, 0, 1000, 2300)));
        assertEquals(1000 * game.copyState().harvestPerAcre, game.copyState().inStore);
    }

    @Test
    public void buyingComesBeforeSellingWithinATurn() {
        GameController game = started(false);
        int price = game.copyState().pricePerAcre;
        // The sale cannot pay for the purchase...
        assertEquals(R.string.exceGameBuyingTooMuch, rejection(game, orders(1000, 2800 / price + 1, 0, 0)));
        // ...but land just bought can be sold.
        assertEquals(0, rejection(game, orders(1010, 10, 0, 2000)));
        // Ending at 0 acres shows the sale covered the 1000 acres held plus the 10 just bought:
        // 1000 + 10 - 1010.
        assertEquals(0, game.copyState().acres);
    }

    @Test
    public void starvingFortyFivePercentLosesTheGameAndKeepsTheState() {
        GameController game = started(false);
        // At 20 bushels a person, 1100 feeds 55, so 45 of 100 starve; the turn is accepted and the
        // loss goes to the listener, and population and store keep their values from before the
        // orders.
        assertEquals(0, rejection(game, orders(0, 0, 0, 1100)));
        assertEquals(45, lost.starving);
        assertEquals(100, game.copyState().population);
        assertEquals(2800, game.copyState().inStore);

        lost = null;
        // 1120 feeds 56, so 44 starve, which is below the losing share; the turn goes through and
        // the dead are counted.
        assertEquals(0, rejection(game, orders(0, 0, 0, 1120)));
        assertNull(lost);
        assertEquals(56, game.copyState().population);
        assertEquals(44, game.copyState().totalDead);
        assertEquals(44.0f, game.copyState().percentStarve, 0.001f);
    }

    @Test
    // Instrumented, the game's System.currentTimeMillis() follows Robolectric's clock.
    @Config(instrumentedPackages = "com.valnelix.hammurabi.game")
    public void savingTwiceCountsThePlayedTimeOnce() {
        GameController game = started(false);
        // The empty restore comes before the clock moves, so the one minute advanced afterwards is
        // the time both saves report.
        game.restoreState(new Bundle());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        Bundle first = new Bundle();
        Bundle second = new Bundle();
        game.saveState(first);
        game.saveState(second);
        // Both saves report 60 000 ms, one minute; if the second save counted the minute again it
        // would report 120 000.
        assertEquals(60_000L, first.getLong("mlDuration"));
        assertEquals(60_000L, second.getLong("mlDuration"));
    }

    @Test
    public void theGameEndsAfterTheTenthYear() {
        // Starting from year 9, the first advance reaches year 10 without ending the game; the
        // next one moves to year 11 and reports the end.
        GameController game = restored(started(false), state -> state.year = 9);
        game.advanceTurn();
        assertNull(end);
        assertEquals(10, game.copyState().year);
        game.advanceTurn();
        assertEquals(11, end.year);
    }

    @Test
    public void plagueHalvesThePeopleAndAHospitalSavesMore() {
        // With no newcomers, the population change comes from the plague alone.
        GameController game = restored(started(false), state -> {
            state.plague = true;
            state.coming = 0;
        });
        game.advanceTurn();
        // The listener gets the population from before the plague takes its toll.
        assertEquals(100, plague.population);
        assertEquals(50, game.copyState().population);

        game = restored(started(true), state -> {
            state.plague = true;
            state.coming = 0;
            state.hospital = true;
        });
        game.advanceTurn();
        // With a hospital the plague takes a quarter, so 100 becomes 75 instead of 50.
        assertEquals(75, game.copyState().population);
    }

    @Test
    public void surplusFeedingBringsNewcomers() {
        // 500 bushels over need bring 20 people, and the roll at least 2 more.
        GameController surplus = started(true);
        assertEquals(0, rejection(surplus, orders(0, 0, 0, 2500)));
        assertTrue(surplus.copyState().coming >= 22);
        // Without the surplus stage the roll alone brings at most 10.
        GameController plain = started(false);
        assertEquals(0, rejection(plain, orders(0, 0, 0, 2500)));
        // The plain game is fed the same 2500, so the difference comes from the surplus stage
        // alone.
        assertTrue(plain.copyState().coming <= 10);
    }

    @Test
    public void aGranaryIsBoughtFromTheStoreAndHalvesWhatRatsEat() {
        // After feeding 2000 the store holds 800, too little for a granary at 900.
        GameController game = restored(started(true), state -> {
            state.rats = true;
            state.granaryPrice = 900;
        });
        Orders orders = orders(0, 0, 0, 2000);
        orders.granary = true;
        assertEquals(R.string.exceGameNotForGranary, rejection(game, orders));

        restored(game, state -> state.granaryPrice = 300);
        assertEquals(0, rejection(game, orders));
        GameState state = game.copyState();
        assertTrue(state.granary);
        // 500 left after feeding and paying: a quarter or an eighth of it is eaten.
        assertTrue(state.eatenByRats == 125 || state.eatenByRats == 62);
        assertEquals(500 - state.eatenByRats, state.inStore);

        GameController without = restored(started(true), s -> s.rats = true);
        assertEquals(0, rejection(without, orders(0, 0, 0, 2000)));
        // With no granary rats eat a half or a quarter of the 800 left: 400 or 200.
        assertTrue(without.copyState().eatenByRats == 400 || without.copyState().eatenByRats == 200);
    }

    @Test
    public void aHospitalTakesWorkersAndGrainThenLetsEachPlantEleven() {
        Orders orders = orders(0, 0, 1000, 2000);
        orders.hospital = true;
        GameController game = restored(started(true), state -> {
            // Rats are turned off so that nothing is taken from the store between paying and the
            // harvest.
            state.rats = false;
            state.hospitalPrice = 900;
        });
        // Seed for 1000 acres is 500 and feeding is 2000, so with a hospital at 900 the orders
        // need 3400 of the 2800 held.
        assertEquals(R.string.exceGameNotForHospital, rejection(game, orders));

        restored(game, state -> state.hospitalPrice = 300);
        // At 300 the orders use exactly 2800, so the store holds only the harvest afterwards.
        assertEquals(0, rejection(game, orders));
        GameState state = game.copyState();
        assertTrue(state.hospital);
        assertEquals(0, state.inStore - 1000 * state.harvestPerAcre);

        GameController owned = restored(started(true), s -> s.hospital = true);
        // With a hospital each of the 100 people can plant eleven acres, 1100 in all, so 1050
        // acres on the 1050 owned is allowed; without one the limit is 1000 and the same orders
        // are refused.
        assertEquals(0, rejection(owned, orders(0, 50, 1050, 0)));
        assertEquals(R.string.exceGamePlantingNotEnoughWorkers,
                rejection(started(true), orders(0, 50, 1050, 0)));
    }
}
