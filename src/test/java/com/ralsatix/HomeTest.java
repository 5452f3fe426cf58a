/*
 * Drives MainActivity's home screen against the WebApiStub and checks what it loads and which
 * screens its taps start. Each test builds the activity, then uses waitFor to run the main looper
 * until the slider, the company grids or the wall post list have been filled, and only then
 * asserts and clicks. The server field is made for each test instance, and Helpers.server() starts
 * it up. The failure test sets it down before building the activity and brings it back before the
 * retry click.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.startedBy;
import static com.ralsatix.Helpers.text;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AdapterWallPostInFull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import company.view.fading.CompanyView;
import webstub.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final WebApiStub server = Helpers.server();

    /**
     * Joins each grid child's name text in child order; children named "A" and "B" give "A, B",
     * since the first gets no separator and the result has no leading comma.
     */
    private static String names(ViewGroup grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(text(grid.getChildAt(i), R.id.txtNameGrid));
        }
        return names.toString();
    }

    @Test
    public void homeShowsTheSliderBothCompanyGridsAndTheQuickLinks() {
        MainActivity main = MainTest.openMain();
        ViewPager slider = main.findViewById(R.id.pager);
        ViewGroup suppliers = main.findViewById(R.id.gridViewDiamonSupplieres);
        ViewGroup recommended = main.findViewById(R.id.layoutRecommHome);
        // All three are awaited together so that no assert below runs while any of them is still
        // empty.
        waitFor("Home's content", () -> slider.getAdapter() != null && suppliers.getChildCount() == 2
                && recommended.getChildCount() == 2);
        assertEquals(3, slider.getAdapter().getCount());
        assertEquals("Azure Ceramics, Granite Works", names(suppliers));
        assertEquals("Granite Works, Red Clay Tiles", names(recommended));
        // Once the grid is filled, its progress bar must be hidden.
        assertEquals(View.GONE, main.findViewById(R.id.pBarDiamondGrid).getVisibility());

        // Clicking the second recommended child must start CompanyView with that company's id and
        // name as extras.
        recommended.getChildAt(1).performClick();
        Intent company = startedBy(main, CompanyView.class);
        assertEquals("3", company.getStringExtra("com_id"));
        assertEquals("Red Clay Tiles", company.getStringExtra("com_name"));

        // links and screens are parallel arrays: the i-th quick link must start the i-th screen,
        // so a new link needs its screen at the same index.
        int[] links = {R.id.btnCalcQL1, R.id.btnTypeOfTileQL2, R.id.btnTilesDrQL3, R.id.btnTilesCareQL4};
        Class<?>[] screens = {TilesCalc.class, TypeOfTiles.class, TilesDoctor.class, TilesCare.class};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void latestWallPostsLoadTheNextPageAtTheEndAndOpenImageAndCompany() {
        MainActivity main = MainTest.openMain();
        ListView list = main.findViewById(R.id.listViewWallFragment);
        waitFor("the first page", () -> list.getAdapter() != null);
        // The ListView's adapter is a HeaderViewListAdapter, so the posts are counted on the
        // wrapped adapter; the wrapper's count would also include header and footer rows.
        AdapterWallPostInFull posts = (AdapterWallPostInFull) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(10, posts.getCount());

        // Calls the scroll listener directly, as if the list showed items 0 to 9 of 11 (first 0,
        // visible 10, total 11), which is its end; that must load the next page and raise the
        // count from 10 to 12.
        shadowOf(list).getOnScrollListener().onScroll(list, 0, 10, 11);
        waitFor("the next page", () -> posts.getCount() == 12);

        // A null convertView makes getView inflate a fresh row for position 11, the last post of
        // the second page.
        View row = posts.getView(11, null, list);
        assertEquals("Red Clay Tiles", text(row, R.id.txtComNameWallFull));
        assertEquals("Post 12", text(row, R.id.txtTitleWallFull));
        row.findViewById(R.id.imgWallFull).performClick();
        Intent image = startedBy(main, WallPostImageView.class);
        assertEquals("http://www.tile-catalog.example/warehouse/site/wall/o/", image.getStringExtra("URL"));
        assertEquals("tile_white.png", image.getStringExtra("img"));
        row.findViewById(R.id.layoutComViewWallPostFull).performClick();
        assertEquals("3", startedBy(main, CompanyView.class).getStringExtra("com_id"));
    }

    @Test
    public void failedRequestsShowARetryThatLoadsAgain() {
        // The stub goes down before the activity is built, so the very first loads fail.
        server.setDown(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView retry = main.findViewById(R.id.txtDiamondGrid);
        waitFor("the retry text", () -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Something wrong click here", retry.getText().toString());
        waitFor("the wall post failure", () -> main.findViewById(R.id.txtWallPostMessage).getVisibility() == View.VISIBLE);
        assertEquals("Something wrong try later", text(main, R.id.txtWallPostMessage));

        // Bringing the stub back before the click lets the retry succeed; the retry text must then
        // be hidden again.
        server.setDown(false);
        retry.performClick();
        ViewGroup suppliers = main.findViewById(R.id.gridViewDiamonSupplieres);
        waitFor("the suppliers", () -> suppliers.getChildCount() == 2);
        assertEquals(View.GONE, retry.getVisibility());
    }
}
