/*
 * Sends a message to the administrator from a form with name, email, contact number and message
 * fields. Each button press validates the trimmed fields in order and stops at the first failure,
 * setting an error on that field. Valid input is posted as four parameters while a progress dialog
 * is shown. The screen closes only when the server replies with exactly "success".
 */
package com.ralsatix;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.MyCustomDialog;

public class ContactAdmin extends AppBaseActivity {

	private EditText edtFullNameInquiry, edtEmailInquiry, edtContactNoInquiry,
			edtMsgInquiry;
	private Button btnSendInquiry;

	/**
	 * Has an empty body; onCreate calls it before building the form.
	 */
	public void LoadAds() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_admin);
		LoadAds();
		// Sizes the window to the full display width and to the height of its content.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		edtFullNameInquiry = (EditText) findViewById(R.id.edtFullNameInquiryAdmin);
		edtEmailInquiry = (EditText) findViewById(R.id.edtEmailInquiryAdmin);
		edtContactNoInquiry = (EditText) findViewById(R.id.edtContactNoInquiryAdmin);
		edtMsgInquiry = (EditText) findViewById(R.id.edtMsgInquiryAdmin);
		btnSendInquiry = (Button) findViewById(R.id.btnSendInquiryAdmin);

		btnSendInquiry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// A new dialog is made on each press, so each request dismisses its own instance.
				final MyCustomDialog progressdialog = new MyCustomDialog(
						ContactAdmin.this);
				progressdialog.setMessage("Sending...");
				progressdialog.setCancelable(false);
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(), 0);

				String fullName = edtFullNameInquiry.getText().toString().trim();
				String email = edtEmailInquiry.getText().toString().trim();
				String contactNo = edtContactNoInquiry.getText().toString().trim();
				String msg = edtMsgInquiry.getText().toString().trim();

				// Each branch clears the error left on the field checked before it. For example,
				// after a missing name is fixed, the name error is removed once the email check
				// fails.
				if (fullName.equals("")) {
					edtFullNameInquiry.setError("FULL NAME IS REQUIRED");
					edtFullNameInquiry.requestFocus();
				} else if (email.equals("")) {
					edtFullNameInquiry.setError(null);
					edtEmailInquiry.setError("EMAIL IS REQUIRED");
					edtEmailInquiry.requestFocus();

				} else if (!email
						.matches("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}")) {
					edtEmailInquiry.setError(null);
					edtEmailInquiry.setError("INVALID EMAIL");
					edtEmailInquiry.requestFocus();

				} else if (contactNo.equals("")) {
					edtEmailInquiry.setError(null);
					edtContactNoInquiry.setError("CONTACT NUMBER IS REQUIRED");
					edtContactNoInquiry.requestFocus();

				} else if (msg.equals("")) {
					edtContactNoInquiry.setError(null);
					edtMsgInquiry.setError("MESSAGE IS REQUIRED");
					edtMsgInquiry.requestFocus();
				} else {
					edtMsgInquiry.setError(null);
					// The dialog appears only once every check has passed.
					progressdialog.show();

					// Values were trimmed when read, so whitespace-only input failed the checks above.
					RequestParams params = new RequestParams();
					params.put("full_name", fullName.trim());
					params.put("email", email.trim());
					params.put("contact_no", contactNo.trim());
					params.put("msg", msg.trim());
					Log.i("Request,Sent", "https://www.tilelisting.example/ceramic_web/contact_us_admin.php"
							+ params);
					CeramicConfig.client.post("https://www.tilelisting.example/ceramic_web/contact_us_admin.php",
							params,
							new CustomResponseHandler() {

								@Override
								public void onSuccess(String response) {
									progressdialog.dismiss();
									response = response.trim();
									System.out.println("my : " + response);
									// The reply is trimmed and then compared exactly, so any other
									// text, including an error page, shows the failure toast.
									if (!response.equals("success")) {
										showToast("Something wrong try later");
									} else {
										showToast("Sent successfully");
										// The activity finishes only on success, so the user keeps
										// their input to retry after a failure.
										finish();

									}

								}

								@Override
								public void onFailur(byte[] responseBody,
										Throwable e) {
									e.printStackTrace();
									// Dismissing here keeps the non-cancelable dialog from
									// blocking the screen after a network error.
									progressdialog.dismiss();
									showToast("Something wrong try later");
								}
							});

				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
