/*
 * Walks the designs section of the main screen. It opens the section from the menu, filters it
 * through the filter screen, and opens a design album or a company album from its grid. Rows are
 * built straight from the grid adapter and clicked on their inner layout. Requests to
 * select_design.php are counted to check that applying a filter causes exactly one reload.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.open;
import static com.ralsatix.Helpers.startedBy;
import static com.ralsatix.Helpers.text;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import company.view.fading.CompanyView;
import webstub.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class DesignsTest {
    private final WebApiStub server = Helpers.server();

    /**
     * Opens the main screen, picks the designs menu item and polls until the design grid exists
     * and is visible; the short idle first lets posted work run.
     */
    private static MainActivity designs() {
        MainActivity main = MainTest.openMain();
        main.onOptionsItemSelected(MainTest.menu(main).findItem(R.id.menuDesigns));
        Helpers.idleFor(100);
        waitFor("the designs", () -> {
            GridView grid = main.findViewById(R.id.gridViewDesign);
            return grid != null && grid.getVisibility() == View.VISIBLE;
        });
        return main;
    }

    /**
     * Joins the name of each row in adapter order, separated by a comma and a space.
     */
    private static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(text(grid.getAdapter().getView(i, null, grid), R.id.txtNameGridDesign));
        }
        return names.toString();
    }

    /**
     * The click listener sits on the row's inner layout, so a fresh row is built and that layout
     * is clicked.
     */
    private static void tap(GridView grid, int position) {
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.layoutDesignListITemDesign).performClick();
    }

    @Test
    public void designsListDesignsAndCompanyAlbumsAndFilterThem() {
        MainActivity main = designs();
        // Opened again from the menu: only the designs on screen answer the filter.
        main.onOptionsItemSelected(MainTest.menu(main).findItem(R.id.menuDesigns));
        Helpers.idleFor(100);
        GridView grid = main.findViewById(R.id.gridViewDesign);
        waitFor("the designs again", () -> grid.getAdapter() != null);
        assertEquals("Stone Series, Kitchen Prints, Marble Look, Terracotta", names(grid));
        // Request count taken before filtering, so the reload that the filter causes can be
        // measured on its own.
        int loads = server.requests("select_design.php");

        main.getFilterClickView().performClick();
        FilterDataForDesign filter = open(main, FilterDataForDesign.class);
        Spinner categories = filter.findViewById(R.id.spinnerCatFilter);
        waitFor("the filter spinners", () -> categories.getAdapter() != null);
        assertEquals(4, categories.getAdapter().getCount());
        // Category position 2 must narrow the grid to two designs.
        categories.setSelection(2);
        // Lets the spinner's selection callback run before the filter is applied.
        Helpers.idleFor(10);
        filter.findViewById(R.id.layoutFilterClick).performClick();
        waitFor("the filtered designs", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("Kitchen Prints, Terracotta", names(grid));
        // Waits a while longer so that any extra reload would be counted; exactly one is allowed.
        Helpers.idleFor(500);
        assertEquals(1, server.requests("select_design.php") - loads);
    }

    @Test
    public void designAlbumPagesThroughItsImagesAndLinksToTheCompany() {
        MainActivity main = designs();
        // Position 0 is a design, which opens in the design album screen.
        tap((GridView) main.findViewById(R.id.gridViewDesign), 0);
        DesignsAlbumView album = open(main, DesignsAlbumView.class);
        GridView images = album.findViewById(R.id.gridviewDesignAlbum);
        waitFor("the album", () -> images.getAdapter() != null);
        assertEquals(3, images.getAdapter().getCount());
        assertEquals("Stone Series", album.getSupportActionBar().getTitle().toString());
        assertEquals("tile_grey", text(images.getAdapter().getView(0, null, images), R.id.txtNameGrid));

        album.findViewById(R.id.txtCompanyName).performClick();
        assertEquals("1", startedBy(album, CompanyView.class).getStringExtra("com_id"));

        images.performItemClick(null, 0, 0);
        DesignAlbumFullView full = open(album, DesignAlbumFullView.class);
        ViewPager pager = full.findViewById(R.id.pagerDesignFullView);
        assertEquals(3, pager.getAdapter().getCount());
        // On the first page the back arrow is hidden; tapping next moves to page 1.
        assertEquals(View.GONE, full.findViewById(R.id.imgBackDesignFullView).getVisibility());
        full.findViewById(R.id.imgNextDesignFullView).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void companyAlbumPagesThroughItsImagesAndLinksToTheCompany() {
        MainActivity main = designs();
        // Position 2 is a company album, which starts the company gallery instead; that intent is
        // replayed to build the gallery screen.
        tap((GridView) main.findViewById(R.id.gridViewDesign), 2);
        Intent request = startedBy(main, GalleryView.class);
        assertEquals("azure@tiles.test/", request.getStringExtra("email"));
        GalleryView album = Robolectric.buildActivity(GalleryView.class, request).setup().get();
        GridView images = album.findViewById(R.id.gridViewGallery);
        waitFor("the album", () -> images.getAdapter() != null);
        assertEquals(2, images.getAdapter().getCount());

        images.performItemClick(null, 1, 1);
        GalleryFullView full = open(album, GalleryFullView.class);
        ViewPager pager = full.findViewById(R.id.pagerShowRoom);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        album.findViewById(R.id.txtCompanyNameGallery).performClick();
        // Unlike the link in the design album, this one starts the company screen only later, so
        // the test waits for the intent.
        waitFor("the company", () -> shadowOf(album).peekNextStartedActivity() != null);
        Intent company = startedBy(album, CompanyView.class);
        assertEquals("1", company.getStringExtra("com_id"));
        assertEquals("premium", company.getStringExtra("plan"));
    }
}
