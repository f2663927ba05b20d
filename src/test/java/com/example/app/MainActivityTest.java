/*
 * Robolectric tests of MainActivity, the game screen. They cover Umeng setup, the interstitial ad,
 * the privacy page, and the exit paths. Commands go in as empty messages, by code, to the handler
 * of MainActivity.getInstance(), and the main looper is then run. System.exit is intercepted by a
 * temporary SecurityManager, so an exit becomes the string "exit N" instead of ending the JVM. The
 * stub union SDK supplies the exit confirmation as an AlertDialog that the tests click through
 * ShadowAlertDialog.
 */
package com.example.app;

import static com.example.app.BaseSplashActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.AnalyticsConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Runs the action and the main looper; returns "exit N" when System.exit(N) was called, else null. */
    private static String exit(Runnable action) {
        // The previous manager is restored in finally, so later tests don't run with exits
        // blocked.
        SecurityManager old = System.getSecurityManager();
        // checkPermission is overridden empty, so every other permission check passes. Only
        // checkExit throws, carrying the status. The exception unwinds out of System.exit, through
        // the click or message that called it, and back to the catch below.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // Runs posted work too, so an exit reached through a message posted by the action is
            // still caught.
            ShadowLooper.idleMainLooper();
            return null;
        } catch (SecurityException exit) {
            return exit.getMessage();
        } finally {
            System.setSecurityManager(old);
        }
    }

    /**
     * Each call builds and resumes a new MainActivity. As the last test shows, that new activity
     * becomes the one getInstance returns.
     */
    private static MainActivity game() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Messages go to the current instance's handler. The looper is idled so handleMessage has run
     * before the caller asserts.
     */
    private static void send(int what) {
        MainActivity.getInstance().handler.sendEmptyMessage(what);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theGameScreenStartsUmengAndRunsItsLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Constants.youmeng, UMConfigure.sAppkey);
        assertEquals("vivo", UMConfigure.sChannel);
        assertTrue(UMConfigure.getInitStatus());
        // After setup, Umeng must be initialised with the key from Constants and the "vivo"
        // channel, using legacy manual page collection and sub-process events.
        assertSame(MobclickAgent.PageMode.LEGACY_MANUAL, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        assertTrue(AnalyticsConstants.SUB_PROCESS_EVENT);
        // Pausing and resuming must not finish the game screen.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void theInterstitialShowsInTheGameScreenAndOfflineItsFailureIsLogged() {
        MainActivity game = game();
        // Code 1 loads the interstitial. The expected line follows the stub's format "load
        // <params> into <activity>", where the back URL prints as "url (name)". Ending with the
        // game's toString ties the ad to this very activity.
        send(1);
        assertTrue(logged("VivoInterstitialAd", "load positionId=" + Constants.INTERSTITIAL_POSITION_ID
                + " backUrl=vivobrowser://browser.vivo.com (testabcdteststststststtsst) gameId=123456896 into " + game));
        // onAdShow is logged only by showAd, so the activity must call showAd after the stub
        // reports onAdReady.
        assertTrue(logged("VivoInterstitialAd", "onAdShow"));

        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the stub reports onAdFailed with a VivoAdError whose toString is its reason.
        // The expected text "onAdFailedno connected network" under tag "interstial" is the
        // activity's own log, which joins the two with no separator.
        MainActivity.chaping();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("interstial", "onAdFailedno connected network"));
    }

    @Test
    public void eachPrivacyCallOpensThePolicyWhichBackCloses() {
        MainActivity game = game();
        Intent privacy = null;
        // yinsi, YinSi and message 3 must each start NativeActivity on their own.
        // getNextStartedActivity consumes each intent, so every pass sees only its own.
        for (Runnable call : new Runnable[]{MainActivity::yinsi, MainActivity::YinSi, () -> send(3)}) {
            call.run();
            privacy = shadowOf(game).getNextStartedActivity();
            assertEquals(NativeActivity.class.getName(), privacy.getComponent().getClassName());
        }
        // The policy screen is built from the last intent. The first child of the content view is
        // the TextView that doInit set.
        NativeActivity screen = Robolectric.buildActivity(NativeActivity.class, privacy).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(screen.getString(R.string.privacy_policy), ((TextView) content.getChildAt(0)).getText().toString());
        // NativeActivity does not override back handling, so the default Activity behaviour
        // finishes it.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void quitGameAsksFirstAndOnlyConfirmEndsTheProcess() {
        MainActivity game = game();
        // quitGame must ask first. The stub shows its confirm dialog, and cancel must neither exit
        // nor finish.
        MainActivity.quitGame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNull(exit(() -> dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()));
        assertFalse(game.isFinishing());

        // Message 4 opens the same confirmation again. This time confirm must give "exit 0", and
        // the game must already be finishing when the exit arrives.
        send(4);
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("exit 0", exit(() -> again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        // Because checkExit throws, nothing after System.exit in the confirm path runs. Finishing
        // being true therefore shows finish came before the exit.
        assertTrue(game.isFinishing());
    }

    @Test
    public void backOnTheGameScreenAsksToConfirmExitAndCancelKeepsTheGame() {
        MainActivity game = game();
        // Both the down and the up event are sent, and the test expects the exit dialog to be
        // showing after them.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(game.isFinishing());
    }

    @Test
    public void tuichuAndCodeZeroEndAtOnceWhileOtherCodesDoNothing() {
        MainActivity game = game();
        // Code 2 leaves the game running, and nothing exits.
        assertNull(exit(() -> send(2)));
        assertFalse(game.isFinishing());
        // tuichu must finish the game and then exit with status 0.
        assertEquals("exit 0", exit(MainActivity::tuichu));
        assertTrue(game.isFinishing());
        // A new game instance replaces the finished one as getInstance, so message 0 reaches next.
        // Next finishing shows that.
        MainActivity next = game();
        assertEquals("exit 0", exit(() -> send(0)));
        assertTrue(next.isFinishing());
    }
}
