/*
 * Runs the app's start-up as a JUnit test under Robolectric, with printed "host:" lines playing
 * the user. It builds the splash, grants whatever it asked for and answers its request. It then
 * advances the looper until the splash finishes and builds the activity that the splash started.
 * All app logs go to standard output.
 */
package com.example.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The start, not a test: does the host's part under Robolectric and prints the app's log.
 * Run it with mvn -q test -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Logs written during application start-up are already buffered, so they are printed
        // first. Only after that is the live stream switched on, for everything logged later.
        ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
        ShadowLog.stream = System.out;
        Activity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        // There must be a request: had every permission already been held, request would be null
        // and the next line would throw.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("host: the user allows " + Arrays.toString(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // PERMISSION_GRANTED is 0
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Advances one second at a time, for at most 30. With the stub's 3000 ms dismissal, the
        // third pass runs it and the splash finishes, ending the loop.
        for (int second = 0; second < 30 && !splash.isFinishing(); second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Loads the class named in the intent, so whatever screen the splash chose is built, with
        // that same intent.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(screen, next).setup();
        System.out.println("host: " + screen.getSimpleName() + " created");
    }
}
