/*
 * Exercises the company profile and the screens it opens: details and share link, retry after a
 * failed load, directions, catalogues, gallery, showrooms and the password locker. Each profile is
 * launched with the extras a list row passes. The test then waits until the plan label ends with
 * Account, the sign that the details have arrived. Company 1 covers a profile with a catalogue and
 * showrooms, company 3 one without them, and company 2 the basic plan. The package-level profile
 * and locker helpers let other tests reuse these paths.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.latestToast;
import static com.ralsatix.Helpers.open;
import static com.ralsatix.Helpers.startedBy;
import static com.ralsatix.Helpers.text;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import common.JsonParser;

import company.view.fading.CompanyView;
import webstub.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
    private final WebApiStub server = Helpers.server();
    /**
     * Kept because the directions test installs a package and switches location providers through
     * this application's services.
     */
    private final Application app = Helpers.grantPermissions();

    /** Opens a company profile as a list row does. */
    private static CompanyView launch(String comId, String name, String plan) {
        // Only the list-row extras are passed; the details themselves arrive from the server after
        // launch.
        Intent intent = new Intent().putExtra("cover", "cover.png").putExtra("com_img", "logo_blue.png")
                .putExtra("com_name", name).putExtra("com_id", comId).putExtra("plan", plan);
        return Robolectric.buildActivity(CompanyView.class, intent).setup().get();
    }

    /** Opens a company profile and waits for its details. */
    static CompanyView profile(String comId, String name, String plan) {
        CompanyView profile = launch(comId, name, plan);
        // The plan label is filled only once the details load, which makes its suffix the
        // readiness signal.
        waitFor("the profile", () -> text(profile, R.id.txtPlanMain).endsWith("Account"));
        return profile;
    }

    /** The retry text, where the user can see it. */
    private static ArrayList<View> retryText(CompanyView profile) {
        ArrayList<View> shown = new ArrayList<>();
        // Searches the whole window by text, so the count covers every copy of the retry message
        // wherever it was added.
        profile.getWindow().getDecorView().findViewsWithText(shown, "Failed to load data please click here",
                View.FIND_VIEWS_WITH_TEXT);
        return shown;
    }

    private static Intent shared(Intent chooser) {
        // Sharing goes through a chooser; the actual send intent is wrapped inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void profileShowsTheCompanyDetailsAndSharesItsLink() {
        CompanyView profile = profile("1", "Azure Ceramics", "premium");
        assertEquals("Azure Ceramics", text(profile, R.id.txtComNameMain));
        assertEquals("Premium Account", text(profile, R.id.txtPlanMain));
        assertEquals("Floor Tiles, Wall Tiles", text(profile, R.id.txtCategoryComapnyView));
        assertEquals("12x12, 24x24, 12x18", text(profile, R.id.txtSizeCompanyView));
        assertEquals("10 Tile Market Road,\nMorbi - 380001, Gujarat, India", text(profile, R.id.txtLocationMainView));
        assertEquals("Owner 1\n9876500001", text(profile, R.id.txtContactPersonCompanyView));
        assertEquals("www.azure-ceramics.example", text(profile, R.id.txtWebSiteCompanyView));

        profile.findViewById(R.id.imgShareMain).performClick();
        // getNextStartedActivity removes the intent it returns, so it is read only once.
        Intent share = shared(shadowOf(profile).getNextStartedActivity());
        assertEquals("http://tile-listings.example/profile/?company=azure-ceramics", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Check out Azure Ceramics", share.getStringExtra(Intent.EXTRA_SUBJECT));

        profile.findViewById(R.id.btnInquiryCompany).performClick();
        assertEquals("1", startedBy(profile, Inquiry.class).getStringExtra("com_id"));
    }

    @Test
    public void failedProfileLoadShowsARetryThatLoadsAgain() {
        server.setDown(true);
        CompanyView profile = launch("1", "Azure Ceramics", "premium");
        waitFor("the retry text", () -> !retryText(profile).isEmpty());
        // Waits a while longer so that a second retry message, had one been added, would show up
        // in the count of one.
        Helpers.idleFor(500);
        assertEquals(1, retryText(profile).size());

        server.setDown(false);
        // Clicking the retry text must load the details again and remove the text.
        retryText(profile).get(0).performClick();
        waitFor("the profile", () -> text(profile, R.id.txtPlanMain).endsWith("Account"));
        assertEquals("Floor Tiles, Wall Tiles", text(profile, R.id.txtCategoryComapnyView));
        assertTrue(retryText(profile).isEmpty());
    }

    @Test
    public void directionsNeedTheMapsAppTheCompanyPlaceAndTheDevicePlace() {
        CompanyView basic = profile("2", "Granite Works", "basic");
        assertEquals("Basic Account", text(basic, R.id.txtPlanMain));
        basic.findViewById(R.id.layoutLocation).performClick();
        // Without the maps app installed, the click stops at this first check.
        assertEquals("Device is not support for map", latestToast());

        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        // Installing a package under the maps app's name passes that check, which leaves company
        // 2's missing place as the next refusal.
        shadowOf(app.getPackageManager()).installPackage(maps);
        basic.findViewById(R.id.layoutLocation).performClick();
        assertEquals("Map location is not available", latestToast());

        CompanyView premium = profile("1", "Azure Ceramics", "premium");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, canGetLocation is false, so the settings dialog shows instead
        // of directions.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        premium.findViewById(R.id.layoutLocation).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("GPS is not enabled. Do you want to go to settings menu?",
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.0);
        here.setLongitude(72.5);
        // With GPS on and a last fix of 23.0, 72.5, the click builds a directions URL with that
        // fix as saddr and the company's place as daddr.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        premium.findViewById(R.id.layoutLocation).performClick();
        Intent directions = shadowOf(premium).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?saddr=23.0,72.5&daddr=22.8173,70.8377", directions.getDataString());
        // The directions intent is pinned to the maps package rather than left for any app to
        // handle.
        assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());
    }

    @Test
    public void catalogueRowOpensTheFileInTheViewer() {
        CompanyView profile = profile("1", "Azure Ceramics", "premium");
        ViewGroup catalogues = profile.findViewById(R.id.layoutCatelogCompanyView);
        // Company 1 has exactly one catalogue row.
        assertEquals(1, catalogues.getChildCount());
        assertEquals("Floor Catalogue 2026", text(catalogues.getChildAt(0), R.id.txtGalleryName));
        catalogues.getChildAt(0).findViewById(R.id.layoutShadowAdapterGallery).performClick();
        PdfInWebView viewer = open(profile, PdfInWebView.class);
        WebView web = viewer.findViewById(R.id.webViewPdf);
        // The file URL joins a fixed folder, the company email with its trailing slash, and the
        // file name.
        assertEquals("http://www.tilehub.example/warehouse/catalog/azure@tiles.test/floor-2026.pdf",
                shadowOf(web).getLastLoadedUrl());

        CompanyView none = profile("3", "Red Clay Tiles", "premium");
        ViewGroup noCatalogue = none.findViewById(R.id.layoutCatelogCompanyView);
        // Without catalogues, the section holds a single message row that names the company.
        assertEquals("Red Clay Tiles has not created Catelogue.", text(noCatalogue.getChildAt(0), R.id.txtZ));
    }

    @Test
    public void galleryOpensAsAGridWhoseAlbumsOpen() {
        CompanyView profile = profile("1", "Azure Ceramics", "premium");
        ViewGroup albums = profile.findViewById(R.id.layoutGalleryCompanyView);
        assertEquals("Marble Look", text(albums.getChildAt(0), R.id.txtGalleryName));
        profile.findViewById(R.id.txtGalleryCompanyView).performClick();
        GalleryViewInGrid grid = open(profile, GalleryViewInGrid.class);
        GridView cells = grid.findViewById(R.id.gridViewGalleryInGrid);
        assertEquals(1, cells.getAdapter().getCount());
        // The click listener sits on an inner layout, so the cell is built from the adapter and
        // that layout is clicked.
        cells.getAdapter().getView(0, null, cells).findViewById(R.id.layoutShadowAdapterGallery).performClick();
        Intent album = startedBy(grid, GalleryView.class);
        assertEquals("Marble Look", album.getStringExtra("album_name"));
        // The email extra keeps the trailing slash the parser adds.
        assertEquals("azure@tiles.test/", album.getStringExtra("email"));
    }

    @Test
    public void showroomsListTheirAddresses() {
        CompanyView profile = profile("1", "Azure Ceramics", "premium");
        profile.findViewById(R.id.btnShowRoomsCompanyView).performClick();
        ShowRoomsView showRooms = open(profile, ShowRoomsView.class);
        ListView list = showRooms.findViewById(R.id.listViewShowRooms);
        // The list adapter is set only after the showrooms load.
        waitFor("the showrooms", () -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("AHMEDABAD, GUJARAT, INDIA", text(row, R.id.txtHeaderShowrooms));
        assertEquals("5 Ring Road", text(row, R.id.txtAddressShowRooms));
        // This showroom has no land number, so that row is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.layoutLandNo).getVisibility());

        CompanyView none = profile("3", "Red Clay Tiles", "premium");
        none.findViewById(R.id.btnShowRoomsCompanyView).performClick();
        ShowRoomsView empty = open(none, ShowRoomsView.class);
        waitFor("the empty message", () -> empty.findViewById(R.id.txtMessageShowRooms).getVisibility() == View.VISIBLE);
        assertEquals("No showroom found", text(empty, R.id.txtMessageShowRooms));
    }

    /**
     * Opens company 1's locker from its profile and submits the given password; an empty password
     * produces the required-field error.
     */
    static LockerView locker(String password) {
        CompanyView profile = profile("1", "Azure Ceramics", "premium");
        profile.findViewById(R.id.btnLockerCompanyView).performClick();
        LockerView locker = open(profile, LockerView.class);
        ((EditText) locker.findViewById(R.id.edtLocker)).setText(password);
        locker.findViewById(R.id.btnLocker).performClick();
        return locker;
    }

    @Test
    public void lockerOpensWithItsPasswordAndShowsItsFiles() {
        LockerView locker = locker("open-sesame");
        GridView files = locker.findViewById(R.id.gridViewLocker);
        waitFor("the locker files", () -> files.getAdapter() != null);
        assertEquals(2, files.getAdapter().getCount());
        assertEquals(View.GONE, locker.findViewById(R.id.btnLocker).getVisibility());
        // Clicks position 1, the second of two files; the full view must open on that page.
        files.performItemClick(null, 1, 1);
        LockerFullView full = open(locker, LockerFullView.class);
        ViewPager pager = full.findViewById(R.id.pagerLocker);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // On the last of two pages the next arrow hides and the back arrow shows.
        assertEquals(View.GONE, full.findViewById(R.id.imgNextLocker).getVisibility());
        assertTrue(full.findViewById(R.id.imgBackLocker).getVisibility() == View.VISIBLE);
    }


    @Test
    public void companyEmailIsTheFolderOfItsFilesWithOneSlash() {
        // The reply holds two entries, and the expected result is the first address with a single
        // slash appended.
        String reply = "{\"com_de\":[{\"com_email\":\"azure@tiles.test\"},{\"com_email\":\"\"}]}";
        assertEquals("azure@tiles.test/", new JsonParser().doParseEmailCompanyView(reply));
    }
}
