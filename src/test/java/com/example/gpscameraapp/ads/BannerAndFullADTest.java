/*
 * Checks the static BannerAndFullAD helpers: the medium rectangle frame, the network check that
 * gates every interstitial, the reuse and reload rules of the middle interstitial, and the counter
 * that spaces its showings. Static fields such as interstitialAd and CC.startAd are shared, so
 * each test first sets the ones it reads.
 */
package com.example.gpscameraapp.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The ads helpers over the ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAndFullADTest {
    Context context = RuntimeEnvironment.getApplication();

    void setNetwork(NetworkInfo network) {
        // Sets what ConnectivityManager reports as the active network; null means there is none.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    @Test
    public void mediumRectangleFrameShowsOnceLoaded() {
        FrameLayout frame = new FrameLayout(context);
        frame.setVisibility(View.GONE);
        BannerAndFullAD.loadBannerAdfull(frame, context);
        // Still hidden right after the call; the frame is shown only once queued work on the main
        // looper runs.
        assertEquals(View.GONE, frame.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialsLoadOnlyOnline() {
        BannerAndFullAD.interstitialAd = null;
        BannerAndFullAD.interstitialAdForExit = null;
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A known but disconnected network counts as offline, and so does no network at all.
        assertFalse(BannerAndFullAD.isNetworkAvailable(context));
        setNetwork(null);
        assertFalse(BannerAndFullAD.isNetworkAvailable(context));
        BannerAndFullAD.loadAdmobMiddleInterstitialAd(context);
        BannerAndFullAD.loadAdmobExitInterstitialAd(context);
        // Showing with no ad must pass quietly, and no ad object is created while offline.
        BannerAndFullAD.showAdmobMiddleInterstitialAdMob(context);
        assertNull(BannerAndFullAD.interstitialAd);
        assertNull(BannerAndFullAD.interstitialAdForExit);

        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        BannerAndFullAD.loadAdmobExitInterstitialAd(context);
        shadowOf(getMainLooper()).idle();
        // Online, the exit ad is created and has loaded once the looper runs.
        assertTrue(BannerAndFullAD.interstitialAdForExit.isLoaded());
    }

    @Test
    public void middleInterstitialShowsWhenLoadedAndLoadsAgainAfterClosing() {
        BannerAndFullAD.interstitialAd = null;
        BannerAndFullAD.loadAdmobMiddleInterstitialAd(context);
        InterstitialAd loading = BannerAndFullAD.interstitialAd;
        BannerAndFullAD.loadAdmobMiddleInterstitialAd(context);
        // A load issued while the earlier one has not finished replaces it with a new ad.
        assertNotSame(loading, BannerAndFullAD.interstitialAd);
        shadowOf(getMainLooper()).idle();
        InterstitialAd loaded = BannerAndFullAD.interstitialAd;
        assertTrue(loaded.isLoaded());
        BannerAndFullAD.loadAdmobMiddleInterstitialAd(context);
        // An ad that is already ready is kept, not reloaded.
        assertSame(loaded, BannerAndFullAD.interstitialAd);

        BannerAndFullAD.showAdmobMiddleInterstitialAdMob(context);
        // Showing uses up the ad; once it is closed, the same object loads again.
        assertFalse(loaded.isLoaded());
        shadowOf(getMainLooper()).idle();
        assertTrue(loaded.isLoaded());
    }

    @Test
    public void counterPassesEveryMinBigToMaxBigCalls() {
        CC.startAd = CC.maxBig - 1;
        // From maxBig - 1, one more call passes and resets the counter to 0.
        assertTrue(BannerAndFullAD.loadFullADByCounter(context));
        assertEquals(0, CC.startAd);

        int calls = 0;
        for (int i = 0; i < 100; i++) {
            calls++;
            if (BannerAndFullAD.loadFullADByCounter(context)) {
                // Each pass comes after minBig to maxBig calls, counting the passing call; with
                // the values in CC that is 3 to 5.
                assertTrue(calls >= CC.minBig && calls <= CC.maxBig);
                calls = 0;
            }
        }
    }
}
