/*
 * Sends GCM-style messages to the app and checks the notifications GCMIntentService posts and the
 * screen each one opens. push builds a RECEIVE broadcast from key and value pairs, idles so the
 * receiver can start the service, then runs that service by hand. notifications and only read what
 * the NotificationManager shadow recorded. push and notifications are static so MainTest can reuse
 * them.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * extras must come in key, value pairs; ("name", "A", "message", "B") gives two extras.
     */
    static void push(Application app, String... extras) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(message);
        // Idling lets the broadcast reach the receiver, which must have started the service taken
        // next.
        Helpers.idleFor(10);
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("the GCM receiver started no service", service);
        Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
    }

    static List<Notification> notifications(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification only() {
        assertEquals(1, notifications(app).size());
        return notifications(app).get(0);
    }

    private static String opens(Notification notification) {
        // A PendingIntent can hold several intents as a back stack; the last one is the screen a
        // tap shows.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1].getComponent().getClassName();
    }

    @Test
    public void companyInquiryNoticeOpensTheInquiries() {
        push(app, "name", "Meera Shah", "message", "Price of 24x24 floor tiles?");
        Notification notice = only();
        assertEquals("Meera Shah", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Price of 24x24 floor tiles?", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(CompanyInquiry.class.getName(), opens(notice));
    }

    @Test
    public void adminNoticeOpensTheNotifications() {
        push(app, "title", "Tile Expo 2026", "message", "Passes are open", "img_andro", "");
        Notification notice = only();
        assertEquals("Tile Expo 2026", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(AdminNotification.class.getName(), opens(notice));
    }

    @Test
    public void adminNoticeWithAnImageShowsThePicture() {
        // Within this class only this test starts the stub, which is used to fetch the picture;
        // the wait then covers the fetch before the notification is posted.
        Helpers.server();
        push(app, "title", "New range", "message", "See the new range", "img_andro", "tile_grey.png");
        waitFor("the picture notice", () -> !notifications(app).isEmpty());
        Notification notice = only();
        assertNotNull(notice.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(AdminNotification.class.getName(), opens(notice));
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        // Starting the service runs a token refresh; the latest line logged under "REG_Token" must
        // equal the current Firebase token.
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().startCommand(0, 1);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("REG_Token");
        assertTrue(logs.get(logs.size() - 1).msg.equals(FirebaseInstanceId.getInstance().getToken()));
    }
}
