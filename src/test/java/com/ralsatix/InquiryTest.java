/*
 * Checks the inquiry flow: the Inquiry form sends a message to the stub, and CompanyInquiry shows
 * a company's inquiries only once the rewarded video has been watched to the end. startVideo
 * stores a login, opens CompanyInquiry, waits for the video to load and accepts the prompt.
 * watchedList then ends playback and waits for either a list adapter or the message text.
 * startVideo must run before watchedList, since watchedList ends the playback that startVideo
 * began.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.latestToast;
import static com.ralsatix.Helpers.startedBy;
import static com.ralsatix.Helpers.text;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import webstub.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class InquiryTest {
    private final WebApiStub server = Helpers.server();
    private final Application app = RuntimeEnvironment.getApplication();

    /** A logged-in company opens its inquiries and accepts to watch the video. */
    private CompanyInquiry startVideo(String comId) {
        // The login is stored before the activity is built, so it is already in place when
        // CompanyInquiry is set up; only the company id, the plan and the last flag are filled,
        // the rest left empty.
        new AppBaseActivity().insertLoginInfo(app, comId, "", "", "premium", "", "logged");
        CompanyInquiry inquiries = Robolectric.buildActivity(CompanyInquiry.class).setup().get();
        // Taken right after setup, so this is the dialog CompanyInquiry showed while starting.
        Dialog ask = ShadowDialog.getLatestDialog();
        RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(inquiries);
        waitFor("the video", video::isLoaded);
        ask.findViewById(R.id.yes).performClick();
        // A short idle lets the click's posted work run before checking that the video plays and
        // the dialog has closed.
        Helpers.idleFor(10);
        assertTrue(video.isPlaying());
        assertFalse(ask.isShowing());
        return inquiries;
    }

    private static ListView watchedList(CompanyInquiry inquiries) {
        // endPlayback(true) plays the user watching to the end; the wait then takes either
        // outcome: an adapter when there are inquiries, or the visible message when there are none
        // or the load failed.
        MobileAds.getRewardedVideoAdInstance(inquiries).endPlayback(true);
        ListView list = inquiries.findViewById(R.id.listViewComInquiry);
        waitFor("the inquiries", () -> list.getAdapter() != null
                || inquiries.findViewById(R.id.txtMessageComInquiry).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void sentInquiryReachesTheCompany() {
        Inquiry form = Robolectric.buildActivity(Inquiry.class, new Intent().putExtra("com_id", "2")).setup().get();
        ((EditText) form.findViewById(R.id.edtFullNameInquiry)).setText("Arjun Rao");
        ((EditText) form.findViewById(R.id.edtEmailInquiry)).setText("arjun@home.test");
        ((EditText) form.findViewById(R.id.edtContactNoInquiry)).setText("9000000002");
        ((EditText) form.findViewById(R.id.edtMsgInquiry)).setText("Do you deliver to Pune?");
        form.findViewById(R.id.btnSendInquiry).performClick();
        // The form finishing marks that the send has completed.
        waitFor("the send", form::isFinishing);
        assertEquals("Inquiry sent", latestToast());

        // Company "2" is the id the form was opened with, so its list must now hold exactly the
        // sent inquiry.
        ListView list = watchedList(startVideo("2"));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Arjun Rao", text(row, R.id.txtNameComInquiry));
        assertEquals("Do you deliver to Pune?", text(row, R.id.txtMsgComInquiry));
    }

    @Test
    public void inquiriesShowOnlyAfterTheVideoIsWatched() {
        CompanyInquiry inquiries = startVideo("1");
        // Before playback ends, no adapter may be set.
        assertNull(((ListView) inquiries.findViewById(R.id.listViewComInquiry)).getAdapter());
        ListView list = watchedList(inquiries);
        assertEquals("Meera Shah", text(list.getAdapter().getView(0, null, list), R.id.txtNameComInquiry));

        // For company "3" the message text is expected in place of a list.
        assertEquals("No Inquiry found", text(watchedListOf("3"), R.id.txtMessageComInquiry));
    }

    private CompanyInquiry watchedListOf(String comId) {
        CompanyInquiry inquiries = startVideo(comId);
        watchedList(inquiries);
        return inquiries;
    }

    @Test
    public void failedInquiryLoadSaysSo() {
        CompanyInquiry inquiries = startVideo("1");
        // The stub goes down after the video has loaded but before playback ends, so only the
        // inquiry load fails.
        server.setDown(true);
        watchedList(inquiries);
        assertEquals("Failed to load data please try again.", text(inquiries, R.id.txtMessageComInquiry));
    }

    @Test
    public void closingTheVideoEarlyGoesHomeWithoutTheList() {
        CompanyInquiry inquiries = startVideo("1");
        // endPlayback(false) plays closing the video early: MainActivity must be started and, even
        // after a further second, no list adapter set.
        MobileAds.getRewardedVideoAdInstance(inquiries).endPlayback(false);
        startedBy(inquiries, MainActivity.class);
        Helpers.idleFor(1000);
        assertNull(((ListView) inquiries.findViewById(R.id.listViewComInquiry)).getAdapter());
    }
}
