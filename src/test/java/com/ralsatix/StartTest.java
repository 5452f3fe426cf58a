package com.ralsatix;

import static com.ralsatix.Helpers.IMEI;
import static com.ralsatix.Helpers.grantPermissions;
import static com.ralsatix.Helpers.latestToast;
import static com.ralsatix.Helpers.runSplash;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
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

    private Intent launch(Intent intent) {
        grantPermissions();
        return runSplash(Robolectric.buildActivity(SplashScreen.class, intent).setup().get());
    }

    @Test
    public void splashGetsNoAdRegistersForPushAndOpensHome() {
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Successfully registered", latestToast());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        String regId = GCMRegistrar.getRegistrationId(main);
        assertTrue(regId.startsWith("reg-"));
        waitFor("the device on the server", () -> server.device(IMEI) != null);
        Helpers.idleFor(1000);
        assertEquals(regId, server.device(IMEI).get("regId"));
        assertEquals(regId, new AppBaseActivity().getGCMId(main));
    }

    @Test
    public void sharedCompanyLinkOpensThatCompany() {
        Intent next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tile-listings.example/profile/?company=azure-ceramics")));
        assertEquals(CompanyView.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("com_id"));
        assertEquals("Azure Ceramics", next.getStringExtra("com_name"));
    }

    @Test
    public void unknownCompanyLinkFallsBackToHome() {
        Intent next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tilelisting.example/profile/?company=nobody")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Company not available", latestToast());
    }

    @Test
    public void deniedPermissionsAskAgainOrOfferTheSettings() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(5, asked.length);
        int[] denied = new int[5];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        splash.onRequestPermissionsResult(SplashScreen.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, denied);
        assertEquals("You need to give some mandatory permissions to continue. Do you want to go to app settings?", message());

        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        splash.onRequestPermissionsResult(SplashScreen.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, denied);
        assertEquals("Service Permissions are required for this app", message());

        int[] granted = new int[5];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(SplashScreen.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, granted);
        Helpers.startedBy(splash, MainActivity.class);
        assertEquals("Permission_Granted", latestToast());
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
