package webstub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatix.GCMIntentService;
import com.ralsatix.R;
import com.ralsatix.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/**
 * The start command's launcher (see README): starts the stand-in web API, launches SplashScreen
 * under Robolectric with the runtime permissions granted as the user would grant them, plays
 * Android's part for the started push service and the next activity, and prints what the screens
 * it reaches show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The phone's IMEI, which the app sends when it registers the device for push. */
    public static final String IMEI = "356938035643809";

    /** The user grants the five runtime permissions SplashScreen asks for; the phone has an IMEI. */
    public static Application grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        return app;
    }

    /**
     * Lets the splash run its course, playing Android's part for each started GCMIntentService
     * intent, and returns the screen it starts, or null if it starts none within 20 s.
     */
    public static Intent runSplash(Activity splash) throws InterruptedException {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            // Idling only moves the looper's clock; the sleep below gives background threads, such
            // as network calls, real time to finish and post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Robolectric does not run started services itself, so each intent is taken once here
            // and run by hand.
            Intent service = shadowApp.getNextStartedService();
            if (service != null) {
                Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
                System.out.println("Push registration delivered to GCMIntentService");
            }
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }

    @Test
    public void start() throws Exception {
        // Must run before the splash is built, because the splash calls the web API; later calls
        // return the server already running.
        WebApiStub.start();
        // Granted before setup, so the splash's permission checks pass from onCreate on.
        grantPermissions();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("Screen: SplashScreen (" + splash.getTitle() + ")");
        Intent next = runSplash(splash);
        if (next == null) {
            throw new AssertionError("SplashScreen started no screen");
        }
        // Built from the intent's class name because the splash picks the next screen; passing the
        // intent keeps its extras.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        ListView drawer = main.findViewById(R.id.listViewDrawer);
        ViewGroup suppliers = main.findViewById(R.id.gridViewDiamonSupplieres);
        ViewGroup recommended = main.findViewById(R.id.layoutRecommHome);
        // Same cap as the splash, 400 rounds of 50 ms; if the views never fill, what they hold is
        // printed without failing.
        for (int i = 0; i < 400 && (drawer.getAdapter() == null || suppliers.getChildCount() == 0
                || recommended.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", title \"" + main.getTitle() + "\"");
        StringBuilder entries = new StringBuilder();
        for (int i = 0; drawer.getAdapter() != null && i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            entries.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(R.id.title)).getText());
        }
        System.out.println("Drawer: " + entries);
        System.out.println("Diamond suppliers: " + names(suppliers));
        System.out.println("Recommended: " + names(recommended));
    }

    private static String names(ViewGroup grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.txtNameGrid);
            // A child without a name view adds an empty entry, so the commas still match the child
            // count.
            names.append(i == 0 ? "" : ", ").append(name == null ? "" : name.getText());
        }
        return names.toString();
    }
}
