package com.valnelix.hammurabi;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valnelix.hammurabi.textscale.AppState;

/**
 * Activity that hosts the game screen on its own, on screens too small for two panes.
 */
public class GameActivity extends FragmentActivity
        implements GameFragment.OnGameInteractionListener {

    public GameActivity() {
        // Obtains the AppState singleton at construction, before onCreate inflates any fragment
        // that reads it.
        AppState.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);
    }

    /**
     * Called only after the game-over dialogs: the finished game is closed, so Back from the
     * statistics screen does not return to it.
     */
    @Override
    public void onDialogClosed() {
        finish();
    }
}
