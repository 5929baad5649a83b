/*
 * Drives MainActivity under Robolectric with fake accelerometer and magnetometer events, then
 * checks the heading text, the arrow's rotation, the bubble's margins, the banner and the Settings
 * button's ad turn. openMain builds a fresh activity for each test. send pushes events to every
 * registered listener, and face builds a reading for a chosen heading. AppManager is a shared
 * singleton, so each test sets the fields it depends on.
 */
package com.example.gpscameraapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.gpscameraapp.ads.BannerAndFullAD;
import com.example.gpscameraapp.ads.CC;
import com.example.gpscameraapp.utils.AppManager;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The main screen and its compass, fed through MainActivity's own CompassMagnetic.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ShadowSensorManager sensors;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void openMain() {
        Context app = RuntimeEnvironment.getApplication();
        // The sensors are added before the activity is built, so CompassMagnetic finds both of
        // them when it registers during setup's resume.
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // Cleared so that no declination set earlier lingers in the singleton and shifts these
        // headings.
        AppManager.getInstance().geomagneticField = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    void send(int times, int type, float x, float y, float z) {
        for (int i = 0; i < times; i++) {
            // Each event reaches every listener of the shadow manager, so CompassMagnetic gets one
            // reading per pass.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(type)).setValues(new float[]{x, y, z}).build());
        }
    }

    /** Lies flat with its top towards the heading, in a field of 30 north and 40 down. */
    void face(int times, double heading) {
        // Gravity lies on z, so the device is flat. The 30-unit horizontal field is turned by the
        // heading, giving (0, 30, -40) at 0° and (-30, 0, -40) at 90°.
        double radians = Math.toRadians(heading);
        send(times, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        send(times, Sensor.TYPE_MAGNETIC_FIELD, (float) (-30 * Math.sin(radians)), (float) (30 * Math.cos(radians)), -40);
    }

    String heading() {
        return ((TextView) main.findViewById(R.id.txtHeading)).getText().toString();
    }

    @Test
    public void headingFollowsTheSmoothedSensors() {
        assertTrue(sensors.hasListener(main.compassMagnetic));
        // 300 events let the smoothing settle. A single event at a new heading only moves the text
        // from 0 to 2, so one reading does not make the display jump.
        face(300, 0.5);
        assertEquals("0°N", heading());
        face(1, 100.5);
        assertEquals("2°N", heading());
        face(300, 100.5);
        assertEquals("100°E", heading());
        face(300, 270.5);
        assertEquals("270°W", heading());

        // The arrow turns against the heading.
        Animation arrow = main.findViewById(R.id.imgArrow).getAnimation();
        Transformation turned = new Transformation();
        // initialize must run before getTransformation so the animation has a size to work from.
        // Taking the time at start plus duration gives the final angle.
        arrow.initialize(10, 10, 10, 10);
        arrow.getTransformation(arrow.getStartTime() + arrow.getDuration(), turned);
        float[] matrix = new float[9];
        turned.getMatrix().getValues(matrix);
        // atan2(m[3], m[0]) reads the rotation angle of the final matrix. The result lies in
        // (-180, 180], so a turn of -270.5° reads as 89.5°.
        assertEquals(-270.5 + 360, Math.toDegrees(Math.atan2(matrix[3], matrix[0])), 0.01);

        main.compassMagnetic.setAzimuthTextView(main.findViewById(R.id.txtHeading), false);
        face(1, 270.5);
        // With the symbol switched off, only the degrees remain.
        assertEquals("270°", heading());

        controller.pause();
        // Once paused, the compass must no longer be registered, or events would keep reaching a
        // hidden screen.
        assertFalse(sensors.hasListener(main.compassMagnetic));
    }

    @Test
    public void trueNorthAddsTheDeclinationOnceTheFieldIsSet() {
        AppManager.getInstance().isTrueNorth = true;
        face(300, 100.5);
        // True north is on, but no field is set yet, so no declination is added.
        assertEquals("100°E", heading());

        GeomagneticField field = new GeomagneticField(47.6f, -122.3f, 0, 1767225600000L);
        AppManager.getInstance().geomagneticField = field;
        // One event is enough because the readings are unchanged: the smoothed azimuth stays near
        // 100.5, and only the added declination of about 15 moves it. The total of about 115 falls
        // in sector 3, which is SE.
        face(1, 100.5);
        assertEquals(15, field.getDeclination(), 1);
        assertEquals("115°SE", heading());

        AppManager.getInstance().isTrueNorth = false;
        face(1, 100.5);
        assertEquals("100°E", heading());
    }

    @Test
    public void bubbleMovesWithTiltInsideItsSquare() {
        View bubble = main.findViewById(R.id.imgBubble);
        int side = main.getResources().getDimensionPixelSize(R.dimen.leveler_size);
        int resting = (side - bubble.getWidth()) / 2;

        // 600 events settle the smoothing; a tilt of 3 and -3 moves the bubble 30 px right and 30
        // px down from its resting spot.
        send(600, Sensor.TYPE_ACCELEROMETER, 3, -3, 9);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        assertEquals(resting + 30, params.leftMargin, 1);
        assertEquals(resting + 30, params.topMargin, 1);

        // A full tilt pins the bubble to the edges of its square: left at the side minus the
        // bubble's width, top at 0, and never beyond.
        send(600, Sensor.TYPE_ACCELEROMETER, 9.81f, 9.81f, 0);
        params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        assertEquals(side - bubble.getWidth(), params.leftMargin);
        assertEquals(0, params.topMargin);

        // A tilt of 0.2 puts the bubble exactly at rest, so small tilts read as level.
        send(600, Sensor.TYPE_ACCELEROMETER, 0.2f, -0.2f, 9.8f);
        params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        assertEquals(resting, params.leftMargin);
        assertEquals(resting, params.topMargin);
    }

    @Test
    public void bannerShowsOnceLoaded() {
        FrameLayout frame = main.findViewById(R.id.frameBanner);
        // By the time setup has returned, the banner has loaded and its frame is shown.
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof AdView);
    }

    @Test
    public void settingsButtonShowsTheMiddleAdOnItsTurn() {
        BannerAndFullAD.interstitialAd = null;
        BannerAndFullAD.loadAdmobMiddleInterstitialAd(main);
        // Idling the main looper lets the load finish, so the ad is ready before the clicks.
        shadowOf(getMainLooper()).idle();

        // At 0 the counter does not pass, so the ad stays loaded and the settings screen still
        // opens.
        CC.startAd = 0;
        main.findViewById(R.id.btnSettings).performClick();
        assertTrue(BannerAndFullAD.interstitialAd.isLoaded());
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // At maxBig - 1 the counter passes. The ad is shown and so is no longer loaded, the
        // settings screen opens as well, and idling then lets the closed ad load again.
        CC.startAd = CC.maxBig - 1;
        main.findViewById(R.id.btnSettings).performClick();
        assertFalse(BannerAndFullAD.interstitialAd.isLoaded());
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(getMainLooper()).idle();
        assertTrue(BannerAndFullAD.interstitialAd.isLoaded());
    }
}
