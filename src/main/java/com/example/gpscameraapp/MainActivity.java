/*
 * Sets up the camera screen by wiring one CompassMagnetic to the heading text, the arrow image and
 * the leveler's bubble, then loads a banner into its frame and hooks up the Settings button. The
 * compass is started in onResume and stopped in onPause, so the lifecycle order makes sure its
 * views are wired before it runs.
 */
package com.example.gpscameraapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.gpscameraapp.ads.BannerAndFullAD;
import com.example.gpscameraapp.utils.CompassMagnetic;

/**
 * Camera screen: compass heading, arrow and leveler, the banner and the way to the settings.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Package-private; MainActivityTest reaches it to check the sensor listener and to switch the
     * heading symbol off.
     */
    CompassMagnetic compassMagnetic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        compassMagnetic = new CompassMagnetic(this);
        // True shows the eight-point symbol after the degrees, as in 100°E. False shows the
        // degrees alone, as in 270°.
        compassMagnetic.setAzimuthTextView(findViewById(R.id.txtHeading), true);
        compassMagnetic.setArrowImageView(findViewById(R.id.imgArrow));
        // The bubble rests in the middle of the leveler square.
        int cordLength = getResources().getDimensionPixelSize(R.dimen.leveler_size);
        // With a 100 px leveler and a 20 px bubble, the bubble rests (100 - 20) / 2 = 40 px from
        // both the left and the top.
        float resting = (cordLength - getResources().getDimensionPixelSize(R.dimen.bubble_size)) / 2f;
        compassMagnetic.setLeveler(findViewById(R.id.imgBubble), cordLength, resting, resting);

        BannerAndFullAD.loadBannerAd(findViewById(R.id.frameBanner), this);

        findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter decides whether this click shows the middle interstitial; the
                // settings screen opens either way.
                if (BannerAndFullAD.loadFullADByCounter(MainActivity.this)) {
                    BannerAndFullAD.showAdmobMiddleInterstitialAdMob(MainActivity.this);
                }
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stop in onPause, so the sensor listener exists only while the screen is in
        // front.
        compassMagnetic.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        compassMagnetic.stop();
    }
}
