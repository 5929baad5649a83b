// Stand-in for Google Mobile Ads, which is not served here: no ad service is reached and no ad is
// shown. Only the members that the app calls are here.
package com.google.android.gms.ads;

/**
 * Callbacks of an ad; each does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
