package com.valnelix.hammurabi;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.valnelix.hammurabi.textscale.AppState;

/**
 * Activity that hosts the other-applications screen on its own. It implements the listener of
 * OtherApplicationsFragment, as the main activity does.
 */
public class OtherApplications extends FragmentActivity
        implements OtherApplicationsFragment.OnOAFragmentInteractionListener {

    public OtherApplications() {
        // Obtains the AppState singleton at construction, before onCreate inflates any fragment
        // that reads it.
        AppState.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_applications);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_other_applications, menu);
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
}
