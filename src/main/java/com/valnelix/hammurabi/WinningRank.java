/*
 * Ranks a finished game into one of four levels from its starvation percentage and acres per
 * citizen. Each level carries a message string resource, and levels convert to and from the
 * indices 0 to 3.
 */
package com.valnelix.hammurabi;

import java.security.InvalidParameterException;

/**
 * WinningRank is an enumerated type for use in winning rankings.
 *
 * @see StatisticsEntry
 */

public enum WinningRank {

    /* Used to quickly and easily compare game results to one another. */
    POOR,
    MEDIOCRE,
    AVERAGE,
    FANTASTIC;

    private int messageResId;

    static {
        // Runs once after all four constants exist, giving each one its message resource.
        WinningRank.POOR.messageResId = R.string.winningResultPoor;
        WinningRank.MEDIOCRE.messageResId = R.string.winningResultMediocre;
        WinningRank.AVERAGE.messageResId = R.string.winningResultAverage;
        WinningRank.FANTASTIC.messageResId = R.string.winningResultFantastic;
    }

    /**
     * Bands are tested worst first and the first match wins, using the same limits as
     * StatisticsEntry scoring. Example: 5 percent starved with 12 acres fails the first two tests
     * and meets the third, giving AVERAGE.
     */
    public static WinningRank fromStats(float percentStarve, float acresPerCitizen) {
        if (percentStarve > 33.0f || acresPerCitizen < 7.0f) {
            return WinningRank.POOR;
        } else if ((percentStarve > 10.0f || acresPerCitizen < 9.0f)) {
            return WinningRank.MEDIOCRE;
        } else if ((percentStarve > 3.0f || acresPerCitizen < 10.0f)) {
            return WinningRank.AVERAGE;
        } else {
            return WinningRank.FANTASTIC;
        }
    }

    /**
     * Any index outside 0 to 3 throws InvalidParameterException; toIndex is the inverse mapping.
     */
    public static WinningRank fromIndex(int index) {
        switch (index) {
            case 0: return WinningRank.POOR;
            case 1: return WinningRank.MEDIOCRE;
            case 2: return WinningRank.AVERAGE;
            case 3: return WinningRank.FANTASTIC;
            default: throw new InvalidParameterException();
        }
    }

    public static int toIndex(WinningRank rank) {
        switch (rank) {
            case POOR: return 0;
            case MEDIOCRE: return 1;
            case AVERAGE: return 2;
            case FANTASTIC: return 3;
            default: throw new InvalidParameterException();
        }
    }

    public int getMessageResId() {
        return messageResId;  // Return an integer, string resource ID
    }
}
