/*
 * Covers the screens around the game under Robolectric: the instructions page, the settings
 * checkboxes and what they change, the retro font's text scaling, the other-applications screen
 * and its menu, and the ordinal suffixes of years. The settings test leaves its choices in the
 * shared preferences. The retro-font tests check that each view is scaled from its own size, and
 * that turning the option off undoes the scaling exactly.
 */
package com.valnelix.hammurabi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnelix.hammurabi.textscale.AppLog;
import com.valnelix.hammurabi.textscale.FontSizeCache;
import com.valnelix.hammurabi.textscale.TypefaceScaler;
import com.valnelix.hammurabi.textscale.ViewTreeWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.io.InputStream;

/** Instructions, settings and their effects, and the other applications. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void instructionsLoadTheShippedPage() throws Exception {
        HowToPlayActivity instructions = Play.next(Play.click(R.id.buttonInstructions), HowToPlayActivity.class).get();
        WebView page = instructions.findViewById(R.id.webView);
        // The English instructions page is loaded from the app's assets, and that asset must exist
        // and not be empty.
        assertEquals("file:///android_asset/en-how_to_play.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream asset = instructions.getAssets().open("en-how_to_play.html")) {
            assertTrue(asset.available() > 0);
        }
    }

    @Test
    public void settingsShowTheFourCheckboxesAndTheirChoicesTakeEffect() throws Exception {
        SettingsActivity settings = Play.next(Play.click(R.id.buttonSettings), SettingsActivity.class).get();
        String[] keys = {"prefVibratingButtons", "prefSound", "prefSleepModeDisabled", "prefRetroFont"};
        // Default of each key, in the order of keys.
        boolean[] defaults = {false, true, false, false};
        for (int i = 0; i < keys.length; i++) {
            CheckBoxPreference box = (CheckBoxPreference) settings.findPreference(keys[i]);
            assertEquals(keys[i], defaults[i], box.isChecked());
            // Flipping each box turns on vibration, the sleep-mode option and the retro font, and
            // turns off sound.
            box.setChecked(!defaults[i]);
        }

        // Vibration now makes the buttons vibrate, and the sound choice is kept.
        HammurabiActivity start = Play.start();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Nothing vibrates before a button is pressed.
        assertFalse(shadowOf(vibrator).isVibrating());
        start.findViewById(R.id.buttonStatistics).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        // A button press vibrates for 50 milliseconds.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        assertFalse(Play.prefs().getBoolean("prefSound", true));
    }

    @Test
    public void retroFontEnlargesTheTextOnResumeAndSwitchesBackWithoutCompounding() {
        // Stores a returning player, since the start screen is built directly here to get a
        // controller for pause and resume.
        Play.seenBefore(Play.VERSION_CODE);
        ActivityController<HammurabiActivity> controller = Robolectric.buildActivity(HammurabiActivity.class).setup();
        TextView version = controller.get().findViewById(R.id.textVersion);
        float size = version.getTextSize();
        Object typeface = version.getTypeface();

        Play.prefs().edit().putBoolean("prefRetroFont", true).commit();
        // The option takes effect on resume, so a pause and resume applies it.
        controller.pause().resume();
        assertEquals(size * 1.5f, version.getTextSize(), 0.01f);
        assertNotEquals(typeface, version.getTypeface());
        // A second resume keeps 1.5 times the original size rather than 1.5 × 1.5 = 2.25 times.
        controller.pause().resume();
        assertEquals(size * 1.5f, version.getTextSize(), 0.01f);

        Play.prefs().edit().putBoolean("prefRetroFont", false).commit();
        // Turning the option off restores the exact original size and typeface.
        controller.pause().resume();
        assertEquals(size, version.getTextSize(), 0.01f);
        assertEquals(typeface, version.getTypeface());
    }

    @Test
    public void retroFontScalesEachTextViewWithoutAnIdFromItsOwnSize() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout layout = new LinearLayout(context);
        TextView small = new TextView(context);
        TextView large = new TextView(context);
        small.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10f);
        large.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f);
        layout.addView(small);
        layout.addView(large);
        // Neither view has an id, yet each is scaled from its own size: 10 px becomes 15 and 20 px
        // becomes 30.
        new ViewTreeWalker(layout, TypefaceScaler.create(true, new FontSizeCache(), context.getAssets())).run();
        assertEquals(15f, small.getTextSize(), 0.01f);
        assertEquals(30f, large.getTextSize(), 0.01f);
    }

    @Test
    public void otherApplicationsShowTheirTextAndMenu() throws Exception {
        OtherApplications other = Play.next(Play.click(R.id.buttonOtherApplications), OtherApplications.class).get();
        assertEquals(other.getString(R.string.textOtherApplications), Play.text(other, R.id.textOtherApplications));
        RoboMenu menu = new RoboMenu(other);
        // The menu is created and holds the settings item.
        assertTrue(other.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_settings));
    }

    @Test
    public void ordinalsTakeThTeensButStInTwentyOne() {
        HammurabiActivity start = Play.start();
        // 11, 12, 13 and 111 take th, while 21 and 101 take st.
        String[] expected = {"1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "101st", "111th"};
        for (String ordinal : expected) {
            // Strips the suffix to get the number, so "111th" gives 111.
            int year = Integer.parseInt(ordinal.replaceAll("\\D", ""));
            assertEquals(ordinal, AppLog.ordinalSuffix(start, year));
        }
    }
}
