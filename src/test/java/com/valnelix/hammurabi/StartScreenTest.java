package com.valnelix.hammurabi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnelix.hammurabi.dialog.ExceptionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start screen as a player meets it: licence, counted starts, news, version and menu. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    static final int VERSION_CODE = 2;

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores a player who has accepted the licence and started the given version. */
    static void seenBefore(int version) {
        prefs().edit().putInt("prefAppStarts", 3).putInt("prefVersion", version).commit();
    }

    static HammurabiActivity start() {
        HammurabiActivity activity = Robolectric.setupActivity(HammurabiActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartShowsLicenceThatBackCannotCloseAndOkCountsTheStart() {
        HammurabiActivity activity = start();
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(licence.isShowing());
        assertEquals("Licence", shadowOf(licence).getTitle());
        licence.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        licence.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(licence.isShowing());
        assertFalse(prefs().contains("prefAppStarts"));

        licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(licence.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("Enjoy your reign!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getInt("prefAppStarts", 0));
        assertEquals(VERSION_CODE, prefs().getInt("prefVersion", 0));
    }

    @Test
    public void goAwayClosesTheAppAndSavesNothing() {
        HammurabiActivity activity = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(prefs().contains("prefAppStarts"));
        assertFalse(prefs().contains("prefVersion"));
    }

    @Test
    public void laterStartIsCountedWithoutDialog() {
        seenBefore(VERSION_CODE);
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, prefs().getInt("prefAppStarts", 0));
    }

    @Test
    public void newVersionShowsNewsOnceWithoutCounting() {
        seenBefore(VERSION_CODE - 1);
        HammurabiActivity activity = start();
        ExceptionDialog news = (ExceptionDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("gamePlagueDialog");
        assertTrue(news.getDialog().isShowing());
        assertEquals(activity.getString(R.string.textNews), ((TextView) news.getDialog().findViewById(R.id.textExceptionGameDialogText)).getText().toString());
        assertEquals(3, prefs().getInt("prefAppStarts", 0));
        assertEquals(VERSION_CODE, prefs().getInt("prefVersion", 0));
        news.getDialog().findViewById(R.id.buttonExceptionGameDialogOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(news.getDialog());

        HammurabiActivity again = start();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("gamePlagueDialog"));
        assertEquals(4, prefs().getInt("prefAppStarts", 0));
    }

    @Test
    public void startScreenShowsVersionButtonsAndMenu() {
        seenBefore(VERSION_CODE);
        HammurabiActivity activity = start();
        assertEquals("Version 1.1", ((TextView) activity.findViewById(R.id.textVersion)).getText().toString());
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.buttonNewGame).getParent();
        for (int id : new int[] {R.id.buttonNewGame, R.id.buttonStatistics, R.id.buttonInstructions,
                R.id.buttonSettings, R.id.buttonOtherApplications}) {
            assertNotNull(buttons.findViewById(id));
        }
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
