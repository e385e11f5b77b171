package com.valnelix.hammurabi.game;

import com.valnelix.hammurabi.R;
import com.valnelix.hammurabi.error.GameException;
import com.valnelix.hammurabi.textscale.AppLog;

/**
 * GranaryStage calculates the impact of rats and the mitigation of having a granary
 */
public class GranaryStage extends RatsStage {
	
	/** The base price of a granary */
	private static final int BASE_PRICE = 100;
	
	/** The linear price coefficient */
	private static final double PRICE_MULTIPLIER = 500;
	
	/** Random range of the number of granary workers */
	private static final int GRANARY_MAX_WORKERS = 20;
	
	/** Base number of workers for the granary */
	private static final int BASE_GRANARY_WORKERS = 10;


	/**
	 * Rolls this turn's offer: 10..29 workers, price 100..599.
	 */
	@Override
	public GameState applyEffects(GameState tempState) {
		// Calculate random levels for this turn.
		tempState.granaryWorkers = BASE_GRANARY_WORKERS + (int)Math.floor(Math.random() * GRANARY_MAX_WORKERS);
		tempState.granaryPrice = BASE_PRICE + (int)Math.floor(Math.random() * PRICE_MULTIPLIER);


		return tempState;
	}
	
	@Override
	public GameState compute(GameState tempState, Orders orders) throws GameException {
		// if we don't have the granary then we buy it here
        if (orders.granary && !tempState.granary) {
            // If we cannot afford it, leave.
            AppLog.check(tempState.granaryPrice <= tempState.inStore, new GameException(R.string.exceGameNotForGranary));
			// Paid before the rats eat, so the price comes from the full store.
			tempState.granary = true;
			tempState.inStore -= tempState.granaryPrice;
        }

		// then we need to eat the store
		if (tempState.rats) {
			// it's between 25% and 50% of your store
			int multiplier = (Math.random() >= 0.5) ? 2 : 4;
			
			if (tempState.granary) {
				// A granary halves the loss: a half becomes a quarter and a quarter an eighth.
				multiplier *= 2;
			}
			
			// Rounded down: 1000 bushels lose 250 or 125 with a granary.
			tempState.eatenByRats = tempState.inStore / multiplier;
			tempState.inStore -= tempState.eatenByRats;
		} else {
			tempState.eatenByRats = 0;
		}

		return tempState;
	}
	
}
