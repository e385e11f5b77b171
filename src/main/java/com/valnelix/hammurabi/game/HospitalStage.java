package com.valnelix.hammurabi.game;

import com.valnelix.hammurabi.R;
import com.valnelix.hammurabi.error.GameException;
import com.valnelix.hammurabi.textscale.AppLog;

/**
 * HospitalStage calculates firstly how changing workforce will affect farming as well as the impact of plague. Furthermore
 * it introduces a new game option to buy a hospital, which reduces deaths due to disease.
 */
public class HospitalStage extends NoHospitalStage {

	/** The multiplier for epidemic without hospital */
	private static final double BASE_EPIDEMIC_MULTIPLIER = 0.5f;

	/** The linear price coefficient */
	private static final double PRICE_MULTIPLIER = 600;

	/** The base price of the hospital */
	private static final int BASE_PRICE = 200;

	/** Random range of the number of hospital workers */
	private static final int HOSPITAL_MAX_WORKERS = 20;

	/** Base number of workers for the hospital */
	private static final int BASE_HOSPITAL_WORKERS = 10;

	/** The epidemic coefficient when there is a hospital */
	private static final double WITH_HOSPITAL_MULTIPLIER = 0.75f;

	@Override
	protected GameState applyEffects(GameState tempState) {
		// the plague kills part of the population, fewer with a hospital
		if (tempState.plague) {
			// The compound assignment truncates back to int: 95 people become 71 with a hospital,
			// 47 without.
			tempState.population *= (tempState.hospital ? WITH_HOSPITAL_MULTIPLIER : BASE_EPIDEMIC_MULTIPLIER);
		}

		// Generate the hospital options.
		tempState.hospitalWorkers = BASE_HOSPITAL_WORKERS + (int)Math.floor(Math.random() * HOSPITAL_MAX_WORKERS);
		// Offers 10..29 workers and a price of 200..799 this turn.
		tempState.hospitalPrice = BASE_PRICE + (int) Math.floor(Math.random() * PRICE_MULTIPLIER);

		return tempState;
	}

	@Override
	public GameState compute(GameState tempState, Orders orders) throws GameException {
		// A hospital raises planting to 11 acres per worker.
		int plantLimitFactor = tempState.hospital ? 11 : 10;

        // Checked before any hospital staff are taken off the available workers.
        AppLog.check(orders.plant <= plantLimitFactor * tempState.availWorkers, new GameException(R.string.exceGamePlantingNotEnoughWorkers));
		
		// Bought at most once; staff come out of this turn's workers.
		if (orders.hospital && !tempState.hospital) {
			tempState.availWorkers -= tempState.hospitalWorkers;
			// If we cannot afford it, leave.
            AppLog.check(tempState.hospitalPrice <= tempState.inStore, new GameException(R.string.exceGameNotForHospital));
			tempState.hospital = true;
			tempState.inStore -= tempState.hospitalPrice;
		}

		return tempState;
	}
}
