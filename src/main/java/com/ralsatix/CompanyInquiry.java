/*
 * Shows the logged-in company's received inquiries, but only after an ad prompt. onCreate loads an
 * interstitial and a rewarded video, then opens a dialog that cannot be cancelled. Choosing yes
 * calls StartAd and choosing no opens MainActivity. The screen itself is built only in next(),
 * which runs once a fully watched rewarded video is closed, or from StartAd's fallbacks. The
 * rewarded-video listener and next() share AdVideoCloase: it is set to 1 on completion, then
 * checked and reset when the video closes. Back and home both go through onfin.
 */
package com.ralsatix;

import adapter.AdapaterCompanyInquiry;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import beans.BeanCompanyInquiry;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.JsonParser;

import java.util.ArrayList;

public class CompanyInquiry extends AppBaseActivity {

	private Toolbar toolbar;
	private ListView listViewComInquiry;
	private ProgressBar pBarComInquiry;
	private TextView txtMessage;

	private ArrayList<BeanCompanyInquiry> list;
	private AdapaterCompanyInquiry adapter;

	@Override
	protected void onDestroy() {
		// Undoes the receiver registration made in next(), closes the ad prompt and releases the
		// rewarded-video instance before the superclass teardown.
		unRegisterBaseActivityReciever(this);
		MyDialog.dismiss();
		mAd.destroy(this);
		super.onDestroy();
	}

	public static boolean isOpened = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_inquiry);
		// Loaded up front so the interstitial fallback in StartAd has had time to become ready.
		loadintersiyal();
		// pd must exist before AdDialog and the ad callbacks run, because all of them show or
		// dismiss it.
		pd = new ProgressDialog(this);
		pd.setMessage("loading");
		pd.setCancelable(false);

		isOpened = true;
		// Initialisation comes before getRewardedVideoAdInstance, and the listener is attached
		// before the prompt can trigger a show.
		MobileAds.initialize(this, getString(R.string.App_Id));
		mAd = MobileAds.getRewardedVideoAdInstance(this);
		loadRewardedVideoAd(); 
		mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdClosed() {
				// A value of 1 means onRewardedVideoCompleted ran, so the inquiries load. Closing
				// the video early skips next() and sends the user to MainActivity instead.
				if (AdVideoCloase == 1) 
					{
					next();
					AdVideoCloase = 0;
					} else {
					MyDialog.dismiss();
					startActivity(new Intent(CompanyInquiry.this, MainActivity.class));
					}
				// Queues a fresh video so that a later StartAd call can find one loaded.
				loadRewardedVideoAd();
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				loadRewardedVideoAd();
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				if (pd.isShowing()) {
					pd.dismiss();
				}
				loadRewardedVideoAd();
			}

			@Override
			public void onRewardedVideoAdLoaded() {
			}

			@Override
			public void onRewardedVideoAdOpened() {

				if (pd.isShowing()) {
					pd.dismiss();
				}

			}

			@Override
			public void onRewarded(RewardItem reward) {
				loadRewardedVideoAd();

			}

			@Override
			public void onRewardedVideoStarted() {
				if (pd.isShowing()) 
					{
					pd.dismiss();
					}
			}

			@Override
			public void onRewardedVideoCompleted() {
				// Only a finished video sets the flag; onRewarded alone leaves it at 0.
				AdVideoCloase = 1;
				loadRewardedVideoAd();
			}
		});

		// Runs last because its yes handler relies on pd and mAd being ready.
		AdDialog();

	}

	private void loadintersiyal() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.InterstitialAd_Unit_Id) );
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

	}

	@SuppressWarnings("deprecation")
	private void next() {

		// Builds the screen and posts com_id to fetch the inquiries. It runs from the
		// rewarded-video close callback, or when no video could be shown.
		loadAds(getApplicationContext());

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		registerBaseActivityReciever(this);

		listViewComInquiry = (ListView) findViewById(R.id.listViewComInquiry);
		pBarComInquiry = (ProgressBar) findViewById(R.id.pBarComInquiry);

		txtMessage = (TextView) findViewById(R.id.txtMessageComInquiry);
		txtMessage.setVisibility(View.GONE);

		RequestParams params = new RequestParams();
		params.put("com_id", getLoggedCom_id(this));

		CeramicConfig.client.post(
				"https://www.tilelisting.example/ceramic_web/select_com_inquiry.php", params,
				new CustomResponseHandler() {

					@Override
					public void onSuccess(String response) {
						// Trimmed so that a body like " [] " with surrounding whitespace still
						// matches the empty-array check.
						response = response.trim();
						try {
							// An empty array shows the message and sets no adapter. The progress
							// bar is still hidden by onFinish.
							if(response.equals("[]")){
								txtMessage.setVisibility(View.VISIBLE);
								txtMessage.setText("No Inquiry found");
								return ;
							}
							list = new JsonParser()
									.doParseComInquiry(response);
							adapter = new AdapaterCompanyInquiry(
									CompanyInquiry.this, list);
							listViewComInquiry.setAdapter(adapter);
						} catch (Exception e) {
							e.printStackTrace();
							txtMessage.setVisibility(View.VISIBLE);
							txtMessage.setText("Failed to load data please try again.");
						}
					}

					@Override
					public void onFinish() {
						// Runs after both success and failure, so the bar is cleared on every
						// outcome.
						pBarComInquiry.setVisibility(View.GONE);
						super.onFinish();
					}
					
					@Override
					public void onFailur(byte[] responseBody, Throwable e) {
						e.printStackTrace();
						pBarComInquiry.setVisibility(View.GONE);
						txtMessage.setVisibility(View.VISIBLE);
						txtMessage.setText("Failed to load data please try again.");
						super.onFailur(responseBody, e);
					}

				});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// After onfin, control still falls through to the superclass handler.
			onfin();
			;
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu stays empty.
		return true;
	}

	@Override
	public void onBackPressed() {

		onfin();

		super.onBackPressed();
	}

	private void onfin() {
		// If MainActivity is already open, this screen only finishes. Otherwise MainActivity is
		// started first so the user does not leave the app, then closeAllActivity runs.
		if (MainActivity.isOpened == true) {
			finish();
		} else {
			startActivity(new Intent(CompanyInquiry.this,
					MainActivity.class));
			finish();
			closeAllActivity(this);
		}
	}

	int displayWidth, displayHeight;
	Dialog MyDialog;
	LinearLayout MainDialog;
	TextView no, yes;
	/**
	 * Holds 0 or 1. It is set in onRewardedVideoCompleted and read and reset in
	 * onRewardedVideoAdClosed.
	 */
	public int AdVideoCloase = 0;

	private RewardedVideoAd mAd;
	private InterstitialAd mInterstitialAd;


	// Load AD
	private void loadRewardedVideoAd() {
		mAd.loadAd(getString(R.string.RewardedVideoId),
				new AdRequest.Builder().build());
	}



	ProgressDialog pd;

	/**
	 * Shows the rewarded video if it is ready. Otherwise it retries once after 3000 ms, falls back
	 * to the interstitial, and if neither is ready just closes the loading dialog; without a video
	 * the inquiries load at once.
	 */
	public void StartAd() {
		if (mAd.isLoaded()) {
			mAd.show();
			pd.dismiss();
		} else {
			// The Handler binds to the calling thread's looper. From the yes click that is the UI
			// thread, so the delayed check can show ads and touch views.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mAd.isLoaded()) {
						mAd.show();
						pd.dismiss();
					} else if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
						pd.dismiss();
						next();
					} else {
						pd.dismiss();
						next();
					}
				}
			}, 3000);
			// Updates the text of the already-visible pd while the 3000 ms wait runs.
			pd.setMessage("Plz Wait While We Loading Ad....");

			// Starts a new load now so the delayed check has a chance of finding a video.
			loadRewardedVideoAd(); // load ad again;
		}
	}

	public void AdDialog() {
		Display display = getWindowManager().getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		MyDialog = new Dialog(CompanyInquiry.this);
		MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyDialog.setContentView(R.layout.customdialog);
		MyDialog.setTitle("My Custom Dialog"); // set the title

		// Back cannot dismiss the prompt, so the user has to choose yes or no.
		MyDialog.setCancelable(false);

		yes = (TextView) MyDialog.findViewById(R.id.yes);
		no = (TextView) MyDialog.findViewById(R.id.no);
		MainDialog = (LinearLayout) MyDialog.findViewById(R.id.maindialog);

		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pd is shown before StartAd because every branch of StartAd dismisses it.
				pd.show();
				StartAd();
				MyDialog.cancel();
			}
		});

		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens MainActivity without finishing this screen. It also requests a video so
				// one is ready if the user comes back.
				startActivity(new Intent(CompanyInquiry.this, MainActivity.class));
				loadRewardedVideoAd();
				MyDialog.cancel();

			}
		});

		MyDialog.show();
		LayoutParams params = MyDialog.getWindow().getAttributes();
		Window window = MyDialog.getWindow();
		// set popup size
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The size is applied after show(), when the dialog window exists, and wraps the content
		// of customdialog.
		window.setLayout(params.width, params.height);
	}

}
