package com.valnelix.hammurabi;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valnelix.hammurabi.textscale.AppState;

/**
 * Activity that hosts the statistics screen on its own, on screens too small for two panes.
 */
public class StatisticsActivity extends FragmentActivity
        implements StatisticsActivityFragment.OnStatisticsFragmentInteractionListener {

    public StatisticsActivity() {
        // Obtains the AppState singleton at construction, before onCreate inflates any fragment
        // that reads it.
        AppState.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_statistics);
    }
}
