/*
 * Hosts the main screen and implements the listener interfaces its fragments check for, and
 * prepares the shared AppState. On create it hands the vibrator and itself to AppState. On every
 * start it reloads stored state, clears found hi-score marks and tells the fragment layer whether
 * the layout has a visible right pane.
 */
package com.valnelix.hammurabi;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valnelix.hammurabi.textscale.AppLog;
import com.valnelix.hammurabi.textscale.AppState;

/**
 * GameFragment and HowToPlayFragment cast their host to these interfaces on attach, so removing
 * one makes that fragment fail to attach.
 */
public class HammurabiActivity extends FragmentActivity
    implements OtherApplicationsFragment.OnOAFragmentInteractionListener,
        StatisticsActivityFragment.OnStatisticsFragmentInteractionListener,
        HowToPlayFragment.OnHowToPlayInteractionListener, GameFragment.OnGameInteractionListener {
    private Vibrator vibrator;
    private AppState appState = AppState.getInstance();

    @Override
    public void onDialogClosed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.logInfo("HammurabiActivity", "HammurabiActivity.onCreate called");
        super.onCreate(savedInstanceState);
        this.vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
        // init runs before setContentView, so AppState already holds the vibrator and this
        // activity when the layout is inflated.
        appState.init(vibrator, this);
        setContentView(R.layout.activity_hammurabi);
        boolean isTwoPane;
        View otherScreenContainer = findViewById(R.id.ma_right);
        // Two-pane means the layout has an ma_right container and it is visible; that is the pane
        // the home screen launches into. If the container is missing or hidden, the layout is
        // single-pane.
        isTwoPane = (null != otherScreenContainer && otherScreenContainer.getVisibility() == View.VISIBLE );
        appState.initFragmentLayer(isTwoPane);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_hammurabi, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart(){
        super.onStart();
        // onStart reloads state and repeats the pane check, so the fragment layer is told again
        // each time the activity becomes visible.
        appState.load(this);
        appState.getHiScores().clearFound();
        boolean twoPane;
        View otherScreenContainer = findViewById(R.id.ma_right);

        twoPane = (null != otherScreenContainer && otherScreenContainer.getVisibility() == View.VISIBLE );
        appState.initFragmentLayer(twoPane);
    }
}
