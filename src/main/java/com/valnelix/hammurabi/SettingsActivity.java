package com.valnelix.hammurabi;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. It writes the preferences that AppState.load reads.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
