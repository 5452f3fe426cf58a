/*
 * Checks three list adapters by building their rows directly against a live host screen. Their
 * data is parsed from literal JSON by the same parser methods the app uses. Each test reads row
 * text through the shared helpers, then clicks a part of a row and checks the screen that click
 * starts or opens.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.open;
import static com.ralsatix.Helpers.startedBy;
import static com.ralsatix.Helpers.text;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import adapter.AdapterNews;
import adapter.AdapterSearch;
import adapter.AdapterWallPostHome;
import beans.BeanSearch;

import common.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import webstub.WebApiStub;

/** The adapters that no screen in the app hosts yet, fed as their parsers would feed them. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Field initializers run in order, so the server helper has run before the host screen below
     * is built and before any click sends a request.
     */
    private final WebApiStub server = Helpers.server();
    /**
     * setup() runs the full create, start and resume sequence, so rows can inflate from this
     * activity and start screens from it.
     */
    private final Activity host = Robolectric.buildActivity(TilesCare.class).setup().get();

    @Test
    public void newsRowsShowTheStoryAndOpenItsImage() {
        AdapterNews news = new AdapterNews(host, new JsonParser().doParseNews("{\"data\":[{\"id\":\"1\",\"title\":\"t\","
                + "\"ftitle\":\"Tile Expo opens\",\"sm\":\"s\",\"lm\":\"Three halls of new tiles.\",\"period\":\"June 2026\","
                + "\"img\":\"tile_sand.png\"}]}"));
        // A null convertView and parent make the adapter inflate a fresh row for position 0.
        View row = news.getView(0, null, null);
        assertEquals("Tile Expo opens", text(row, R.id.txtTitleNews));
        assertEquals("June 2026", text(row, R.id.txtPeriodNews));
        assertEquals("Three halls of new tiles.", text(row, R.id.txtDescsNews));
        row.findViewById(R.id.imgNews).performClick();
        Intent image = startedBy(host, WallPostImageView.class);
        // The image URL is a fixed folder; the file name travels separately in the img extra.
        assertEquals("http://www.tilecatalog.example/warehouse/site/ceramic-news/", image.getStringExtra("URL"));
        assertEquals("tile_sand.png", image.getStringExtra("img"));
    }

    @Test
    public void quickNameSearchKeepsTheMatchingCompanies() {
        ArrayList<BeanSearch> companies = new ArrayList<>();
        companies.add(new BeanSearch("1", "logo_blue.png", new SpannableString("Azure Ceramics"), "cover.png"));
        companies.add(new BeanSearch("2", "logo_green.png", new SpannableString("Granite Works"), "cover.png"));
        AdapterSearch search = new AdapterSearch(host, companies);
        // CERAM keeps only Azure Ceramics, so the match ignores case; filtering finishes
        // asynchronously, so the count is polled rather than read at once.
        search.getFilter().filter("CERAM");
        waitFor("the filter", () -> search.getCount() == 1);
        assertEquals("Azure Ceramics", text(search.getView(0, null, null), R.id.txtSearch1));
        // An empty constraint must bring back both companies.
        search.getFilter().filter("");
        waitFor("the whole list", () -> search.getCount() == 2);
    }

    @Test
    public void wallPostRowOpensAllPostsOnOnePage() {
        AdapterWallPostHome posts = new AdapterWallPostHome(host, new JsonParser().doParseWallPostHome(
                "[{\"id\":\"1\",\"title\":\"Post 1\",\"com_img\":\"logo_blue.png\",\"com_name\":\"Azure Ceramics\"}]"));
        View row = posts.getView(0, null, null);
        assertEquals("Azure Ceramics", text(row, R.id.txtComNameWallPostHome));
        assertEquals("Post 1", text(row, R.id.txtTitleWallPostHome));
        row.findViewById(R.id.layoutClickWallPostHome).performClick();
        // The full wall opens at position 0 and loads its posts by itself: it ends with twelve
        // children although the adapter held one row.
        WallPostInFull all = open(host, WallPostInFull.class);
        assertEquals(0, all.getIntent().getIntExtra("scroll_position", -1));
        LinearLayout wall = all.findViewById(R.id.layoutWallFull);
        waitFor("every post", () -> wall.getChildCount() == 12);
        assertEquals("Post 12", text(wall.getChildAt(11), R.id.txtTitleWallFull));
    }
}
