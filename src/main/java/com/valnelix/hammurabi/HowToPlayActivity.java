package com.valnelix.hammurabi;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valnelix.hammurabi.textscale.AppState;

/**
 * Activity that hosts the instructions on their own, on screens too small for two panes.
 */
public class HowToPlayActivity extends FragmentActivity
        implements HowToPlayFragment.OnHowToPlayInteractionListener {

    public HowToPlayActivity() {
        // Obtains the AppState singleton at construction, before onCreate inflates any fragment
        // that reads it.
        AppState.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_play);
    }
}
