/*
 * Opens SettingsActivity through MainActivity's Settings button and checks four things: its four
 * two-way choices, what it writes to the PhotoStampCamera preferences when left, how it shows
 * stored choices, and the intents of its link rows. Each choice is a pair of check boxes with a
 * label beside each. assertChosen expects exactly the chosen box to be checked and its label
 * selected.
 */
package com.example.gpscameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.example.gpscameraapp.utils.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings screen, opened from MainActivity's Settings button.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /** Each pair: first box, second box, first label, second label. */
    static final int[][] PAIRS = {
            {R.id.mImgBtnNorth1, R.id.mImgBtnNorth2, R.id.btnTrue, R.id.btnMagnetic},
            {R.id.mImgBtnMatric1, R.id.mImgBtnMatric2, R.id.btnMetric, R.id.btnImperial},
            {R.id.mImgBtnDate1, R.id.mImgBtnDate2, R.id.btnDateFormat1, R.id.btnDateFormat2},
            {R.id.mImgBtnTime1, R.id.mImgBtnTime2, R.id.btnTimeFormat24, R.id.btnTimeFormat12}};

    SharedPreferences stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PhotoStampCamera", Context.MODE_PRIVATE);
    }

    /** Opens the screen as MainActivity's Settings button does. */
    ActivityController<SettingsActivity> open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Going through the button checks that it starts SettingsActivity, and it gives the screen
        // the same intent it gets in real use.
        main.findViewById(R.id.btnSettings).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    void assertChosen(SettingsActivity settings, int[] pair, int chosen) {
        for (int i = 0; i < 2; i++) {
            // Index i picks the box and, two slots further on, its label. For chosen 1, box two
            // must be checked and label two selected, while box one and label one must not be.
            assertEquals(i == chosen, ((CheckBox) settings.findViewById(pair[i])).isChecked());
            assertEquals(i == chosen, settings.findViewById(pair[2 + i]).isSelected());
        }
    }

    @Test
    public void eachPairKeepsExactlyOneBoxChecked() {
        SettingsActivity settings = open().get();
        // The screen hides its action bar.
        assertFalse(settings.getSupportActionBar().isShowing());
        for (int[] pair : PAIRS) {
            // Nothing is stored yet, so the first option of each pair is on.
            assertChosen(settings, pair, 0);
            settings.findViewById(pair[1]).performClick();
            assertChosen(settings, pair, 1);
            // Clicking the checked box again keeps it checked, so a pair is never left with
            // neither box on.
            settings.findViewById(pair[1]).performClick();
            assertChosen(settings, pair, 1);
            settings.findViewById(pair[0]).performClick();
            assertChosen(settings, pair, 0);
        }
    }

    @Test
    public void leavingSavesTheChoices() {
        ActivityController<SettingsActivity> controller = open();
        for (int[] pair : PAIRS) {
            // Switches every pair to its second option before leaving.
            controller.get().findViewById(pair[1]).performClick();
        }
        controller.get().findViewById(R.id.btnBack).performClick();
        assertTrue(controller.get().isFinishing());
        // The values are read only after pause, so they must already be stored by then; the second
        // options are saved as false and 1.
        controller.pause();

        assertFalse(stored().getBoolean("isTrueNorth", true));
        assertFalse(stored().getBoolean("isMetric", true));
        assertEquals(1, stored().getInt("dateFormatType", 0));
        assertEquals(1, stored().getInt("timeFormatType", 0));
    }

    @Test
    public void openingShowsTheStoredChoices() {
        stored().edit().putBoolean("isTrueNorth", false).putBoolean("isMetric", false)
                .putInt("dateFormatType", 1).putInt("timeFormatType", 1).commit();
        // Reloads the singleton so the screen opens with the values just written.
        AppManager.getInstance().load();

        SettingsActivity settings = open().get();
        for (int[] pair : PAIRS) {
            assertChosen(settings, pair, 1);
        }
        // Opening the screen leaves the loaded values unchanged.
        assertFalse(AppManager.getInstance().isTrueNorth);
        assertFalse(AppManager.getInstance().isMetric);
    }

    @Test
    public void linksOpenTheirPages() {
        SettingsActivity settings = open().get();
        int[] rows = {R.id.setting_rel_more_app, R.id.setting_rel_rate_us, R.id.setting_rel_privacy};
        String[] links = {"https://play.google.com/store/apps/developer?id=Sample Studio",
                "http://play.google.com/store/apps/details?id=com.example.gpscameraapp",
                "https://privacy-policy.example/home"};
        // Each row fires a view intent with its own link. getNextStartedActivity takes the started
        // intent off the list, so each pass sees only its own.
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }

        settings.findViewById(R.id.setting_rel_share_app).performClick();
        // Sharing goes through a chooser. The send intent inside it carries the text, which must
        // end with the app's store link.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.example.gpscameraapp"));
    }
}
