package com.valnelix.hammurabi.game;

import com.valnelix.hammurabi.error.GameException;

/**
 * RatsStage calculates the impact of rats on the bushels kept in the barn.
 */
public class RatsStage extends TurnStage {
	
	@Override
	public GameState applyEffects(GameState tempState) {
		// Remove the granary options
		tempState.granaryWorkers = 0;
		tempState.granaryPrice = 0;
		
		return tempState;
	}
	
	@Override
	public GameState compute(GameState tempState, Orders orders) throws GameException {
		// then we need to eat the store
		if (tempState.rats) {
			// it's between 25% and 50% of your store
			int multiplier = (Math.random() >= 0.5) ? 2 : 4;
			// Rounded down: 1000 bushels lose 500 or 250.
			tempState.eatenByRats = tempState.inStore / multiplier;
			tempState.inStore -= tempState.eatenByRats;
		} else {
			tempState.eatenByRats = 0;
		}

		return tempState;
	}
	
	/**
	 * Returns a new stage; the receiver only serves as a factory.
	 */
	public TurnStage select(boolean hasGranary) {
		if (hasGranary) {
			return new GranaryStage();
		} else {
			return new RatsStage();
		}
	}
	
}
