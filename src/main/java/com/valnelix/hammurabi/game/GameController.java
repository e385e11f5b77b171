package com.valnelix.hammurabi.game;

import android.os.Bundle;

import com.valnelix.hammurabi.R;
import com.valnelix.hammurabi.error.GameException;
import com.valnelix.hammurabi.textscale.AppLog;

/**
 * GameController uses the stage infrastructure to properly manage the state of the game through all its turns.
 */
public class GameController {
	/**
	 * Live state; it is replaced wholesale only when a turn's orders succeed.
	 */
	private GameState state = new GameState();
	private GameListener listener;

	private TurnStage comingStage;
	private TurnStage ratsStage;
	private TurnStage hospitalStage;

	private TurnStage currentStage;

	/**
	 * Stage chain is coming, rats, hospital, then a NoopStage that ends run(); each select picks
	 * the feature subclass.
	 */
	public GameController(GameListener listener, boolean hasSurplus, boolean hasGranary, boolean hasHospital) {
		this.listener = listener;

		// Build the stage chain
		this.comingStage = new ComingStage().select(hasSurplus);
		this.ratsStage = new RatsStage().select(hasGranary);
		this.hospitalStage = new NoHospitalStage().select(hasHospital);

		this.comingStage.setNext(this.ratsStage);
		this.ratsStage.setNext(this.hospitalStage);
		// Always end with the No-op
		this.hospitalStage.setNext(new NoopStage().select(true));

		// Initialize the state for the first turn
		this.currentStage = comingStage;
		this.state.reset();
	}

	public GameState copyState() {
		return new GameState(state);
	}

	public void restoreState(Bundle bundle) {
		state.restore(bundle);
		listener.onStateChanged(new GameState(state));
	}

	public void saveState(Bundle bundle) {
		state.save(bundle);
	}

	/**
	 * Apply the player's orders to the state of the game.
	 * This will run the harvest-related portion of the state machine.
	 * 
	 * @param orders the player's orders.
	 * @throws GameException if any error occurs, such as an invalid order etc.
	 */
	public void applyOrders(Orders orders) throws GameException  {
		// All changes go to a copy, so if a check throws or the game is lost, state stays as it
		// was.
		GameState tempState = new GameState(state);
		
		AppLog.check(orders.buy >= 0, new GameException(R.string.exceGameGeneral));
        // Buying is checked against the store before sale proceeds are added, so selling cannot
        // fund buying in the same turn.
        AppLog.check(orders.buy * tempState.pricePerAcre <= tempState.inStore, new GameException(R.string.exceGameBuyingTooMuch));
		tempState.acres += orders.buy;
		tempState.inStore -= orders.buy * tempState.pricePerAcre;

		AppLog.check(orders.sell >= 0, new GameException(R.string.exceGameGeneral));
        // Checked after the purchase, so acres just bought may also be sold.
        AppLog.check(orders.sell <= tempState.acres, new GameException(R.string.exceGameSellingTooMuch));
		tempState.acres -= orders.sell;
		tempState.inStore += orders.sell * tempState.pricePerAcre;

		AppLog.check(orders.feed >= 0, new GameException(R.string.exceGameGeneral));
        // Feed may use the store as left after buying and selling.
        AppLog.check(orders.feed <= tempState.inStore, new GameException(R.string.exceGameFeedingTooMuch));
		tempState.inStore -= orders.feed;

        AppLog.check(orders.plant >= 0, new GameException(R.string.exceGameGeneral));
        AppLog.check(orders.plant <= tempState.acres, new GameException(R.string.exceGamePlantingTooMuch));

		// Workers can only be used for one job each turn.
		tempState.availWorkers = tempState.population;

		// May spend on a hospital, so the seed check below sees the reduced store.
		tempState = hospitalStage.compute(tempState, orders);

		// planting needs one bushel of seed per two acres
		int seeds = orders.plant / 2;

        // One bushel per two acres, rounded down: 125 acres need 62 bushels.
        AppLog.check(seeds <= tempState.inStore, new GameException(R.string.exceGamePlantingNotInStore));
		tempState.inStore -= seeds;

		// random 1..5 bushels harvested per acre
		tempState.harvestPerAcre = (int)Math.floor(Math.random() * 5) + 1;

		// Rats eat only what is in store before the harvest is added; a granary bought here is
		// paid first.
		tempState = ratsStage.compute(tempState, orders);

		// store some bushels!
		tempState.inStore += tempState.harvestPerAcre * orders.plant;

		// Only coming is taken from the stage result; it sees the store with the new harvest
		// included.
		tempState.coming = comingStage.compute(tempState, orders).coming;

		// number of ppl fed per 20 bushels
		int fiNumFed = orders.feed / 20;

		// total number of ppl starving
		int fiStarving = tempState.population - fiNumFed;
		// 20 bushels feed one person: 1900 bushels for 100 people leave 5 starving.
		if (fiStarving < 0)	fiStarving = 0;

		// total number of ppl NOT starving
		if (fiNumFed > tempState.population) fiNumFed = tempState.population;

		tempState.starving = fiStarving;

		// if this many people are starving, end the game right here.
		if (fiStarving >= tempState.population * 0.45) {
			// Losing at 45% or more starving: 45 of 100 ends the game, and state is not committed.
			listener.onGameLost(new GameState(tempState));
			return;
		}

		// Let's prepare for the following turn
		tempState.totalDead += fiStarving;
		// Folds this year's percentage into a mean over year turns: old mean 10 over 2 years plus
		// 40 gives 20.
		tempState.percentStarve = ((tempState.percentStarve * (tempState.year - 1)) + ((float) fiStarving * 100 / tempState.population)) / tempState.year;

		// Only the fed survive; newcomers are added in advanceTurn.
		tempState.population = fiNumFed;

		// random world event, a plague!
		tempState.plague = Math.random() < 0.15;
		tempState.recalculate();

		state = tempState;
		
		// Listeners see the new state before being told the harvest is done.
		listener.onStateChanged(new GameState(state));

		// game logic is handled, we let the view know to update
		listener.onHarvestDone(new GameState(state));
	}

	/**
	 * Advance to the next turn
	 */
	public void advanceTurn() {
		// Newcomers computed with this turn's harvest join the population only now.
		state.year++;

		// Population only changes after the harvest
		state.population += state.coming;

		// End game?
		if (state.year >= 11) {
			// From year 11 on, no new price, stage effects or rats are rolled.
			state.recalculate();

			listener.onStateChanged(new GameState(state));

            listener.onGameEnd(new GameState(state));
            
			return;
		}

		// random
		state.pricePerAcre = (int)Math.floor(Math.random() * 10) + 17;
		if (state.plague) {
			// The listener sees the population before the plague is applied by the stages' run.
			listener.onPlague(new GameState(state));
		}

		// Walks the whole chain: rolls granary and hospital offers and applies any plague.
		state = currentStage.run(state);

        // Rats come with a 40% chance and act on the next applyOrders.
        state.rats = (Math.random() - 0.6) > 0;

		state.recalculate();

		listener.onStateChanged(new GameState(state));
	}
}
