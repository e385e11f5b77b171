/*
 * Shared helpers for the Robolectric tests. Every step that clicks, starts or commits is followed
 * by idling the main looper, so posted work such as fragment transactions and dialogs has run
 * before a test reads views. The helpers read and write the app's default shared preferences; that
 * is how a test sets up the player's past and checks what the app stored.
 */
package com.valnelix.hammurabi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valnelix.hammurabi.game.GameState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts screens and plays them as a player would. */
final class Play {
    /**
     * Version that click stores through seenBefore; tests that build the start screen themselves
     * use it too.
     */
    static final int VERSION_CODE = 2;

    private Play() {
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores a player who has accepted the licence and started the given version. */
    static void seenBefore(int version) {
        prefs().edit().putInt("prefAppStarts", 3).putInt("prefVersion", version).commit();
    }

    static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HammurabiActivity start() {
        HammurabiActivity activity = Robolectric.setupActivity(HammurabiActivity.class);
        idle();
        return activity;
    }

    /** Clicks a start-screen button of a returning player; gives the start screen. */
    static HammurabiActivity click(int buttonId) {
        // Stored first, so the start screen is built for a returning player.
        seenBefore(VERSION_CODE);
        HammurabiActivity activity = start();
        activity.findViewById(buttonId).performClick();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected)
            throws Exception {
        // The intent is null if the activity started nothing, and the next line then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> started = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Classes are compared by identity, and a different activity fails the test with its name.
        if (started != expected) {
            throw new AssertionError("started " + started);
        }
        // setup drives the new activity from creation to the resumed state, with the same intent.
        ActivityController<T> controller = Robolectric.buildActivity(started, intent).setup();
        idle();
        return controller;
    }

    static GameFragment game(FragmentActivity activity) {
        // A GameActivity holds the game in its own fragment slot; on the start screen the game is
        // in the right pane.
        return (GameFragment) activity.getSupportFragmentManager().findFragmentById(
                activity instanceof GameActivity ? R.id.fragmentGame : R.id.ma_right);
    }

    /** Puts a game restored from the given state into the right pane, as recreation would. */
    static GameFragment restoredGame(HammurabiActivity twoPane, GameState state) {
        Bundle saved = new Bundle();
        // The state goes into a Bundle, through a Parcel, and back as a Fragment.SavedState, the
        // form a fragment receives when it is recreated.
        state.save(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        // Rewinds the parcel so reading starts at the written Bundle.
        parcel.setDataPosition(0);
        GameFragment game = new GameFragment();
        game.setInitialSavedState(Fragment.SavedState.CREATOR.createFromParcel(parcel));
        // commitNow runs the transaction at once, so the game's views exist when this returns.
        twoPane.getSupportFragmentManager().beginTransaction().replace(R.id.ma_right, game).commitNow();
        return game;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the four orders and gives them. */
    static void order(Activity activity, String sell, String buy, String plant, String feed) {
        ((TextView) activity.findViewById(R.id.et_gameSellLand)).setText(sell);
        ((TextView) activity.findViewById(R.id.et_gameBuyLand)).setText(buy);
        ((TextView) activity.findViewById(R.id.et_gamePlantLand)).setText(plant);
        ((TextView) activity.findViewById(R.id.et_gameFeed)).setText(feed);
        // All four fields are filled first, any of them possibly empty, and then the orders button
        // gives them.
        activity.findViewById(R.id.buttonGameOrders).performClick();
        idle();
    }

    /** Closes the plague message that a new year may bring. */
    static void dismissPlague(FragmentActivity activity) {
        DialogFragment plague = dialog(activity, "gamePlagueDialog");
        // Skips when no plague dialog was added or it is no longer showing.
        if (plague != null && plague.getDialog() != null) {
            ok(plague, R.id.buttonExceptionGameDialogOK);
        }
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Null when no fragment has that tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String dialogText(DialogFragment dialog, int id) {
        // Needs a showing dialog, since getDialog gives null after dismissal.
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    static void ok(DialogFragment dialog, int okId) {
        dialog.getDialog().findViewById(okId).performClick();
        idle();
    }
}
