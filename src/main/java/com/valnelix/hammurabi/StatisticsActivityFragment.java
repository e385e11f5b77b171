/*
 * Fills the statistics screen once, while its view is created. It formats ten hi-score rows from
 * the shared AppState and marks the row that the last insert filled. It then adds one line per
 * achievement, which the achievement chain reports back through onAchievementShown.
 */
package com.valnelix.hammurabi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnelix.hammurabi.textscale.BaseFragment;

/**
 * Statistics screen: the hi-score list, with the game just inserted marked, and the achievements.
 */
public class StatisticsActivityFragment extends BaseFragment implements AchievementListener {

    /** AppState keeps ten hi-score slots. */
    private static final int SLOTS = 10;

    protected TextView scoresView, achievementsView;

    public interface OnStatisticsFragmentInteractionListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loads the stored scores and achievements first.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_statistics, container, false);
        scoresView = v.findViewById(R.id.textStatisticsScores);
        achievementsView = v.findViewById(R.id.textStatisticsAchievements);

        HiScoreList hiScores = appState.getHiScores();
        StringBuilder scores = new StringBuilder();
        // All ten slots are formatted, numbered from 1, whether or not a game has filled them.
        for (int i = 0; i < SLOTS; ++i) {
            StatisticsEntry entry = (StatisticsEntry) hiScores.get(i);
            scores.append(getString(R.string.statisticsRow, i + 1, entry.formatScore(),
                    entry.formatStarved(), entry.formatAcres(), entry.formatPopulation()));
            // The marker appears only when the last insert found a slot; a game inserted at index
            // 0 gets the marker after row 1.
            if (hiScores.getFound() && hiScores.getReplacedIndex() == i) {
                scores.append(getString(R.string.statisticsNew));
            }
            scores.append('\n');
        }
        scoresView.setText(scores);
        // achievementsView must already be assigned here, since show calls back into
        // onAchievementShown once per achievement, in chain order.
        appState.getAchievements().show(this, hostActivity);
        return v;
    }

    @Override
    public void onAchievementShown(String description, boolean achieved) {
        // Appends rather than replaces, so lines pile up in call order, each ended by a newline.
        achievementsView.append(getString(achieved ? R.string.statisticsAchieved
                : R.string.statisticsNotAchieved, description) + "\n");
    }
}
