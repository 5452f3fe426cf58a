/*
 * Robolectric tests for the advance search screen against the stub web server. Each test opens
 * AdvanceSearch through its full lifecycle and waits for the size spinner to fill. It then sets
 * criteria, clicks search and reads the results list through its wrapped adapter. Row clicks and
 * popup menu items are checked by the intents they start, which are read from the activity's
 * shadow in the order they were started.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.latestToast;
import static com.ralsatix.Helpers.startedBy;
import static com.ralsatix.Helpers.text;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import company.view.fading.CompanyView;
import webstub.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Set up as each test instance is made, so Helpers.server() has run before any test body opens
     * the screen.
     */
    private final WebApiStub server = Helpers.server();

    /**
     * Callers rely on the size spinner holding four entries when this returns, so they can select
     * positions in it straight away.
     */
    static AdvanceSearch openSearch() {
        AdvanceSearch search = Robolectric.buildActivity(AdvanceSearch.class).setup().get();
        Spinner sizes = search.findViewById(R.id.spinnerSizSearch);
        waitFor("the spinners", () -> sizes.getAdapter().getCount() == 4);
        return search;
    }

    static ListAdapter results(AdvanceSearch search) {
        // The list view carries a header or footer, so its adapter is a HeaderViewListAdapter. The
        // wrapped adapter is the app's own, and its count and rows leave those extra views out.
        return ((HeaderViewListAdapter) ((ListView) search.findViewById(R.id.listViewSearchResult)).getAdapter()).getWrappedAdapter();
    }

    @Test
    public void searchByCategorySizeAndPlaceListsTheMatchingCompanies() {
        AdvanceSearch search = openSearch();
        Spinner categories = search.findViewById(R.id.spinnerCatSearch);
        assertEquals(4, categories.getAdapter().getCount());
        // Position 3 of the four categories, position 2 of the sizes and the place "gujarat"
        // together must narrow the results to exactly one company.
        categories.setSelection(3);
        ((Spinner) search.findViewById(R.id.spinnerSizSearch)).setSelection(2);
        ((EditText) search.findViewById(R.id.edtLocationSearch)).setText("gujarat");
        Helpers.idleFor(10);
        search.findViewById(R.id.btnSearch).performClick();
        waitFor("the results", () -> results(search).getCount() == 1);
        assertEquals("Granite Works", text(results(search).getView(0, null, null), R.id.txtComNameListFragment));

        ((EditText) search.findViewById(R.id.edtComNameSearch)).setText("Azure");
        search.findViewById(R.id.btnSearch).performClick();
        waitFor("the message", () -> "No company found".equals(latestToast()));
        assertEquals(0, results(search).getCount());
    }

    @Test
    public void companyRowDialsOpensTheProfileAndOffersInquiryAndShare() {
        AdvanceSearch search = openSearch();
        ((EditText) search.findViewById(R.id.edtComNameSearch)).setText("azure");
        search.findViewById(R.id.btnSearch).performClick();
        waitFor("the results", () -> results(search).getCount() == 1);
        // The row is inflated fresh, with no recycled view and no parent, so its click listeners
        // are the ones the adapter sets on a new row.
        View row = results(search).getView(0, null, null);

        row.findViewById(R.id.txtMonoListFragment).performClick();
        // Tapping the mobile number starts a dial intent, not a call. getNextStartedActivity takes
        // it off the shadow's queue, so later reads see only later starts.
        Intent dial = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876500001", dial.getDataString());

        row.findViewById(R.id.layoutCompanyAdapterListFragment).performClick();
        Intent profile = startedBy(search, CompanyView.class);
        assertEquals("1", profile.getStringExtra("com_id"));
        assertEquals("premium", profile.getStringExtra("plan"));

        row.findViewById(R.id.imgButtonPopup).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric shows no real popup, so the test invokes the menu's click listener directly
        // with each item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.MENU_SEND_INQUIRY));
        assertEquals("1", startedBy(search, Inquiry.class).getStringExtra("com_id"));
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.MENU_SHARE_COMPANY));
        // Sharing starts a chooser, which carries the ACTION_SEND intent in EXTRA_INTENT, so the
        // text and subject are read from that inner intent.
        Intent share = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://tilelisting.example/profile/?company=azure-ceramics", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Check out Azure Ceramics", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void searchWithNoCriterionAsksForOne() {
        AdvanceSearch search = openSearch();
        search.findViewById(R.id.btnSearch).performClick();
        // This is checked right after the click with no wait, so the message must already be shown
        // when performClick returns.
        assertEquals("Select or fill at list one category", latestToast());
        assertEquals(0, results(search).getCount());
    }
}
