/*
 * Terminal stage of the chain; every method returns the given state unchanged.
 */
package com.valnelix.hammurabi.game;

/**
 * NoopStage calculates nothing; it ends the chain of stages.
 */
public class NoopStage extends TurnStage {

	/**
	 * Stops the chain here, because no next stage is ever set on this one.
	 */
	@Override
	public GameState run(GameState tempState) {
		return tempState;
	}
	
	@Override
	protected GameState applyEffects(GameState tempState) {
		return tempState;
	}

	@Override
	public GameState compute(GameState tempState, Orders orders) {
		return tempState;
	}
	
	public TurnStage select(boolean hasHospital) {
		return new NoopStage();
	}
}
