/*
 * Checks the secondary screens against the WebApiStub: admin notifications and their images, the
 * contact form, the company map, the tile types list, and the tile care and tile doctor pages.
 * Screens that load from the stub are awaited with waitFor before any assert. The tile types, care
 * and doctor screens are asserted right after setup. Started screens are checked with startedBy or
 * opened with open, which builds the next activity from the intent actually started.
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

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import company.view.fading.CompanyView;
import webstub.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final WebApiStub server = Helpers.server();

    @Test
    public void adminNotificationsListTheNoticesAndOpenTheirImages() {
        AdminNotification notices = Robolectric.buildActivity(AdminNotification.class).setup().get();
        ListView list = notices.findViewById(R.id.listViewAdminNotification);
        waitFor("the notices", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View withImage = list.getAdapter().getView(0, null, list);
        assertEquals("Welcome", text(withImage, R.id.txtTitleNoti));
        // The second notice has no image, so its image view must be hidden.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.imgNoti).getVisibility());
        withImage.findViewById(R.id.imgNoti).performClick();
        // open builds WallPostImageView from the intent the click started, so the URL extra is the
        // one the list passed.
        WallPostImageView image = open(notices, WallPostImageView.class);
        assertEquals("http://www.tilecatalog.example/warehouse/site/androNotification/", image.getIntent().getStringExtra("URL"));
        // The progress bar hiding marks that the image has finished loading.
        waitFor("the image", () -> image.findViewById(R.id.pBarFullViewNoticeBoard).getVisibility() == View.GONE);
        image.findViewById(R.id.imgClose).performClick();
        assertTrue(image.isFinishing());

        // With the static flag set to false, back must start MainActivity and also finish the
        // notices screen.
        MainActivity.isOpened = false;
        notices.onBackPressed();
        startedBy(notices, MainActivity.class);
        assertTrue(notices.isFinishing());
    }

    @Test
    public void contactMessageReachesTheAdmin() {
        ContactAdmin contact = Robolectric.buildActivity(ContactAdmin.class).setup().get();
        ((EditText) contact.findViewById(R.id.edtFullNameInquiryAdmin)).setText("Priya Nair");
        ((EditText) contact.findViewById(R.id.edtEmailInquiryAdmin)).setText("priya@home.test");
        ((EditText) contact.findViewById(R.id.edtContactNoInquiryAdmin)).setText("9000000003");
        ((EditText) contact.findViewById(R.id.edtMsgInquiryAdmin)).setText("Please list my company.");
        contact.findViewById(R.id.btnSendInquiryAdmin).performClick();
        waitFor("the send", contact::isFinishing);
        assertEquals("Sent successfully", latestToast());
        // The last stored contact message is the one just sent, since the list grows by one with
        // each send.
        Map<String, String> stored = server.contactMessages().get(server.contactMessages().size() - 1);
        assertEquals("Priya Nair", stored.get("full_name"));
        assertEquals("Please list my company.", stored.get("msg"));
    }

    @Test
    public void mapShowsEveryCompanyAndOpensTheTappedOne() {
        MapWorld mapWorld = Robolectric.buildActivity(MapWorld.class).setup().get();
        // A one-element array lets the callback store the map, because a local captured by a
        // lambda must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapWorld.getSupportFragmentManager().findFragmentById(R.id.mapWorld)).getMapAsync(m -> map[0] = m);
        // The map callback and the markers arrive asynchronously, so both are awaited before they
        // are read.
        waitFor("the markers", () -> map[0] != null && map[0].getMarkers().size() == 3);
        assertEquals("Granite Works", map[0].getMarkers().get(1).getTitle());
        assertEquals(22.8173, map[0].getCameraTarget().latitude, 1e-9);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());
        // Marker icons can arrive after the markers, so they are awaited separately.
        waitFor("the marker icons", () -> map[0].getMarkers().get(0).getIcon() != null);

        // Tapping the third marker must be handled (true) and must open that company, id "3".
        assertTrue(map[0].clickMarker(map[0].getMarkers().get(2)));
        Intent company = startedBy(mapWorld, CompanyView.class);
        assertEquals("3", company.getStringExtra("com_id"));
        assertEquals("Red Clay Tiles", company.getStringExtra("com_name"));

        // The street menu item must switch the map from satellite to normal.
        shadowOf(mapWorld).clickMenuItem(R.id.mapStreet);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map[0].getMapType());
    }

    @Test
    public void typesOfTilesKeepOneTypeOpen() {
        TypeOfTiles types = Robolectric.buildActivity(TypeOfTiles.class).setup().get();
        ExpandableListView list = types.findViewById(R.id.expListViewTypeOfTile);
        assertEquals(16, list.getExpandableListAdapter().getGroupCount());
        // Expanding group 8 after group 3 must collapse group 3, so at most one of the 16 groups
        // is open.
        list.expandGroup(3);
        assertTrue(list.getExpandableListAdapter().getChild(3, 0).toString().startsWith("Porcelain is A hard"));
        list.expandGroup(8);
        assertTrue(list.isGroupExpanded(8));
        assertTrue(!list.isGroupExpanded(3));
    }

    @Test
    public void tileCareAndTileDoctorShowTheirAdvice() {
        TilesCare care = Robolectric.buildActivity(TilesCare.class).setup().get();
        assertTrue(text(care, R.id.txtTilesCare).startsWith("Tile care is"));
        assertTrue(text(care, R.id.txtTilesCareDontDo).startsWith("Do not allow"));
        TilesDoctor doctor = Robolectric.buildActivity(TilesDoctor.class).setup().get();
        assertEquals("Tile's Doctor", doctor.getSupportActionBar().getTitle().toString());
        assertTrue(text(doctor, R.id.txtTilesDoctor).startsWith("Cracked tile"));
        // The home (up) item must finish the doctor screen.
        shadowOf(doctor).clickMenuItem(android.R.id.home);
        assertTrue(doctor.isFinishing());
    }
}
