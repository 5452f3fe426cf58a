/*
 * Drives the inquiry, contact, login and locker screens through each validation step, filling one
 * field at a time and checking which field carries which error. The login and locker tests then
 * let a request go out and wait for the toast that each server answer or failure produces.
 * setDown(true) makes requests fail, which is how the failure messages are reached.
 */
package com.ralsatix;

import static com.ralsatix.Helpers.latestToast;
import static com.ralsatix.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import common.ServerUtility;
import webstub.WebApiStub;

/** The checks the forms and the password screens make before and after asking the server. */
@RunWith(RobolectricTestRunner.class)
public class ChecksTest {
    private final WebApiStub server = Helpers.server();

    /**
     * findViewById infers its generic return type, so callers get an EditText without a cast.
     */
    private static EditText field(Activity form, int id) {
        return form.findViewById(id);
    }

    @Test
    public void inquiryAndContactFormsNeedEveryFieldAndAValidEmail() {
        // Both forms share these messages, in the order checkForm expects them to appear.
        String[] errors = {"FULL NAME IS REQUIRED", "EMAIL IS REQUIRED", "INVALID EMAIL", "CONTACT NUMBER IS REQUIRED", "MESSAGE IS REQUIRED"};
        Activity inquiry = Robolectric.buildActivity(Inquiry.class, new Intent().putExtra("com_id", "1")).setup().get();
        int[] inquiryFields = {R.id.edtFullNameInquiry, R.id.edtEmailInquiry, R.id.edtContactNoInquiry, R.id.edtMsgInquiry};
        checkForm(inquiry, R.id.btnSendInquiry, inquiryFields, errors);
        Activity contact = Robolectric.buildActivity(ContactAdmin.class).setup().get();
        int[] contactFields = {R.id.edtFullNameInquiryAdmin, R.id.edtEmailInquiryAdmin, R.id.edtContactNoInquiryAdmin,
                R.id.edtMsgInquiryAdmin};
        checkForm(contact, R.id.btnSendInquiryAdmin, contactFields, errors);
    }

    /**
     * Each click reports only the first empty or bad field, so filling the fields in order walks
     * through the five errors one by one. A form that checked its fields in another order would
     * fail here.
     */
    private static void checkForm(Activity form, int send, int[] fields, String[] errors) {
        form.findViewById(send).performClick();
        assertEquals(errors[0], String.valueOf(field(form, fields[0]).getError()));
        field(form, fields[0]).setText("Asha");
        form.findViewById(send).performClick();
        assertEquals(errors[1], String.valueOf(field(form, fields[1]).getError()));
        // An address with no dot in its domain passes the required check but must be rejected as
        // invalid.
        field(form, fields[1]).setText("asha@home");
        form.findViewById(send).performClick();
        assertEquals(errors[2], String.valueOf(field(form, fields[1]).getError()));
        field(form, fields[1]).setText("asha@home.test");
        form.findViewById(send).performClick();
        assertEquals(errors[3], String.valueOf(field(form, fields[2]).getError()));
        // A later, passing check must clear the error left on the email field.
        assertNull(field(form, fields[1]).getError());
        field(form, fields[2]).setText("9000000004");
        form.findViewById(send).performClick();
        assertEquals(errors[4], String.valueOf(field(form, fields[3]).getError()));
        // The message field is still empty, so the form must stay open rather than send and
        // finish.
        assertFalse(form.isFinishing());
    }

    @Test
    public void loginNeedsAValidEmailAndPasswordRejectsAWrongOneAndSaysWhenRegisteringFails() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("EMAIL IS REQUIRED", String.valueOf(field(login, R.id.edtEmailLogin).getError()));
        field(login, R.id.edtEmailLogin).setText("azure");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("INVALID EMAIL", String.valueOf(field(login, R.id.edtEmailLogin).getError()));
        field(login, R.id.edtEmailLogin).setText("azure@tiles.test");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("PASSWORD IS REQUIRED", String.valueOf(field(login, R.id.edtPasswordLogin).getError()));
        field(login, R.id.edtPasswordLogin).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // Only the server's answer produces this toast, so the test waits for it instead of
        // asserting at once.
        waitFor("the answer", () -> "Invalide email or password".equals(latestToast()));
        assertFalse(login.isFinishing());

        server.setDown(true);
        // Called directly, outside the login flow, so the registration failure path runs while the
        // server is down.
        new ServerUtility().registerApplicationOnServer(login, "reg-1", "1");
        waitFor("the failure", () -> "Something wrong try later".equals(latestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void lockerRefusesAWrongPasswordAndSaysWhenThereIsNoneOrTheRequestFails() {
        // An empty password sets the field error without any toast from the server.
        LockerView locker = CompanyTest.locker("");
        assertEquals("password is required", String.valueOf(field(locker, R.id.edtLocker).getError()));
        field(locker, R.id.edtLocker).setText("guess");
        locker.findViewById(R.id.btnLocker).performClick();
        waitFor("the refusal", () -> "Invalide password".equals(latestToast()));

        // Company 3 has no locker; the email extra already ends with the single slash the parser
        // adds.
        LockerView none = Robolectric.buildActivity(LockerView.class,
                new Intent().putExtra("com_id", "3").putExtra("email", "redclay@tiles.test/")).setup().get();
        field(none, R.id.edtLocker).setText("anything");
        none.findViewById(R.id.btnLocker).performClick();
        waitFor("the answer", () -> "Not created locker".equals(latestToast()));

        // Same screen and same click, but now the request fails, and the progress bar must be
        // hidden again afterwards.
        server.setDown(true);
        none.findViewById(R.id.btnLocker).performClick();
        waitFor("the failure", () -> "Something wrong try again".equals(latestToast()));
        assertEquals(View.GONE, none.findViewById(R.id.pBarLocker).getVisibility());
    }
}
