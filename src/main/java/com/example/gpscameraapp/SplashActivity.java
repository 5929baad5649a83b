/*
 * Shows a bouncing progress indicator for two seconds, then moves on to MainActivity. If the
 * network is available it first loads a full-screen ad and moves on once that ad closes or fails
 * to load; with no network it moves on at once. The splashAd flag, cleared in onStop, stops a
 * late-arriving ad from being shown after the user has left, and makes onResume move on when the
 * user returns.
 */
package com.example.gpscameraapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.example.gpscameraapp.PrograsslineCricle.style.ThreeBounce;
import com.example.gpscameraapp.ads.BannerAndFullAD;
import com.example.gpscameraapp.ads.CC;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    InterstitialAd interstitialAdForSplash;
    boolean splashAd = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // This starts a separate interstitial load through BannerAndFullAD, independent of the ad
        // object created in startSplashAds.
        BannerAndFullAD.loadAdmobMiddleInterstitialAd(getApplicationContext());
        ProgressBar progressBar = findViewById(R.id.spin_kit);
        progressBar.setIndeterminateDrawable(new ThreeBounce());

        // A no-argument Handler uses this thread's Looper, which here is the main thread, so
        // startSplashAds runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startSplashAds();
            }
        }, 2000);


    }

    private void startSplashAds() {
        // If the activity is already finishing when the delay ends, nothing happens and no ad is
        // requested.
        if (!isFinishing()) {
            if (splashAd) {
                if (BannerAndFullAD.isNetworkAvailable(getApplicationContext())) {

                    interstitialAdForSplash = new InterstitialAd(this);
                    interstitialAdForSplash.setAdUnitId(CC.admobInterstitialForSplash);

                    AdRequest adRequest = new AdRequest.Builder().build();

                    interstitialAdForSplash.loadAd(adRequest);

                    interstitialAdForSplash.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (interstitialAdForSplash.isLoaded()) {
                                // splashAd is checked again because loading can finish after
                                // onStop has cleared it; the ad is then not shown, and onResume
                                // moves on instead.
                                if (splashAd) {
                                    interstitialAdForSplash.show();
                                }

                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Any load failure, whatever the error code, goes straight on to
                            // MainActivity.
                            findNextActivity();
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdClosed() {
                            findNextActivity();
                        }
                    });

                } else {
                    findNextActivity();
                }
            }
        }
    }


    public void findNextActivity() {
        // After a shown ad both onAdClosed and onResume come here; only the first opens MainActivity.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        // Clearing the flag before the activity stops marks the user as having left, whether
        // behind a shown ad or by moving the app to the background.
        splashAd = false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        // splashAd is false only after onStop, so coming back to this screen moves straight on
        // instead of waiting for the ad callbacks.
        if (!splashAd) {
            findNextActivity();
        }
        super.onResume();
    }
}
