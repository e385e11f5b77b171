package com.valnelix.hammurabi.textscale;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/** This model of a Fragment layer is one in which a new
 * Activity is started for the requested screen.
 */
public class IntentFragmentLayer extends FragmentLayer {

    @Override
    public void launch(FragmentActivity activity, int id, Class<?> activityClass, Class<?> fragmentClass) {
        Intent action = new Intent(activity, activityClass);
        activity.startActivity(action);
    }

}
