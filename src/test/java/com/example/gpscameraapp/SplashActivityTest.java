/*
 * Starts the manifest's launcher activity, a SplashActivity, and advances the main looper's clock
 * to check the wait before MainActivity opens: online with the splash interstitial, and offline
 * without it. nextStarted takes the next started intent off the activity's shadow and gives its
 * class name, or null when none is queued.
 */
package com.example.gpscameraapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ProgressBar;

import com.example.gpscameraapp.PrograsslineCricle.style.ThreeBounce;
import com.example.gpscameraapp.ads.BannerAndFullAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app starts from its launcher activity and reaches MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the launcher activity of the manifest, as the launcher does. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Found through the launch intent rather than named, so the test follows whichever
        // activity the manifest marks as launcher; the casts below then require it to be
        // SplashActivity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void onlineShowsTheSplashAdThenOpensMain() throws Exception {
        BannerAndFullAD.interstitialAd = null;
        ActivityController<? extends Activity> controller = launch();
        SplashActivity splash = (SplashActivity) controller.get();
        // The spinner draws with ThreeBounce.
        assertTrue(((ProgressBar) splash.findViewById(R.id.spin_kit)).getIndeterminateDrawable() instanceof ThreeBounce);

        // At 1800 ms the ad has loaded but nothing has started yet; the splash is still waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertTrue(BannerAndFullAD.interstitialAd.isLoaded());
        assertNull(nextStarted(splash));

        // By 2000 ms the ad has been shown and closed, MainActivity has been started, and the
        // splash is finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        // Loaded, shown and closed.
        assertFalse(splash.interstitialAdForSplash.isLoaded());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The ad's screen stopped the splash; coming back to it opens no second MainActivity.
        controller.pause().stop().restart().resume();
        assertNull(nextStarted(splash));
        // The started intent alone must be enough to build MainActivity.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void offlineOpensMainRightAfterTheWait() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, no ad is created.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = (SplashActivity) launch().get();

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(nextStarted(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(splash.interstitialAdForSplash);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void stoppedDuringTheWaitOpensMainOnResume() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        controller.pause().stop();
        // 3000 ms pass while the splash is stopped and nothing opens; the start waits until the
        // screen is back.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(nextStarted(controller.get()));

        controller.restart().resume();
        // Resuming opens MainActivity at once.
        assertEquals(MainActivity.class.getName(), nextStarted(controller.get()));
    }
}
