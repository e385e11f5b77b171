/*
 * Shows the home menu and runs the start-up checks. Four buttons vibrate and ask the fragment
 * layer to open a screen in the ma_right pane, passing both an activity class and a fragment
 * class. Settings always opens SettingsActivity directly. Each resume shows the version label,
 * then takes one of three paths: a first start shows a license dialog that must be answered, a
 * changed version shows a news dialog, and any other start counts the start and saves.
 */
package com.valnelix.hammurabi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.valnelix.hammurabi.dialog.ExceptionDialog;
import com.valnelix.hammurabi.dialog.GameSessionListener;
import com.valnelix.hammurabi.textscale.AppLog;
import com.valnelix.hammurabi.textscale.BaseFragment;

public class HammurabiActivityFragment extends BaseFragment implements GameSessionListener {
    static final String TAG  = HammurabiActivityFragment.class.getSimpleName();

    protected TextView versionView;
    protected Button newGameButton, statisticsButton, instructionsButton, settingsButton, otherAppsButton;

    public HammurabiActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_hammurabi, container, false);
        versionView = v.findViewById(R.id.textVersion);
        newGameButton = v.findViewById(R.id.buttonNewGame);
        statisticsButton = v.findViewById(R.id.buttonStatistics);
        instructionsButton = v.findViewById(R.id.buttonInstructions);
        settingsButton = v.findViewById(R.id.buttonSettings);
        otherAppsButton = v.findViewById(R.id.buttonOtherApplications);
        ImageView imageView = v.findViewById(R.id.imageLogo);
        // Each launch names the right-pane container together with an activity class and a
        // fragment class; both go to AppState's fragment layer, which the host set up with the
        // two-pane flag.
        instructionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appState.vibration.vibrate();
                appState.getFragmentLayer()
                        .launch(hostActivity, R.id.ma_right, HowToPlayActivity.class, HowToPlayFragment.class);
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appState.vibration.vibrate();
                // Settings does not go through the fragment layer, so it opens as a separate
                // activity in either layout.
                Intent intent = new Intent(hostActivity, SettingsActivity.class);
                startActivity(intent);
            }
        });

        otherAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appState.vibration.vibrate();
                appState.getFragmentLayer()
                        .launch(hostActivity, R.id.ma_right, OtherApplications.class, OtherApplicationsFragment.class);
            }
        });

        statisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appState.vibration.vibrate();
                appState.getFragmentLayer()
                        .launch(hostActivity, R.id.ma_right, StatisticsActivity.class, StatisticsActivityFragment.class);
            }
        });

        // New game opens GameFragment, which advances to the first year when it is created without
        // saved state.
        newGameButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                appState.vibration.vibrate();
                appState.getFragmentLayer()
                        .launch(hostActivity, R.id.ma_right, GameActivity.class, GameFragment.class);
            }
        });
        return  v;
    }


    @Override
    public void onDialogAttached() {
        // nothing to do.
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDialogDismissed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        versionView.setText(appState.getVersionLabel());
        AppLog.logInfo(TAG, "mConfig.isFirstStart() = " + appState.isFirstStart());
        AppLog.logInfo(TAG, "mConfig.miAppStarts = " + appState.appStarts);
        // First time dialog
        if (appState.isFirstStart()) {
            AlertDialog.Builder licenseDialog = new AlertDialog.Builder(getActivity());
            licenseDialog.setTitle(getString(R.string.textLicense));
            licenseDialog.setMessage(getString(R.string.textLicenseAgreement));
            // The dialog cannot be cancelled, and its key listener returns true for every key, so
            // the back key cannot dismiss it; only the two buttons close it.
            licenseDialog.setCancelable(false);
            licenseDialog.setPositiveButton(getString(R.string.textOK), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Accepting counts the start, marks the current version as seen and saves all
                    // of it.
                    dialog.dismiss();
                    Toast.makeText(getActivity(), getString(R.string.textEnjoy), Toast.LENGTH_SHORT).show();
                    appState.appStarted();
                    appState.markVersionSeen();
                    appState.save(getActivity());
                }
            });
            licenseDialog.setNegativeButton(getString(R.string.textGoAway), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining finishes the host activity; this button saves nothing.
                    getActivity().finish();
                    dialog.dismiss();
                }
            });
            licenseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            AlertDialog alertLicenseAgreement202009 = licenseDialog.create();
            alertLicenseAgreement202009.show();
        } else if (appState.hasVersionChanged()){

            appState.markVersionSeen();
            appState.save(getActivity());
            FragmentManager fm = hostActivity.getSupportFragmentManager();
            ExceptionDialog ed = new ExceptionDialog();
            // News reuses ExceptionDialog and the plague tag, with the news text id and no game
            // state passed to the hooks.
            appState.getDialogHooks().show(this, R.string.textNews, null, getString(R.string.tagGamePlagueDialog));
            ed.show(fm, getString(R.string.tagGamePlagueDialog));
        } else{
            // An ordinary start only counts the start and saves it.
            appState.appStarted();
            appState.save(getActivity());
        }
    }
}
