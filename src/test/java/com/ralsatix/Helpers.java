package com.ralsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import webstub.StartApp;
import webstub.WebApiStub;

/**
 * What the tests share: the stand-in web API, waiting for the app's asynchronous work, and playing
 * the user's and Android's parts (permissions, started screens and services).
 */
final class Helpers {
    static final String IMEI = StartApp.IMEI;

    private Helpers() {
    }

    /**
     * Wraps start failures in AssertionError so test classes can call this from field
     * initializers, which cannot throw checked exceptions. Clearing the down flag undoes one that
     * a previous test may have left.
     */
    static WebApiStub server() {
        try {
            WebApiStub server = WebApiStub.start();
            server.setDown(false);
            return server;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Application grantPermissions() {
        return StartApp.grantPermissions();
    }

    /** Runs the main looper, with the clock, until the condition holds; fails after 20 s. */
    static void waitFor(String what, Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 400; i++) {
                // Each round moves the looper clock 50 ms and then sleeps 50 ms of real time, so
                // both posted main-thread work and background threads progress. 400 rounds make
                // the 20 s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // The condition is checked only after idling, so even a condition that already
                // holds costs one round.
                if (condition.call()) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what);
    }

    /** A second of real time, with the clock moving on a second too. */
    static void pause() throws InterruptedException {
        // 20 rounds of 50 ms on both clocks make the second.
        for (int i = 0; i < 20; i++) {
            idleFor(50);
            Thread.sleep(50);
        }
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the activity started last, checked to be of the given class. */
    static Intent startedBy(Activity activity, Class<? extends Activity> expected) {
        // Robolectric removes the intent it returns, so each started screen can be checked only
        // once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the activity started last, as Android would. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Built from the started intent, so the new screen gets the same extras.
        return Robolectric.buildActivity(expected, startedBy(from, expected)).setup().get();
    }

    /** Plays Android's part for started GCMIntentService intents, until a screen is started. */
    static Intent runSplash(Activity splash) {
        try {
            Intent next = StartApp.runSplash(splash);
            assertNotNull("the splash opened no screen", next);
            return next;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
