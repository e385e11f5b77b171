package com.valnelix.hammurabi.game;

/**
 * ComingStage calculates how many new citizens arrive each year, based on the land owned and the
 * bushels in store per citizen.
 */
public class ComingStage extends TurnStage {
	/**
	 * Weight of an acre against a bushel when scoring wealth per citizen.
	 */
	protected static final int BASE_MULTIPLIER = 20;

	@Override
	public GameState applyEffects(GameState tempState) {
		// Do nothing by default.
		return tempState;
	}

	@Override
	public GameState compute(GameState tempState, Orders orders) {
		// Factor 3 with 1000 acres, 2800 bushels and 95 people gives 3*22800/9500, or 7.
		GameState newState = new GameState(tempState);

		// Random factor 1..5 scaled by the value of land and store per citizen
		newState.coming = (int) (Math.floor(Math.random() * 5 + 1)
				* (newState.acres * BASE_MULTIPLIER + newState.inStore) / (newState.population * 100.0));

		return newState;
	}

	/**
	 * Returns a new stage; the receiver only serves as a factory.
	 */
	public TurnStage select(boolean hasSurplus) {
		if (hasSurplus) {
			return new SurplusComingStage();
		} else {
			return new ComingStage();
		}
	}
}
