/*
 * Checks that AppManager's settings survive the app starting again: save writes them, and the
 * Application's onCreate loads them back or falls back to defaults. set and assertSettings use one
 * int for all three type fields.
 */
package com.example.gpscameraapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stored settings come back when the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    void set(boolean isMetric, boolean isTrueNorth, int type, boolean isAdsRemoved) {
        AppManager settings = AppManager.getInstance();
        settings.isMetric = isMetric;
        settings.isTrueNorth = isTrueNorth;
        settings.cordType = type;
        settings.dateFormatType = type;
        settings.timeFormatType = type;
        settings.isAdsRemoved = isAdsRemoved;
    }

    void assertSettings(boolean isMetric, boolean isTrueNorth, int type, boolean isAdsRemoved) {
        AppManager settings = AppManager.getInstance();
        assertEquals(isMetric, settings.isMetric);
        assertEquals(isTrueNorth, settings.isTrueNorth);
        assertEquals(type, settings.cordType);
        assertEquals(type, settings.dateFormatType);
        assertEquals(type, settings.timeFormatType);
        assertEquals(isAdsRemoved, settings.isAdsRemoved);
    }

    @Test
    public void savedSettingsComeBackOnStart() {
        set(false, false, 1, true);
        AppManager.getInstance().save();
        set(true, true, 0, false);

        RuntimeEnvironment.getApplication().onCreate();
        assertSettings(false, false, 1, true);
    }

    @Test
    public void defaultsWhenNothingIsStored() {
        set(false, false, 1, true);
        RuntimeEnvironment.getApplication().onCreate();
        assertSettings(true, true, 0, false);
    }
}
