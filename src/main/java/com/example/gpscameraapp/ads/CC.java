/*
 * Static, mutable ad settings shared by the ad helpers: the unit ids, and the counter startAd,
 * which is measured against the bounds minBig and maxBig.
 */
package com.example.gpscameraapp.ads;

import java.util.Random;

/**
 * Ad unit ids and the counter that spaces the middle interstitial out.
 */
public class CC {
    public static String admobBanner = "banner-ad-unit";
    public static String admobInterstitialForSplash = "splash-interstitial-ad-unit";
    public static String admobInterstitialForMiddle = "middle-interstitial-ad-unit";
    public static String admobInterstitialForExit = "exit-interstitial-ad-unit";

    public static int startAd = 0;
    public static int minBig = 3;
    public static int maxBig = 5;

    /**
     * A random int from min to max, both included.
     */
    public static int randInt(int min, int max) {
        // nextInt(max - min + 1) yields 0 to max - min, so randInt(3, 5) gives 3, 4 or 5. If max
        // is below min, the bound is not positive and nextInt throws.
        return new Random().nextInt(max - min + 1) + min;
    }
}
