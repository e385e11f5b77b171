/*
 * Tests the start screen through Robolectric: the licence dialog on a first start, the start
 * counter and stored version in preferences, the news dialog after a version change, and the
 * version label, buttons and options menu. Each test starts the activity through Play, sometimes
 * after Play.seenBefore has marked an earlier version as seen, then reads shared preferences,
 * dialogs and toasts to check what the player meets.
 */
package com.valnelix.hammurabi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valnelix.hammurabi.dialog.ExceptionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start screen as a player meets it: licence, counted starts, news, version and menu. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The tests compare the stored prefVersion against this value, so it comes from the same
     * source the start-up code is checked against.
     */
    private static final int VERSION_CODE = Play.VERSION_CODE;

    @Test
    public void firstStartShowsLicenceThatBackCannotCloseAndOkCountsTheStart() {
        HammurabiActivity activity = Play.start();
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(licence.isShowing());
        assertEquals("Licence", shadowOf(licence).getTitle());
        // A full back press, key down then key up, is sent straight to the dialog; it must stay
        // open and nothing may be stored yet.
        licence.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        licence.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(licence.isShowing());
        assertFalse(Play.prefs().contains("prefAppStarts"));

        // Play.idle runs the work the click posts, so the dismissal, toast and preference writes
        // are done before they are checked.
        licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Play.idle();
        assertFalse(licence.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("Enjoy your reign!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Play.prefs().getInt("prefAppStarts", 0));
        assertEquals(VERSION_CODE, Play.prefs().getInt("prefVersion", 0));
    }

    @Test
    public void goAwayClosesTheAppAndSavesNothing() {
        HammurabiActivity activity = Play.start();
        // The negative button refuses the licence: the activity must finish, and neither the start
        // count nor the version may be written.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Play.idle();
        assertTrue(activity.isFinishing());
        assertFalse(Play.prefs().contains("prefAppStarts"));
        assertFalse(Play.prefs().contains("prefVersion"));
    }

    @Test
    public void laterStartIsCountedWithoutDialog() {
        // With the current version already seen, a start should be counted directly; the expected
        // 4 here and the 3 in the news test imply three earlier starts before this one.
        Play.seenBefore(VERSION_CODE);
        Play.start();
        // A null here means no AlertDialog was shown at all during this start, not merely that one
        // was closed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, Play.prefs().getInt("prefAppStarts", 0));
    }

    @Test
    public void newVersionShowsNewsOnceWithoutCounting() {
        Play.seenBefore(VERSION_CODE - 1);
        HammurabiActivity activity = Play.start();
        // The news is looked up as a fragment under this tag and must be an ExceptionDialog that
        // shows the news string.
        DialogFragment news = Play.dialog(activity, "gamePlagueDialog");
        assertTrue(news instanceof ExceptionDialog);
        assertTrue(news.getDialog().isShowing());
        assertEquals(activity.getString(R.string.textNews),
                Play.dialogText(news, R.id.textExceptionGameDialogText));
        // The count stays at three because a start that shows the news is not counted, while the
        // new version is stored at once so the news is not shown again.
        assertEquals(3, Play.prefs().getInt("prefAppStarts", 0));
        assertEquals(VERSION_CODE, Play.prefs().getInt("prefVersion", 0));
        Play.ok(news, R.id.buttonExceptionGameDialogOK);
        // After OK the fragment no longer holds a dialog, so it has been dismissed.
        assertNull(news.getDialog());

        // A second start with the stored version equal to the current one finds no news fragment
        // and is counted, taking the count from three to four.
        HammurabiActivity again = Play.start();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("gamePlagueDialog"));
        assertEquals(4, Play.prefs().getInt("prefAppStarts", 0));
    }

    @Test
    public void startScreenShowsVersionButtonsAndMenu() {
        Play.seenBefore(VERSION_CODE);
        HammurabiActivity activity = Play.start();
        assertEquals("Version 1.1", ((TextView) activity.findViewById(R.id.textVersion)).getText().toString());
        // The buttons are looked for inside the New Game button's parent, so all five must share
        // that container.
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.buttonNewGame).getParent();
        for (int id : new int[] {R.id.buttonNewGame, R.id.buttonStatistics, R.id.buttonInstructions,
                R.id.buttonSettings, R.id.buttonOtherApplications}) {
            assertNotNull(buttons.findViewById(id));
        }
        // A RoboMenu gives onCreateOptionsMenu a real menu to inflate into, so the settings item
        // can be found and selected; both calls must report the event as handled.
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
