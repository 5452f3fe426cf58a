/*
 * Opens the exhibition list and follows one event into its image grid and its full-size pager. It
 * also checks the message that an event without images shows. Adapters are set only after data
 * loads, so each grid is polled until it has one.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.open;
import static com.ralsatix.Helpers.text;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webstub.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private final WebApiStub server = Helpers.server();

    @Test
    public void exhibitionOpensItsGalleryAndItsImagesFullSize() {
        Event events = Robolectric.buildActivity(Event.class).setup().get();
        GridView grid = events.findViewById(R.id.gridViewExhibition);
        waitFor("the events", () -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // The built row itself is clicked, not the grid item, to open the event gallery.
        grid.getAdapter().getView(0, null, grid).performClick();
        EventGallery gallery = open(events, EventGallery.class);
        assertEquals("Tile Expo 2026", text(gallery, R.id.txtEventName));
        GridView images = gallery.findViewById(R.id.gridviewExhibitionGallary);
        waitFor("the event images", () -> images.getAdapter() != null);
        assertEquals(2, images.getAdapter().getCount());

        // Position 1 of two opens the pager on its last page, where the next arrow hides.
        images.performItemClick(null, 1, 1);
        GallaryFullViewEvents full = open(gallery, GallaryFullViewEvents.class);
        ViewPager pager = full.findViewById(R.id.pagerShowRoom);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, full.findViewById(R.id.imgNextShowRoom).getVisibility());
    }

    @Test
    public void eventWithoutImagesSaysSo() {
        // Launched directly for event 2, which has no images.
        EventGallery gallery = Robolectric.buildActivity(EventGallery.class,
                new Intent().putExtra("event_id", "2").putExtra("event_name", "Ceramic Fair")).setup().get();
        waitFor("the message", () -> gallery.findViewById(R.id.txtMessageExhibitionGallary).getVisibility() == View.VISIBLE);
        assertEquals("No image found", text(gallery, R.id.txtMessageExhibitionGallary));
    }
}
