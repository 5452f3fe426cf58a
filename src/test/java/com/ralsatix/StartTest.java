package com.ralsatix;

import static com.ralsatix.Helpers.IMEI;
import static com.ralsatix.Helpers.grantPermissions;
import static com.ralsatix.Helpers.latestToast;
import static com.ralsatix.Helpers.runSplash;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import company.view.fading.CompanyView;
import webstub.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final WebApiStub server = Helpers.server();

    /**
     * Grants the permissions first, because a splash without them asks for them instead of moving
     * on. Returns the intent the splash hands over to.
     */
    private Intent launch(Intent intent) {
        grantPermissions();
        return runSplash(Robolectric.buildActivity(SplashScreen.class, intent).setup().get());
    }

    @Test
    public void splashGetsNoAdRegistersForPushAndOpensHome() {
        grantPermissions();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The registration dialog shows only after the splash has started, so the test waits for
        // it before running the splash to its end.
        waitFor("the registration dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog registering = ShadowDialog.getLatestDialog();
        assertTrue(registering.isShowing());
        // While registration is pending, the splash stays open behind its dialog.
        assertFalse(splash.isFinishing());
        Intent next = runSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Successfully registered", latestToast());
        assertFalse(registering.isShowing());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The registrar here makes ids as "reg-" plus a random UUID, so only the prefix can be
        // checked.
        String regId = GCMRegistrar.getRegistrationId(main);
        assertTrue(regId.startsWith("reg-"));
        waitFor("the device on the server", () -> server.device(IMEI) != null);
        // Once the device record exists, the test idles further before reading its regId, so a
        // later update of that record is also seen.
        Helpers.idleFor(1000);
        assertEquals(regId, server.device(IMEI).get("regId"));
        // AppBaseActivity must report the same id that GCMRegistrar stored.
        assertEquals(regId, new AppBaseActivity().getGCMId(main));
    }

    @Test
    public void sharedCompanyLinkOpensThatCompany() {
        // The company slug in the link picks the company. Its id and name travel to CompanyView as
        // string extras.
        Intent next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tile-listings.example/profile/?company=azure-ceramics")));
        assertEquals(CompanyView.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("com_id"));
        assertEquals("Azure Ceramics", next.getStringExtra("com_name"));

        // A parameter before company must not matter, since the slug is read by name and not by
        // position.
        next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tile-listings.example/profile/?utm_source=share&company=red-clay-tiles")));
        assertEquals(CompanyView.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("com_id"));
    }

    /** The splash waits on its dialog while the server is down, and sends the registration again after a pause. */
    @Test
    public void failedPushRegistrationIsSentAgainAfterAPause() throws Exception {
        grantPermissions();
        server.setDown(true);
        // Counted as a difference from this point, since other requests may already be recorded.
        int before = server.requests("register_for_gcm.php");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor("the push registration", () -> shadowOf(splash.getApplication()).peekNextStartedService() != null);
        // Robolectric only records started services, so GCMIntentService is built from the
        // recorded intent and one command is run by hand.
        Robolectric.buildService(GCMIntentService.class, shadowOf(splash.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        Helpers.pause();
        // Two register_for_gcm.php requests: the one that failed and the one sent again after the
        // pause.
        assertEquals(2, server.requests("register_for_gcm.php") - before);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());

        // With the server back, the same splash goes on to home without being restarted.
        server.setDown(false);
        assertEquals(MainActivity.class.getName(), runSplash(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unknownCompanyLinkFallsBackToHome() {
        // A slug that matches no company falls back to home and says so in a toast.
        Intent next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tilelisting.example/profile/?company=nobody")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Company not available", latestToast());
    }

    @Test
    public void deniedPermissionsAskAgainOrOfferTheSettings() {
        // No permissions are granted here, so the splash asks for all five at start.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(5, asked.length);
        int[] denied = new int[5];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        // With everything denied and no rationale to show, the dialog offers the app settings.
        splash.onRequestPermissionsResult(SplashScreen.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, denied);
        assertEquals("You need to give some mandatory permissions to continue. Do you want to go to app settings?", message());

        // Once Android would show a rationale for READ_PHONE_STATE, the dialog explains why the
        // permissions are needed instead.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        splash.onRequestPermissionsResult(SplashScreen.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, denied);
        assertEquals("Service Permissions are required for this app", message());

        int[] granted = new int[5];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        grantPermissions();
        // Drained so that the activity runSplash reads next is the hand-over, not one started
        // earlier in this test.
        while (shadowOf(splash).getNextStartedActivity() != null) {
            // the permission requests Android showed
        }
        // The result is sent by hand with all five granted, as Android would send it after the
        // user allows them.
        splash.onRequestPermissionsResult(SplashScreen.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, granted);
        assertEquals("Permission_Granted", latestToast());
        assertEquals(MainActivity.class.getName(), runSplash(splash).getComponent().getClassName());
        assertEquals("Successfully registered", latestToast());
        assertTrue(splash.isFinishing());
    }

    /**
     * Asserts that the latest dialog is still showing and returns the text of its standard message
     * view.
     */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
