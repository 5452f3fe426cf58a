/*
 * Collects a name, email, contact number and message, checks them, and sends them with the company
 * id from the intent as an inquiry. The window is stretched to the display's width with its height
 * wrapped to the content, and the keyboard starts hidden. Each tap on send hides the keyboard,
 * validates the fields in order and stops at the first problem. Only when all checks pass does it
 * show a progress dialog and post the form, and a trimmed reply of exactly success closes the
 * screen.
 */
package com.ralsatix;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.MyCustomDialog;

public class Inquiry extends AppBaseActivity {

	private EditText edtFullNameInquiry;
	private EditText edtEmailInquiry;
	private EditText edtContactNoInquiry;
	private EditText edtMsgInquiry;
	private Button btnSendInquiry;
	private String com_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inquiry);
		
		// The width comes from the default display, so the window spans the screen while its
		// height fits the form.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		com_id = getIntent().getStringExtra("com_id");
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		edtFullNameInquiry = (EditText) findViewById(R.id.edtFullNameInquiry);
		edtEmailInquiry = (EditText) findViewById(R.id.edtEmailInquiry);
		edtContactNoInquiry = (EditText) findViewById(R.id.edtContactNoInquiry);
		edtMsgInquiry = (EditText) findViewById(R.id.edtMsgInquiry);
		btnSendInquiry = (Button) findViewById(R.id.btnSendInquiry); 
		
		
		btnSendInquiry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				
				// A new dialog is built on every tap, but it is shown only after validation
				// passes.
				final MyCustomDialog pDialog = new MyCustomDialog(Inquiry.this);
				pDialog.setMessage("Sending...");
				pDialog.setCancelable(false);

				InputMethodManager imm = (InputMethodManager) Inquiry.this
						.getSystemService(Inquiry.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				final String fullName = edtFullNameInquiry.getText()
						.toString().trim();
				final String email = edtEmailInquiry.getText().toString().trim();
				
				final String contactNo = edtContactNoInquiry.getText().toString().trim();
				final String msg = edtMsgInquiry.getText().toString().trim();

				// Checks run in this order: name, email presence, email format, contact number,
				// message. Reaching a branch means every earlier check passed, so each branch
				// clears the error the previous check may have set.
				if (fullName.equals("")) {
					edtFullNameInquiry.setError("FULL NAME IS REQUIRED");
					edtFullNameInquiry.requestFocus();

				} else if (email.equals("")) {
					edtFullNameInquiry.setError(null);
					edtEmailInquiry.setError("EMAIL IS REQUIRED");
					edtEmailInquiry.requestFocus();

				} else if (!(email
						.matches("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}"))) {
					edtEmailInquiry.setError(null);
					edtEmailInquiry.setError("INVALID EMAIL");
					edtEmailInquiry.requestFocus();

				} else if (contactNo.equals("")) {
					edtEmailInquiry.setError(null);
					edtContactNoInquiry.setError("CONTACT NUMBER IS REQUIRED");
					edtContactNoInquiry.requestFocus();

				}  else if (msg.equals("")) {
					edtContactNoInquiry.setError(null);
					edtMsgInquiry.setError("MESSAGE IS REQUIRED");
					edtMsgInquiry.requestFocus();

				} else {
					edtMsgInquiry.setError(null);
					
					pDialog.show();

					RequestParams params = new RequestParams();
					// com_id comes straight from the intent and is trimmed here, so the launching
					// intent must supply it.
					params.put("com_id", com_id.trim());
					params.put("full_name", fullName.trim());
					params.put("email", email.trim());
					params.put("contact_no", contactNo.trim());
					params.put("msg", msg.trim());
					
					

					CeramicConfig.client.post("https://www.sample-service.example/app_web/send_inquiry.php", params, new CustomResponseHandler() {


						@Override
						public void onSuccess(String response) {

							pDialog.dismiss();
							// The reply is trimmed first, so whitespace or a newline around
							// success still counts as success; any other text shows the failure
							// toast and keeps the form open.
							response=response.trim();
							

							if (!response.equals("success")) {
								showToast("Something wrong try later");
								

							} else {

								showToast("Inquiry sent");

								// Closing only on success keeps the typed fields in place after a
								// failure, so the user can send again without retyping.
								finish();

							}

						}


						@Override
						public void onFailur(byte[] responseBody,
								Throwable error) {

							error.printStackTrace();
							pDialog.dismiss();
							showToast("Something wrong try later");

						}

					});

				}

			}
		});
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
