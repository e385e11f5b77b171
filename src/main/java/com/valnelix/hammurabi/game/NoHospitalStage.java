package com.valnelix.hammurabi.game;

import com.valnelix.hammurabi.R;
import com.valnelix.hammurabi.error.GameException;
import com.valnelix.hammurabi.textscale.AppLog;

/**
 * NoHospitalStage calculates firstly how changing workforce will affect farming as well as the impact of plague.
 */
public class NoHospitalStage extends TurnStage {
	private static final double BASE_EPIDEMIC_MULTIPLIER = 0.5f;

	@Override
	protected GameState applyEffects(GameState tempState) {
		// the plague kills half of the population
		if (tempState.plague) {
			// Compound assignment truncates: 95 people become 47.
			tempState.population *= BASE_EPIDEMIC_MULTIPLIER;
		}
		// No hospital workers, no prices.
		tempState.hospitalWorkers = 0;
		tempState.hospitalPrice = 0;

		return tempState;
	}

	@Override
	public GameState compute(GameState tempState, Orders orders) throws GameException {
		// each worker can plant 10 acres
        AppLog.check(orders.plant <= 10 * tempState.availWorkers, new GameException(R.string.exceGamePlantingNotEnoughWorkers));

		return tempState;
	}

	/**
	 * Returns a new stage; the receiver only serves as a factory.
	 */
	public TurnStage select(boolean hasHospital) {
		if (hasHospital) {
			return new HospitalStage();
		} else {
			return new NoHospitalStage();
		}
	}
}
