/*
 * Robolectric tests that start the blue and green laser screens from their launcher entries and
 * check how they behave. Holding each screen's button should vibrate the device and show a
 * coloured beam, and letting go should stop both. The screen's sound should play, then be released
 * once it finishes. Each screen's interstitial ad is counted through the log line written when an
 * ad is shown.
 */
package com.evmedex.panchlaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Vibrator;
import android.view.MotionEvent;
import com.google.android.gms.ads.InterstitialAd;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class LaserScreensTest {

    /**
     * Runs before every launch, because the screens build their players during setup; each sound
     * is reported as 300 ms long with no preparation delay.
     */
    @Before
    public void mediaDecoder() {
        // The host has no decoder: tell it the sounds' length, as a device would.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Starts a screen the way the launcher does, from its entry in the manifest. */
    private static <T extends Activity> T launch(Class<T> screen) {
        // Only activities that declare a MAIN/LAUNCHER filter in this package match, so a screen
        // missing from the manifest ends in the AssertionError below.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.evmedex.panchlaser");
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                // The intent now names the matched component explicitly; setup() drives the
                // activity through create, start and resume.
                return Robolectric.buildActivity(screen, launcher).setup().get();
            }
        }
        throw new AssertionError("no launcher entry for " + screen);
    }

    private static void touch(Activity screen, int buttonId, int action) {
        // The event has down and event times of 0 at point (1, 1) and goes through the button's
        // own touch handling.
        screen.findViewById(buttonId).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    private static ShadowVibrator vibrator(Activity screen) {
        return shadowOf((Vibrator) screen.getSystemService(Activity.VIBRATOR_SERVICE));
    }

    private static int beam(Activity screen, int imageId) {
        // Identifies the beam by the drawable resource its background was inflated from.
        return shadowOf(screen.findViewById(imageId).getBackground()).getCreatedFromResId();
    }

    private static void holdAndRelease(Activity screen, int buttonId, int imageId, int shownBeam) {
        // Runs the hold twice, ending with ACTION_UP and then ACTION_CANCEL; the second pass also
        // proves the first left the idle rayo_bos beam behind.
        for (int end : new int[] {MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
            assertEquals(R.drawable.rayo_bos, beam(screen, imageId));
            touch(screen, buttonId, MotionEvent.ACTION_DOWN);
            // A press asks for a 500000 ms vibration, which only the release cuts short.
            assertEquals(500000, vibrator(screen).getMilliseconds());
            assertTrue(vibrator(screen).isVibrating());
            assertEquals(shownBeam, beam(screen, imageId));
            touch(screen, buttonId, end);
            assertFalse(vibrator(screen).isVibrating());
            assertEquals(R.drawable.rayo_bos, beam(screen, imageId));
        }
    }

    @Test
    public void blueScreen() {
        mavi screen = launch(mavi.class);
        holdAndRelease(screen, R.id.button2, R.id.imageView2, R.drawable.rayo_azul0);
        assertTrue(screen.ses.isPlaying());
        assertEquals(R.raw.laser_0_2, shadowOf(screen.ses).getSourceResId());
        // After the sound completes, the screen's listener must release the player, which leaves
        // it in END.
        shadowOf(screen.ses).invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.ses).getState());
    }

    @Test
    public void greenScreen() {
        yesil screen = launch(yesil.class);
        holdAndRelease(screen, R.id.button3, R.id.imageView3, R.drawable.rayo_verde0);
        assertTrue(screen.ses.isPlaying());
        assertEquals(R.raw.laser_1_0, shadowOf(screen.ses).getSourceResId());
        shadowOf(screen.ses).invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.ses).getState());
    }

    @Test
    public void eachScreenShowsItsAdOnceLoaded() {
        launch(mavi.class);
        launch(yesil.class);
        // Two entries, one per screen, because the ad logs only when show() finds it loaded.
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void adNotLoadedIsNotShown() {
        mavi screen = launch(mavi.class);
        // A one-element array lets the anonymous subclass increment a count that the test can
        // still read.
        int[] shown = {0};
        // This ad never had loadAd called, so the count stays 0 only if displayInterstitial skips
        // show() for an ad that is not loaded.
        screen.setInterstitial(new InterstitialAd(screen) {
            @Override
            public void show() {
                shown[0]++;
            }
        });
        screen.displayInterstitial();
        assertEquals(0, shown[0]);
    }
}
