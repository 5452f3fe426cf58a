/*
 * Shows a company screen under a toolbar whose title is taken from the "com_name" extra, and puts
 * the content in a fragment. It also shows interstitial ads on back presses. A back-press counter
 * is kept across launches under the "ad_score" preference. When the counter reaches 2, the next
 * back press shows an ad, waiting up to five seconds for one to load, and the counter is reset to
 * 1.
 */
package company.view.fading;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.NorviRa.FadingToolbarHelper;
import com.ralsatix.AppBaseActivity;
import com.ralsatix.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CompanyView extends AppBaseActivity {
    private InterstitialAd mInterstitialAd;
    private Toolbar toolbar;
    private FadingToolbarHelper mFadingToolbarHelper;

    /**
     * adScore mirrors the "ad_score" preference and is written back on every back press.
     */
    int adScore,Advalue;
    SharedPreferences settings;
    SharedPreferences.Editor editor;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_view);
        // Ads start loading before the layout is set up, so an ad may be ready by the first back
        // press.
        LoadAds();
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The field's default 0 is the fallback, so a fresh install shows its first ad on the
        // third back press: 0→1, then 1→2, then 2 triggers the ad.
        adScore = settings.getInt("ad_score",adScore);
        Log.i("Advaluekey", "Ad score is : " +String.valueOf(adScore));
        toolbar = (Toolbar) findViewById(R.id.def_toolbar);
        setSupportActionBar(toolbar);


        mFadingToolbarHelper = new FadingToolbarHelper(toolbar);
        mFadingToolbarHelper.setToolbarBackgroundDrawable(getResources().getDrawable(R.drawable.ceramic));


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String name = bundle.getString("com_name");
            // 0xFFFFFFFF is opaque white in ARGB.
            mFadingToolbarHelper.setToolbarTitleWithColor(new SpannableString(name), 0xFFFFFFFF);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new CompanyViewFragment()).commit();
        }
    }

    public FadingToolbarHelper getFadingToolbarHelper(){
        return mFadingToolbarHelper;
    }

    public Toolbar getToolBar(){
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish closes the screen, and the item is still passed to super afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Show an interstitial ad on every second back press
        if (adScore >= 2) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                adScore = 1;
            } else {
                // With no ad ready, a dialog blocks the screen while a new ad is requested, and
                // the result is checked after 5000 ms.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Plz Wait....");
                progressDialog.setCancelable(false);
                progressDialog.show();
                AdRequest();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        // If the ad has loaded by then it is shown; otherwise the screen finishes
                        // without an ad, and the new request serves a later visit.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            adScore = 1;
                        } else {
                            AdRequest();
                            finish();
                        }
                    }

                }, 5000);
            }
            // The counter is reset and saved at once in both branches, before the delayed check,
            // so the next press goes 1→2 with a plain back and the press after that shows an ad.
            adScore=1;
            editor = settings.edit();
            editor.putInt("ad_score",adScore);
            editor.apply();
        } else {
            adScore++ ;
            editor = settings.edit();
            editor.putInt("ad_score", adScore);
            // commit writes synchronously here, where the branch above uses apply.
            editor.commit();
            Log.i("Advaluekey", "Back is : " + String.valueOf(adScore));
            super.onBackPressed();
        }
        // Replaces the listener set in LoadAds on every back press, so from then on closing an ad
        // finishes the screen instead of loading a new one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

    }

    /**
     * Creates the interstitial with the unit id from resources and starts loading it. After an ad
     * is closed or fails to load, another load is requested so an ad can be ready for the next
     * trigger.
     */
    public void LoadAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.InterstitialAd_Unit_Id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest();

            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                AdRequest();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }


            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

    }

    public void AdRequest() {
        // Each call builds a new empty request and starts a load on the same InterstitialAd.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
