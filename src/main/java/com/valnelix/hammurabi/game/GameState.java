package com.valnelix.hammurabi.game;

import android.os.Bundle;

import com.valnelix.hammurabi.WinningRank;
import com.valnelix.hammurabi.textscale.AppState;

/**
 * Mutable snapshot of one game; copy, save, restore and toString must each list any new field.
 */
public class GameState {
	/**
	 * Shared by all instances; each toString call takes the next number.
	 */
	private static int sequence = 0;
	/**
	 * Fetched anew per instance, never copied.
	 */
	private AppState appState = AppState.getInstance();

	/** Current game year */
	public int year;

	/** Number of people that starved */
	public int starving;

	/** Number of people coming */
	public int coming;

	/** Acres of land that we own */
	public int acres;

	/** Maximum that we can sell */
	public int maxSell;

	/** Maximum that we can buy */
	public int maxBuy;

	/** Maximum that we can plant */
	public int maxPlant;

	/** Maximum that we can feed */
	public int maxFeed;

	/** Bushels harvested per acre */
	public int harvestPerAcre;

	/** Price of an acre of land. Random generated each turn */
	public int pricePerAcre;

	/** Acres per individual citizen */
	public float acresPerCitizen;

	/** Number of bushels eaten by those damn rats */
	public int eatenByRats;

	/** Number of bushels in store */
	public int inStore;

	/** Population */
	public int population;

	/** Assessed heretofore rank */
	public WinningRank assessment;

	/** Were we hit with the plague this year? */
	public boolean plague;

	/** Did the rats show up this year? */
	public boolean rats;

	/** Is the game granary-ed up? */
	public boolean granary;

	/** Number of workers assigned to the granary */
	public int granaryWorkers;

	/** Cost of building the granary */
	public int granaryPrice;

	/** Is the game hospitaling? */
	public boolean hospital;

	/** Number of workers assigned to the hospital */
	public int hospitalWorkers;

	/** Cost of building the hospital */
	public int hospitalPrice;

	/** Available workers (each worker does one thing per turn) */
	public int availWorkers;

	/** Total number of people killed */
	public int totalDead;

	/** Assessment of your performance. Average percentage of people that starved */
	public float percentStarve;

	/** Saved state: the time when the game state was restored or last saved */
	private long startTime;

	/** Saved state: total duration of the game */
	private long duration;


	public GameState() {
		startTime = 0;
		duration = 0;
		reset();
	}

	/**
	 * Field-by-field copy; a field left out here keeps its default in every copy handed to
	 * listeners.
	 */
	public GameState(GameState source) {
		year = source.year;
		starving = source.starving;
		coming = source.coming;
		acres = source.acres;
		maxSell = source.maxSell;
		maxBuy = source.maxBuy;
		maxPlant = source.maxPlant;
		maxFeed = source.maxFeed;
		harvestPerAcre = source.harvestPerAcre;
		pricePerAcre = source.pricePerAcre;
		acresPerCitizen = source.acresPerCitizen;
		eatenByRats = source.eatenByRats;
		inStore = source.inStore;
		population = source.population;
        plague = source.plague;
		rats = source.rats;
		granary = source.granary;
		granaryWorkers = source.granaryWorkers;
		granaryPrice = source.granaryPrice;
		hospital = source.hospital;
		hospitalWorkers = source.hospitalWorkers;
		hospitalPrice = source.hospitalPrice;
		totalDead = source.totalDead;
		percentStarve = source.percentStarve;
		assessment = source.assessment;
		availWorkers = source.availWorkers;
		duration = source.duration;
		startTime = source.startTime;
	}

	/**
	 * Keys must match save(); missing keys fall back to these defaults, not the ones in reset().
	 */
	public void restore(Bundle bundle) {
		// Restore game state from the bundle.
		assessment = WinningRank.fromIndex(bundle.getInt("mpAssessment", 0));
		year = bundle.getInt("miYear", 0);
		starving = bundle.getInt("miStarving", 0);
		coming = bundle.getInt("miComing", 2);
		population = bundle.getInt("miPopulation", 100);
		plague = bundle.getBoolean("mbPlague", false);
		rats = bundle.getBoolean("mbRats", false);
		granary = bundle.getBoolean("mb_granary", false);
		granaryWorkers = bundle.getInt("mb_granary_workers", 0);
		granaryPrice = bundle.getInt("mb_granary_price", 0);
		hospital = bundle.getBoolean("mb_hospital", false);
		hospitalWorkers = bundle.getInt("mb_hospital_workers", 0);
		hospitalPrice = bundle.getInt("mb_hospital_price", 0);
		acres = bundle.getInt("miAcres", 0);
		harvestPerAcre = bundle.getInt("miHarvestBushelsPerAcre", 0);
		pricePerAcre = bundle.getInt("miPriceBushelsPerAcre", 0);
		eatenByRats = bundle.getInt("miEatenByRats", 0);
		inStore = bundle.getInt("miInStore", 0);
		totalDead = bundle.getInt("miTotalDead", 0);
		percentStarve = bundle.getFloat("mfPercentStarve", 0);
		acresPerCitizen = bundle.getFloat("mfAcresPerCitizen", 0);
		maxSell = bundle.getInt("miMaxSell", 0);
		maxBuy = bundle.getInt("miMaxBuy", 0);
		maxPlant = bundle.getInt("miMaxPlant", 0);
		maxFeed = bundle.getInt("miMaxFeed", 0);
		availWorkers = bundle.getInt("miAvailWorkers", 0);
		// Timing restarts now, so duration counts only time in play after restoring.
		startTime = System.currentTimeMillis();
		duration = bundle.getLong("mlDuration", 0);
	}

	public void save(Bundle bundle) {
		// Store the game state in the bundle.
		bundle.putInt("mpAssessment", WinningRank.toIndex(assessment));
		bundle.putInt("miYear", year);
		bundle.putInt("miStarving", starving);
		bundle.putInt("miComing", coming);
		bundle.putInt("miPopulation", population);
		bundle.putBoolean("mbPlague", plague);
		bundle.putBoolean("mbRats", rats);
		bundle.putBoolean("mb_granary", granary);
		bundle.putInt("mb_granary_price", granaryPrice);
		bundle.putInt("mb_granary_workers", granaryWorkers);
		bundle.putBoolean("mb_hospital", hospital);
		bundle.putInt("mb_hospital_price", hospitalPrice);
		bundle.putInt("mb_hospital_workers", hospitalWorkers);
		bundle.putInt("miAcres", acres);
		bundle.putInt("miHarvestBushelsPerAcre", harvestPerAcre);
		bundle.putInt("miPriceBushelsPerAcre", pricePerAcre);
		bundle.putInt("miEatenByRats", eatenByRats);
		bundle.putInt("miInStore", inStore);
		bundle.putInt("miTotalDead", totalDead);
		bundle.putFloat("mfPercentStarve", percentStarve);
		bundle.putFloat("mfAcresPerCitizen", acresPerCitizen);
		bundle.putInt("miMaxSell", maxSell);
		bundle.putInt("miMaxBuy", maxBuy);
		bundle.putInt("miMaxPlant", maxPlant);
		bundle.putInt("miMaxFeed", maxFeed);
		bundle.putInt("miAvailWorkers", availWorkers);

		// Adds the time since startTime to the stored duration, and counts on from now.
		long now = System.currentTimeMillis();
		duration += now - startTime;
		startTime = now;
		bundle.putLong("mlDuration", duration);
	}

	/**
	 * Starting game: 95 people, 5 coming, 1000 acres, 2800 bushels, land at 20.
	 */
	public void reset() {
		year = 0;
		starving = 0;
		coming = 5;
		population = 95;
		plague = false;
		rats = false;
		granary = false;
		granaryPrice = 100;
		granaryWorkers = 20;
		hospital = false;
		hospitalPrice = 200;
		hospitalWorkers = 25;
		acres = 1000;
		harvestPerAcre = 3;
		pricePerAcre = 20;
		eatenByRats = 200;
		inStore = 2800;
		totalDead = 0;
		percentStarve = 0.0f;
		startTime = System.currentTimeMillis();
		duration = 0;
		availWorkers = population;

		recalculate();
	}

	/**
	 * Update following changes of state (e.g. from a new turn)
	 */
	public void recalculate() {
		// Derives the order limits: 2800 bushels at 20 per acre allow buying 140 acres.
		maxSell = acres;
		maxBuy = inStore / pricePerAcre;
		maxPlant = acres;
		maxFeed = inStore;

		// Float division, so a population of zero gives infinity instead of throwing.
		acresPerCitizen = (float) acres / population;

		assessment = WinningRank.fromStats(percentStarve, acresPerCitizen);
		// Every turn starts with the whole population free to work.
		availWorkers = population;
	}

	@Override
	public String toString() {
		// Semicolon-separated log line; each call advances sequence.
		String outStr = appState.appStarts + ";" + sequence + ";";

		outStr += year + ";" + starving + ";" + coming + ";"
				+ population + ";" + plague + ";" + rats + ";"
				+ granary + ";" + granaryWorkers + ";" + granaryPrice + ";"
				+ hospital + ";" + hospitalWorkers + ";" + hospitalPrice + ";"
				+ acres + ";" + harvestPerAcre + ";" + eatenByRats + ";"
				+ inStore + ";"
				+ totalDead + ";" + percentStarve + ";" + acresPerCitizen + ";";

		outStr += maxSell + ";" + maxBuy + ";" + maxPlant + ";" + maxFeed + ";";
		outStr += startTime + ";" + duration;

		sequence += 1;

		return outStr;
	}
}
