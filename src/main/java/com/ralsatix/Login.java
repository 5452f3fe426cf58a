/*
 * Validates an email and password, posts them to the login endpoint and parses a successful reply
 * into a Bundle. That Bundle is set as this activity's OK result, and the device is then
 * registered for GCM push using the returned com_id. Completion arrives as a broadcast with
 * INTENT_FILTER_ACTION_LOGIN carrying "login_status". The receiver is registered in onCreate and
 * unregistered in onDestroy. It toasts, finishes on success, and dismisses the progress dialog.
 * After a parsed reply the dialog stays up until that broadcast arrives.
 */
package com.ralsatix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;
import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.JsonParser;
import common.MyCustomDialog;
import common.RegisterForGCM;
import common.ServerUtility;

public class Login extends AppBaseActivity {
	private EditText edtEmailLogin, edtPasswordLogin;
	private Button btnLogin;
	private MyCustomDialog dialog2;
	/**
	 * Action string the login receiver listens for; it is public and static so other components
	 * can send it.
	 */
	public static String INTENT_FILTER_ACTION_LOGIN = "com.ralsatix.login";
	private Bundle bundle = null;
	private BroadcastReceiver receiverLogin = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String status = intent.getStringExtra("login_status");
			// Only "success" closes the screen; any other status leaves it open for another try.
			if (status.equals("success")) {
				showToast("Login successfully");
				finish();

			} else {

				showToast("Something wrong try later");

			}
			dialog2.dismiss();

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		//make dialog fullWidth
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// Sizes the window to the display's full width, with its height wrapping the content.
		getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

		dialog2 = new MyCustomDialog(Login.this);
		edtEmailLogin = (EditText) findViewById(R.id.edtEmailLogin);
		edtPasswordLogin = (EditText) findViewById(R.id.edtPasswordLogin);
		btnLogin = (Button) findViewById(R.id.btnLogin);

		registerReceiver(receiverLogin, new IntentFilter(
				INTENT_FILTER_ACTION_LOGIN));

		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.setMessage("Login please wait...");
				// Not cancelable, so the dialog cannot be dismissed while a request is pending.
				dialog2.setCancelable(false);

				String email = edtEmailLogin.getText().toString();
				String password = edtPasswordLogin.getText().toString();

				if (email.equals("")) {
					edtEmailLogin.setError("EMAIL IS REQUIRED");
					edtEmailLogin.requestFocus();

				} else if (!email
						.matches("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}")) {
					edtEmailLogin.setError("INVALID EMAIL");
					edtEmailLogin.requestFocus();
				} else if (password.equals("")) {
					// Clears a stale email error when only the password is missing.
					edtEmailLogin.setError(null);
					edtPasswordLogin.setError("PASSWORD IS REQUIRED");
					edtPasswordLogin.requestFocus();
				} else {

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the keyboard so the progress dialog is not covered.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					dialog2.show();

					RequestParams rp = new RequestParams();
					rp.put("email", email);
					rp.put("password", password);
					CeramicConfig.client.post(
							"https://www.tileportal.example/ceramic_web/login.php",
							rp, new CustomResponseHandler() {

								@Override
								public void onSuccess(String response) {

									response = response.trim();

									if (response.equals("")) {
										showToast("Something wrong try later");
										dialog2.dismiss();
									} else if (response.contains("invalide")) {
										showToast("Invalide email or password");
										dialog2.dismiss();
									} else if (!response.equals("")) {

										JsonParser jsonParser = new JsonParser();
										bundle = jsonParser
												.doParseLogin(response);
										Intent intent = new Intent();
										intent.putExtra("bundle", bundle);
										// The result is set before registration starts, so when
										// the success broadcast later finishes the screen, the
										// caller receives the Bundle with RESULT_OK.
										setResult(RESULT_OK, intent);
										registerForGCM(bundle
												.getString("com_id"));
									
									} else {

										showToast("Something wrong try later");
										dialog2.dismiss();

									}

								}

								@Override
								public void onFinish() {

								}
							});

				}
			}
		});

	}

	/**
	 * If getGCMId returns a non-empty id, it is sent to the server with com_id at once. Otherwise
	 * a one-shot receiver is registered and then RegisterForGCM is started.
	 */
	private void registerForGCM(final String com_id) {

		if (!getGCMId(this).equals("")) {
			new ServerUtility().registerApplicationOnServer(this,
					getGCMId(this), com_id);
			
		} else {
			// Once GCM has registered, the id it stored is registered on the server with com_id.
			registerReceiver(new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent.getStringExtra("GCM_REGISTER").equals("success")) {
						// The receiver removes itself before registering, so later broadcasts do
						// not register again. A non-success broadcast leaves it waiting.
						unregisterReceiver(this);
						new ServerUtility().registerApplicationOnServer(Login.this,
								GCMRegistrar.getRegistrationId(Login.this), com_id);
					}
				}
			}, new IntentFilter(SplashScreen.INTENT_FILTER_ACTION_FOR_GCM_REGISTER));
			// Runs after the receiver is registered, so a quick completion broadcast is not
			// missed.
			new RegisterForGCM(Login.this).execute();
		}

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver in onCreate.
		unregisterReceiver(receiverLogin);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
