/*
 * Drives MainActivity's drawer, category tabs, menu, login and logout, app rater, notification
 * switches and back handling against the WebApiStub. openMain and menu are static so other tests
 * can reuse them. openMain returns once the drawer adapter is set. menu rebuilds the toolbar menu
 * so that visibility and checked states match the latest preferences. Each test instance starts
 * the stub and grants permissions, and uses an AppBaseActivity to query the stored login and
 * notification settings.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.IMEI;
import static com.ralsatix.Helpers.latestToast;
import static com.ralsatix.Helpers.startedBy;
import static com.ralsatix.Helpers.text;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import beans.BeanCategorySelectDrawer;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import common.CustomResponseHandler;

import fragment.CompanyList;
import fragment.Designs;
import webstub.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final WebApiStub server = Helpers.server();
    private final Application app = Helpers.grantPermissions();
    private final AppBaseActivity prefs = new AppBaseActivity();

    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.listViewDrawer);
        // The drawer adapter being set is the readiness signal; callers assume the categories have
        // loaded once this returns.
        waitFor("the drawer", () -> drawer.getAdapter() != null);
        return main;
    }

    static Menu menu(MainActivity main) {
        // Invalidating and then idling lets the activity rebuild the toolbar menu, so items are
        // read fresh after a login, a logout or a switch change.
        main.invalidateOptionsMenu();
        Helpers.idleFor(10);
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    /** Lets the drawer's slide run to its end, as drawing frames would. */
    private static boolean drawerOpen(DrawerLayout drawerLayout) {
        // DrawerLayout slides by a scroller, so computeScroll is stepped by hand 20 times with 50
        // ms of clock each, one second in all, before asking whether the drawer is open.
        for (int i = 0; i < 20; i++) {
            Helpers.idleFor(50);
            drawerLayout.computeScroll();
        }
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    private static String drawerName(ListView drawer, int position) {
        return ((BeanCategorySelectDrawer) drawer.getAdapter().getItem(position)).getCat_name().toString();
    }

    @Test
    public void drawerListsHomeThenTheCategoriesAndFiltersThem() {
        MainActivity main = openMain();
        ListView drawer = main.findViewById(R.id.listViewDrawer);
        // Four rows: Home first, then the categories, with row 3 the last of them.
        assertEquals(4, drawer.getAdapter().getCount());
        assertEquals("Home", drawerName(drawer, 0));
        assertEquals("Vitrified Tiles", drawerName(drawer, 3));
        assertEquals("HOME", main.getTitle().toString());

        ((EditText) main.findViewById(R.id.edtSearchDrawer)).setText("wall");
        waitFor("the filtered drawer", () -> drawer.getAdapter().getCount() == 1);
        assertEquals("Wall Tiles", drawerName(drawer, 0));
    }

    @Test
    public void categoryShowsItsSizesAsTabsAndEachSizeItsCompanies() {
        MainActivity main = openMain();
        ListView drawer = main.findViewById(R.id.listViewDrawer);
        DrawerLayout drawerLayout = main.findViewById(R.id.drawerLayout);
        // The drawer is opened without animation so the item click below has a drawer to close;
        // drawerOpen then checks that it closed.
        drawerLayout.openDrawer(GravityCompat.START, false);
        // Position and id 1 pick the first category after Home, which must set the title and show
        // that category's size tabs.
        drawer.performItemClick(null, 1, 1);
        Helpers.idleFor(500);
        assertEquals("Floor Tiles", main.getTitle().toString());
        assertFalse(drawerOpen(drawerLayout));
        // The filter view is hidden on a category page; the menu test checks that it shows on
        // Designs.
        assertEquals(View.GONE, main.getFilterClickView().getVisibility());

        ViewPager pager = main.findViewById(R.id.pager_test);
        waitFor("the size tabs", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("12x12", pager.getAdapter().getPageTitle(0));
        assertEquals("24x24", pager.getAdapter().getPageTitle(1));
        ListView companies = main.findViewById(R.id.listviewCompanylistFragment);
        waitFor("the companies", () -> companies.getAdapter() != null);
        assertEquals(2, companies.getAdapter().getCount());
        View row = companies.getAdapter().getView(0, null, companies);
        assertEquals("Azure Ceramics", text(row, R.id.txtComNameListFragment));
        assertEquals("Premium Account", text(row, R.id.txtPlanListFragment));
        assertEquals("9876500001", text(row, R.id.txtMonoListFragment));
    }

    /** While the server is down, the sizes and the companies are asked for again only after a pause. */
    @Test
    public void failedSizesAndCompaniesAreAskedForAgainAfterAPause() throws Exception {
        MainActivity main = openMain();
        server.setDown(true);
        // Request counts are read as a baseline, because the stub keeps counting for the whole
        // test; only the difference after the pause is checked.
        int sizes = server.requests("select_size_from_cat_id.php");
        ((ListView) main.findViewById(R.id.listViewDrawer)).performItemClick(null, 1, 1);
        Helpers.pause();
        // Over a one-second pause exactly one size request reaches the stub, so a failure is not
        // retried at once.
        assertEquals(1, server.requests("select_size_from_cat_id.php") - sizes);
        server.setDown(false);
        // Idling for the retry delay lets the scheduled retry run while the stub is up, so the
        // tabs then load.
        Helpers.idleFor(CustomResponseHandler.RETRY_DELAY_MS);
        ViewPager pager = main.findViewById(R.id.pager_test);
        waitFor("the size tabs", () -> pager.getAdapter() != null);

        server.setDown(true);
        int companies = server.requests("select_company_list_for_category.php");
        // A CompanyList fragment with ids "1" and "1" is committed at once with commitNow, so its
        // company request starts straight away; the same retry check is then run for companies.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.containerMain, new CompanyList("1", "1")).commitNow();
        Helpers.pause();
        assertEquals(1, server.requests("select_company_list_for_category.php") - companies);
        server.setDown(false);
        Helpers.idleFor(CustomResponseHandler.RETRY_DELAY_MS);
        ListView list = main.findViewById(R.id.listviewCompanylistFragment);
        waitFor("the companies", () -> list.getAdapter() != null);
    }

    @Test
    public void menuOpensTheScreensNothingElseStarts() {
        MainActivity main = openMain();
        // items and screens are parallel arrays: each menu item must start the screen at the same
        // index.
        int[] items = {R.id.menuMap, R.id.menuSearch, R.id.menuExhibitions, R.id.menuNotifications, R.id.menuContactUs, R.id.menuLogin};
        Class<?>[] screens = {MapWorld.class, AdvanceSearch.class, Event.class, AdminNotification.class, ContactAdmin.class, Login.class};
        for (int i = 0; i < items.length; i++) {
            // menu(main) is fetched on each pass because it rebuilds the menu;
            // getNextStartedActivity removes the intent, so each check sees only this item's
            // screen.
            main.onOptionsItemSelected(menu(main).findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Designs starts no screen; it must replace the container's fragment and show the filter
        // view.
        main.onOptionsItemSelected(menu(main).findItem(R.id.menuDesigns));
        Helpers.idleFor(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerMain) instanceof Designs);
        assertEquals(View.VISIBLE, main.getFilterClickView().getVisibility());
    }

    /** No push id is stored yet, so the login registers for push first. */
    @Test
    public void loginWithoutAPushIdRegistersForPushAndStoresTheCompanyUntilLogout() throws Exception {
        MainActivity main = openMain();
        assertTrue(menu(main).findItem(R.id.menuLogin).isVisible());
        main.onOptionsItemSelected(menu(main).findItem(R.id.menuLogin));
        Intent request = startedBy(main, Login.class);
        // Login is built from the exact intent MainActivity started, so its result can later be
        // handed back against that same request.
        Login login = Robolectric.buildActivity(Login.class, request).setup().get();
        ((EditText) login.findViewById(R.id.edtEmailLogin)).setText("azure@tiles.test");
        ((EditText) login.findViewById(R.id.edtPasswordLogin)).setText("azure123");
        login.findViewById(R.id.btnLogin).performClick();

        // Android's part: GCM hands the new id to GCMIntentService, which registers it with no
        // com_id and broadcasts its success; the main looper, which delivers that broadcast to
        // Login, runs again once the first registration has reached the server.
        waitFor("the push registration", () -> shadowOf(app).peekNextStartedService() != null);
        // Robolectric does not run started services, so the started intent is taken and passed to
        // a built GCMIntentService by hand.
        Robolectric.buildService(GCMIntentService.class).create().get().onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        String regId = GCMRegistrar.getRegistrationId(app);
        // Sleeps rather than idles, for at most 400 × 50 ms = 20 s, until the stub holds the
        // current regId for IMEI; if it never does, the asserts below fail.
        for (int i = 0; i < 400 && (server.device(IMEI) == null || !regId.equals(server.device(IMEI).get("regId"))); i++) {
            Thread.sleep(50);
        }
        waitFor("the login", login::isFinishing);
        assertEquals("Login successfully", latestToast());
        assertEquals(regId, server.device(IMEI).get("regId"));
        assertEquals("1", server.device(IMEI).get("com_id"));
        // Hands Login's result code and intent back to MainActivity, as Android would when Login
        // finishes.
        shadowOf(main).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // After the result, the preferences show company "1" on plan "premium" as logged in, and
        // the menu shows My Inquiries in place of Login.
        assertTrue(prefs.checkLogin(main));
        assertEquals("1", prefs.getLoggedCom_id(main));
        assertEquals("premium", prefs.getLoggedPlan(main));
        assertTrue(menu(main).findItem(R.id.menuMyInquiries).isVisible());
        assertFalse(menu(main).findItem(R.id.menuLogin).isVisible());
        main.onOptionsItemSelected(menu(main).findItem(R.id.menuMyInquiries));
        startedBy(main, CompanyInquiry.class);

        main.onOptionsItemSelected(menu(main).findItem(R.id.menuLogout));
        // Logout finishes asynchronously, so it is awaited before the toast and the Login item are
        // checked.
        waitFor("the logout", () -> !prefs.checkLogin(main));
        assertEquals("Successfully logged out", latestToast());
        assertTrue(menu(main).findItem(R.id.menuLogin).isVisible());
    }

    @Test
    public void appRaterAsksOnTheThirdLaunchAfterTwoDays() {
        // The stored count is 1 and the first launch three days ago; the next launch makes it 2
        // with no dialog, the one after makes it 3 and shows the rating dialog.
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 1)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Rate Tile Directory", shadowOf(rate).getTitle().toString());
        assertEquals(3, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
    }

    @Test
    public void noticeSwitchesSilenceTheirPushes() {
        MainActivity main = openMain();
        // The user notification item starts checked; selecting it must turn off both the stored
        // flag and the checkmark.
        assertTrue(menu(main).findItem(R.id.menuUserNotification).isChecked());
        main.onOptionsItemSelected(menu(main).findItem(R.id.menuUserNotification));
        assertFalse(prefs.isUserNotification(main));
        assertFalse(menu(main).findItem(R.id.menuUserNotification).isChecked());

        // With that switch off, a push carrying name and message posts nothing, while one carrying
        // title, message and img_andro still posts, so the switch silences only its own kind.
        PushTest.push(app, "name", "Meera Shah", "message", "Any offers?");
        assertTrue(PushTest.notifications(app).isEmpty());
        PushTest.push(app, "title", "Tile Expo 2026", "message", "Passes are open", "img_andro", "");
        assertEquals(1, PushTest.notifications(app).size());

        // The admin switch is toggled the same way, and its stored flag must turn off.
        main.onOptionsItemSelected(menu(main).findItem(R.id.menuAdminNotification));
        assertFalse(prefs.isAdminNotification(main));
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        MainActivity main = openMain();
        DrawerLayout drawerLayout = main.findViewById(R.id.drawerLayout);
        // The first back press may only close the open drawer; the second must finish the
        // activity.
        drawerLayout.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        assertFalse(drawerOpen(drawerLayout));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
