package com.valnelix.hammurabi.game;

import com.valnelix.hammurabi.error.GameException;

/**
 * The base class for all turn processing stages.
 * 
 * Every stage will simulate the effects of the selected features of this game and their impact on the state of the game.
 * Each subclass implements a specific feature of the game such as the granary as a protection from rats.
 * Chaining of stage can then build complex behaviors.
 */
public abstract class TurnStage {
	/**
	 * Must be set before run() on any stage except NoopStage.
	 */
	private TurnStage next;

	/**
	 * Applies this stage's effects, then hands the result down the chain; NoopStage ends it.
	 */
	public GameState run(GameState tempState) {
		GameState newState = applyEffects(tempState);
		return next.run(newState);
	}

	/**
	 * Apply this stage's special changes to the state, for example epidemic.
	 * 
	 * @param tempState the state to update.
	 * @return the updated state.
	 */
	protected abstract GameState applyEffects(GameState tempState);

	/**
	 * Compute this stage's changes on the game according to the user's orders, for example building a granary.
	 * 
	 * @param tempState the starting point
	 * @param orders the user's orders
	 * @return the state with this stages' changes.
	 * @throws GameException if there is an error
	 */
	public abstract GameState compute(GameState tempState, Orders orders) throws GameException;

	/**
	 * Set the next stage after this one in the chain of stages
	 * @param next the next stage to run after this one
	 */
	public void setNext(TurnStage next) {
		// Links only run(); compute() is called on each stage directly by GameController.
		this.next = next;
	}
}
