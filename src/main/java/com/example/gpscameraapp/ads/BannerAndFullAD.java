/*
 * Loads and shows AdMob banner and interstitial ads through static helpers that share static
 * fields. Each banner loader builds an AdView, centres it in the caller's FrameLayout and starts a
 * request. A Handler created alongside it makes that frame visible when it receives message 121.
 * An interstitial must be loaded by its load method before the show method can display it, and the
 * shown middle ad is given a listener that reloads it after it closes. A counter held in CC
 * decides when a full-screen ad is due.
 */
package com.example.gpscameraapp.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BannerAndFullAD extends AdListener {

    /**
     * Both banner loaders share these fields, and each call overwrites them, so only the most
     * recent banner and handler are held.
     */
    static AdView adView;
    static Handler bannerHandler;
    public static InterstitialAd interstitialAd, interstitialAdForExit;

    public static void loadBannerAd(final FrameLayout frame, Context ctx) {
        try {
            // The handler and the context are given to BannerAdListner. The frame becomes visible
            // only if a message with what equal to 121 reaches this handler.
            bannerHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 121) {
                        frame.setVisibility(View.VISIBLE);
                    }
                    // Returning false means the message is not consumed here, so the Handler's own
                    // handleMessage still runs after this callback.
                    return false;
                }
            });


            adView = new AdView(ctx);
            adView.setAdUnitId(CC.admobBanner);
            // This loader asks for a SMART_BANNER. Any exception is caught and dropped, so on
            // failure the frame simply gets no ad and the caller is not told.
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdListener(new BannerAdListner(ctx, bannerHandler));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            frame.addView(adView, params);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {

        }
    }

    public static void loadBannerAdfull(final FrameLayout frame, Context ctx) {
        try {
            bannerHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 121) {
                        frame.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });


            adView = new AdView(ctx);
            adView.setAdUnitId(CC.admobBanner);
            // This is the same flow as loadBannerAd, except that the requested size is
            // MEDIUM_RECTANGLE.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdListener(new BannerAdListner(ctx, bannerHandler));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            frame.addView(adView, params);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {

        }
    }

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Returns false both when there is no active network at all and when the active one is not
        // yet connected.
        return activeNetwork != null && activeNetwork.isConnected();

    }

    public static void loadAdmobMiddleInterstitialAd(Context mContext) {
        try {
            // A new ad is created only when the device is online and no loaded ad exists. An ad
            // that has already loaded is kept, not replaced.
            if (isNetworkAvailable(mContext) && (interstitialAd == null || !interstitialAd.isLoaded())) {
                interstitialAd = new InterstitialAd(mContext);
                interstitialAd.setAdUnitId(CC.admobInterstitialForMiddle);
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {

        }
    }

    public static void showAdmobMiddleInterstitialAdMob(Context mContext) {
        try {
            // Nothing is displayed unless the ad has finished loading.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            // When the ad closes, the same object requests a fresh ad, so a later show call can
            // find one ready.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        } catch (Exception e) {

        }
    }

    public static void loadAdmobExitInterstitialAd(Context mContext) {
        try {
            // The exit ad follows the same rule as the middle ad: it loads only when online, and a
            // loaded ad is never replaced.
            if (isNetworkAvailable(mContext) && (interstitialAdForExit == null || !interstitialAdForExit.isLoaded())) {
                interstitialAdForExit = new InterstitialAd(mContext);
                interstitialAdForExit.setAdUnitId(CC.admobInterstitialForExit);
                interstitialAdForExit.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {

        }
    }

    public static boolean loadFullADByCounter(Context mContext) {
        ++CC.startAd;
        // The counter goes up once per call. It returns true and resets to zero when it equals
        // CC.maxBig, or when it equals the value CC.randInt returns on this call for CC.minBig and
        // CC.maxBig. CC.maxBig is therefore the latest match, if the counter started at or below
        // it.
        if (CC.startAd == CC.maxBig || CC.startAd == CC.randInt(CC.minBig, CC.maxBig)) {
            CC.startAd = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The class's own listener callbacks do nothing. The static methods attach separate listeners
     * instead.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLeftApplication() {

    }

}
