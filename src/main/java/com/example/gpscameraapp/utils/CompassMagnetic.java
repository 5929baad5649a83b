/*
 * Turns accelerometer and magnetometer readings into a compass heading, and uses the readings to
 * move a leveler image. start registers this listener for both sensors and stop removes it. Each
 * reading is smoothed, then the two smoothed vectors give a rotation matrix. Its azimuth,
 * corrected by declination from AppManager when that is set, rotates the arrow and updates the
 * text. Accelerometer readings also move the leveler inside a square of side cordLength. Each view
 * is optional and set through a setter, and any output whose view is null is skipped.
 */
package com.example.gpscameraapp.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Class to draw the magnetic compass on the camera screen.
 */

public class CompassMagnetic implements SensorEventListener {

    private SensorManager sensorManager;

    private Sensor gsensor;
    private Sensor msensor;

    private float azimuth = 0;
    /**
     * This is the angle where the last arrow animation ended. adjustArrow may shift it by 360 for
     * a moment before setting it to the new azimuth.
     */
    private float currentAzimuth = 0;

    /**
     * Both vectors start at zero, and each reading moves them only 3% of the way toward the sensor
     * value, so the first headings come from small, still-growing vectors.
     */
    private float[] mGeomagnetic = new float[3];
    private float[] mGravity = new float[3];

    private TextView azimuthTextView;
    private ImageView arrowImageView;
    private boolean showHeadingSymbols = true;

    private RelativeLayout.LayoutParams layoutParams;
    private int cordLength;
    private ImageView imgLeveler;
    private float cordScale;
    private float relativeX;
    private float relativeY;

    /**
     * Create the magnetic compass sensor
     *
     * @param context
     *            the context of the caller.
     */
    public CompassMagnetic(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        gsensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        msensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Start the compass sensor.
     */
    public void start() {
        sensorManager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Stop the compass sensor.
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Adjust the arrow image.
     */
    private void adjustArrow() {
        if (arrowImageView == null) {
            return;
        }

        // The start moves by a full turn when that brings it within 180° of the new heading, so
        // crossing north takes the short way round.
        if (azimuth - currentAzimuth > 180) {
            currentAzimuth += 360;
        } else if (currentAzimuth - azimuth > 180) {
            currentAzimuth -= 360;
        }

        // Negating the angles turns the arrow against the heading. For example, a heading that
        // moves from 350 to 10 shifts the start to -10, so the arrow animates from 10 to -10, a
        // 20° turn.
        RotateAnimation ra = new RotateAnimation(
                -currentAzimuth,
                -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        currentAzimuth = azimuth;

        ra.setDuration(500);
        ra.setRepeatCount(0);
        // setFillAfter keeps the arrow at its final rotation after the 500 ms animation ends.
        ra.setFillAfter(true);

        arrowImageView.startAnimation(ra);
    }

    /**
     * Adjust the text.
     */
    private void adjustText() {
        if (azimuthTextView == null) {
            return;
        }

        if (showHeadingSymbols) {
            azimuthTextView.setText(
                    String.format(Locale.US, "%d°%s",
                            (int) azimuth,
                            UnitConverter.headingSymbol((int) azimuth)));
        } else {
            azimuthTextView.setText(
                    String.format(Locale.US,"%d°", (int) azimuth));
        }
    }

    /**
     * Called when the there is any changes in sensor values.
     *
     * @param event
     *            the sensor event.
     */
    public void onSensorChanged(SensorEvent event) {
        // This is a low-pass filter in which each reading contributes 3%. For example, with a
        // filtered value of 0 and a reading of 10, the new filtered value is 0.3.
        final float alpha = 0.97f;

        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0];
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1];
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2];

                if (imgLeveler != null) {
                    float toX = 0;
                    float toY = 0;


                    // Tilt below 0.3 on this axis counts as level, and the leveler stays at its
                    // rest position.
                    if (Math.abs(mGravity[0]) < 0.3) {
                        toX = relativeX;
                    } else {
                        // The offset is the filtered gravity times cordLength/20, clamped so the
                        // image stays within 0..cordLength. For example, with cordLength 200, a
                        // gravity of 4.9 moves it 49 pixels right of relativeX.
                        toX = relativeX + mGravity[0] * cordScale;
                        if (toX < 0) {
                            toX = 0;
                        }

                        if (toX + imgLeveler.getWidth() > cordLength) {
                            toX = cordLength - imgLeveler.getWidth();
                        }
                    }


                    if (Math.abs(mGravity[1]) < 0.3) {
                        toY = relativeY;
                    } else {
                         // The Y offset is subtracted, so the image moves opposite to positive
                         // gravity on this axis.
                         toY = relativeY - mGravity[1] * cordScale;
                         if (toY < 0) {
                             toY = 0;
                         }

                         if (toY + imgLeveler.getHeight() > cordLength) {
                             toY = cordLength - imgLeveler.getHeight();
                         }
                    }

                    // The same layoutParams object is reused on every reading, and the margins are
                    // truncated to whole pixels.
                    layoutParams.setMargins((int)toX, (int)toY, 0, 0);
                    imgLeveler.setLayoutParams(layoutParams);
                }
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha) * event.values[0];
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1];
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2];
            }

            // The heading is recomputed after every event from either sensor, using the latest
            // filtered values of both.
            float[] R = new float[9];
            float[] I = new float[9];
            boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);
                // getOrientation gives the azimuth in radians from -π to π, so this value lies
                // between -180 and 180 before correction.
                azimuth = (float) Math.toDegrees(orientation[0]);

                if (AppManager.getInstance().isTrueNorth && AppManager.getInstance().geomagneticField != null) {
                    azimuth += AppManager.getInstance().geomagneticField.getDeclination();
                }

                // Adding 360 before taking the remainder maps negative headings into 0..360. For
                // example, -90 becomes 270.
                azimuth = (azimuth + 360) % 360;

                adjustArrow();
                adjustText();
            }
        }
    }

    /**
     * Changes in sensor accuracy are ignored.
     */
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Set the azimuth text view control.
     *
     * @param textView
     *            the azimuth text view control.
     */
    public void setAzimuthTextView(TextView textView) {
        // This one-argument form leaves showHeadingSymbols at its current value.
        azimuthTextView = textView;
    }

    /**
     * Set the azimuth text view control.
     *
     * @param textView
     *            the azimuth text view control.
     * @param showHeadingSymbols
     *            show the heading symbols.
     */
    public void setAzimuthTextView(TextView textView, boolean showHeadingSymbols) {
        azimuthTextView = textView;
        this.showHeadingSymbols = showHeadingSymbols;
    }

    /**
     * Set the arrow image control.
     *
     * @param imageView
     *            the arrow image control.
     */
    public void setArrowImageView(ImageView imageView) {
        arrowImageView = imageView;
    }





    /**
     * setLeveler must run before the leveler can move, because it creates the layoutParams that
     * onSensorChanged uses. relativeX and relativeY give the rest position, and cordLength/20 sets
     * how far each unit of gravity moves the image.
     */
    public void setLeveler(ImageView imgLeveler, int cordLength, float relativeX, float relativeY){
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        this.cordLength = cordLength;
        this.imgLeveler = imgLeveler;
        cordScale = cordLength/20.0f;

        this.relativeX = relativeX;
        this.relativeY = relativeY;
    }
}
