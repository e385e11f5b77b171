package com.valnelix.hammurabi.game;

import com.valnelix.hammurabi.textscale.AppLog;

public class SurplusComingStage extends ComingStage {

	@Override
	public GameState compute(GameState tempState, Orders orders) {
		GameState newState = new GameState(tempState);

		// Surplus feeding
		int fiSurplus = orders.feed - (tempState.population * 20);

		AppLog.logDebug("Coming: fiSurplus = " + fiSurplus);

		// Surplus of people coming from the good feeding
		int fiComing = 0;
		if (fiSurplus > 0) {
			fiComing = fiSurplus / 25;
		}
		AppLog.logDebug("Coming: fiComing = " + fiComing);

		// Surplus land
		int fiSurplusLand = tempState.acres - (tempState.population * 10);

		// Surplus of people coming from the good land surplus
		int fiComingFromLand = 0;
		if (fiSurplusLand > 0) {
			// Land beyond 10 acres per head brings one per 30: 1000 acres and 95 people leave 50,
			// bringing 1.
			fiComingFromLand = fiSurplusLand / 30;
		}

		// Add the coming from land.
		fiComing += fiComingFromLand;

		AppLog.logDebug("Coming: fiSurplusLand = " + fiSurplusLand);
		AppLog.logDebug("Coming: fiComing = " + fiComing);

		// Add a random factor
		fiComing += (int) (Math.floor(Math.random() * 5 + 1) * (newState.acres * BASE_MULTIPLIER + newState.inStore) / (newState.population * 100.0));

		AppLog.logDebug("Coming after random: fiComing = " + fiComing);

		// But if we have starving, no-one comes
		if (fiSurplus < 0) {
			// Halved whenever feed falls below 20 per head; an exact match is not halved.
			fiComing /= 2;
		}
		AppLog.logDebug("Coming after starving check: fiComing = " + fiComing);

		newState.coming = fiComing;

		return newState;
	}
}
