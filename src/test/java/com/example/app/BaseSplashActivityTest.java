/*
 * Robolectric tests that drive the splash screen through its permission check, the splash ad from
 * the stub ad SDK and the jump to the game screen. Each test builds a fresh BaseSplashActivity
 * after granting permissions on the application shadow. It then checks the result in three places:
 * ShadowLog lines, the permission request the shadow recorded, and the next started intent. Timing
 * comes from advancing the main looper, because the stub ad posts its dismissal 3000 ms after
 * loadAd. The same looper advance is what moves the splash on to MainActivity.
 */
package com.example.app;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseSplashActivityTest {

    /**
     * True when any line logged under the tag contains the text as a substring, so "loadAd"
     * matches the whole "loadAd positionId=… timeout=…" line; MainActivityTest reuses it.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Grants only the listed permissions, and must do so before setup(), because the check and any
     * permission request already happen during setup. With no arguments, nothing is granted, so
     * the splash requests its permissions.
     */
    private static ActivityController<BaseSplashActivity> splash(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return Robolectric.buildActivity(BaseSplashActivity.class).setup();
    }

    /**
     * If the splash started nothing, next is null and the getComponent call throws, failing the
     * test. getNextStartedActivity also consumes the intent it returns.
     */
    private static void assertGameScreenOpened(BaseSplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartsBothSdksBeforeAnyActivity() {
        // Robolectric creates the application before the test body runs, so the two SDK init lines
        // are already in the log when the test starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(logged("VivoUnionSDK", "initSdk appId=" + Constants.App_ID));
        assertTrue(logged("VivoAdManager", "init mediaId=" + Constants.MediaID));
    }

    @Test
    public void withPermissionsHeldTheSplashAdEndsInTheGameScreen() {
        BaseSplashActivity splash = splash(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE).get();
        // Both permissions are already held, so no request is made and the recorded request stays
        // null.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // Both substrings come from the one loadAd line, which reads "positionId=… timeout=3000
        // title=… desc=… backUrl=… orientation=2"; that is why the title and desc sit between the
        // two checked parts.
        assertTrue(logged("VivoSplashAd", "positionId=" + Constants.SPLASH_POSITION_ID + " timeout=3000"));
        assertTrue(logged("VivoSplashAd", "backUrl=vivobrowser://browser.vivo.com?i=12 (test) orientation=2"));
        // The looper has not advanced yet, so the stub's delayed dismissal has not fired and the
        // splash is still open.
        assertFalse(splash.isFinishing());
        // Five seconds passes the stub's 3000 ms delay, so onADDismissed runs and the splash must
        // start MainActivity and finish.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertGameScreenOpened(splash);
    }

    @Test
    public void missingPermissionsAreRequestedAndOnceGrantedTheAdLoads() {
        // With READ_PHONE_STATE held, only WRITE_EXTERNAL_STORAGE is asked for, under request code
        // 1024. The ad must not load until the answer comes back.
        BaseSplashActivity splash = splash(READ_PHONE_STATE).get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(1024, request.requestCode);
        assertFalse(logged("VivoSplashAd", "loadAd"));

        // The grant is never recorded on the application shadow, so the test expects the ad to
        // load from the grant results passed to the callback alone.
        splash.onRequestPermissionsResult(1024, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(logged("VivoSplashAd", "loadAd positionId=" + Constants.SPLASH_POSITION_ID));
    }

    @Test
    public void aDenialOrAnotherRequestCodeOpensTheAppSettingsAndFinishes() {
        // Each pair is {requestCode, result}: a denial under 1024, and a grant under an unknown
        // code 7. The test expects both to be treated as failure.
        int[][] answers = {{1024, PackageManager.PERMISSION_DENIED}, {7, PackageManager.PERMISSION_GRANTED}};
        for (int[] answer : answers) {
            // A fresh splash with nothing granted; its own request is ignored, and the answer
            // given names a different permission list than the one it asked for.
            BaseSplashActivity splash = splash().get();
            splash.onRequestPermissionsResult(answer[0], new String[]{READ_PHONE_STATE}, new int[]{answer[1]});
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限！"));
            Intent settings = shadowOf(splash).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // The settings intent's data is the package URI, so the app's own details page opens.
            assertEquals("package:com.example.app", settings.getDataString());
            assertTrue(splash.isFinishing());
            // Logs build up across loop iterations within the test, so a loadAd from either pass
            // would fail this check.
            assertFalse(logged("VivoSplashAd", "loadAd"));
        }
    }

    @Test
    public void withNoNetworkThereIsNoAdAndTheGameScreenOpensAtOnce() {
        // The network must be removed before splash(), because loadAd runs during setup and the
        // stub checks connectivity there.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BaseSplashActivity splash = splash(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE).get();
        // Offline, the stub calls onNoAD at once. The test expects the splash to close the ad and
        // open the game screen with no looper advance at all.
        assertTrue(logged("VivoSplashAd", "close"));
        assertGameScreenOpened(splash);
    }

    @Test
    public void anAdEndingWhilePausedJumpsOnlyOnResume() {
        ActivityController<BaseSplashActivity> controller = splash(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        // Pausing before the 3000 ms dismissal fires makes onADDismissed arrive while the splash
        // is paused. The expected result is that the jump waits for resume.
        controller.pause();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(logged("SplashActivity", "onADDismissed"));
        // The splash's own "SplashActivity" log proves the dismissal was received, yet nothing was
        // started while it was paused.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.resume();
        assertGameScreenOpened(controller.get());
    }

    @Test
    public void backAndHomeAreConsumedAndTheSplashStays() {
        // With nothing granted, the splash stays open on its permission request. Both keys must
        // report consumed by returning true, and neither may finish it.
        BaseSplashActivity splash = splash().get();
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
