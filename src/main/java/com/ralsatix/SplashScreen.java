/*
 * Launch screen that requires five runtime permissions, shows an interstitial ad and registers the
 * device for GCM push. It then opens MainActivity or, for a VIEW link whose query has a company
 * parameter, CompanyView. onCreate checks the permissions; once they are held, either directly or
 * through onRequestPermissionsResult, setView starts a 15 second timeout and loads the ad. The
 * first of three events calls HomeScreen: the ad closing, a load failure followed by 3 seconds, or
 * the timeout. The shared Ad_Show flag keeps the delayed paths from firing after one has already
 * run. HomeScreen either routes and finishes at once, or waits for GCM registration through
 * gcmRegisterReciever and the ServerUtility listener.
 */
package com.ralsatix;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import beans.BeanComListFragment;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import common.CustomResponseHandler;
import common.JsonParser;
import common.MyCustomDialog;
import common.RegisterForGCM;
import common.ServerUtility;

import company.view.fading.CompanyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

public class SplashScreen extends AppBaseActivity {

    /**
     * Broadcast action that HomeScreen registers gcmRegisterReciever for. The receiver reads a
     * GCM_REGISTER string extra from the intent, and the value "success" means registration
     * worked.
     */
    public static String INTENT_FILTER_ACTION_FOR_GCM_REGISTER = "com.ralsatix.register";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private ProgressBar pBar;
    private SharedPreferences preferences;
    private ServerUtility utility;
    /**
     * Set from the parsed alias lookup response in loadAction; only its last entry is used to open
     * CompanyView.
     */
    protected ArrayList<BeanComListFragment> list;

    /**
     * Registration id GCMRegistrar holds for this device, read once in HomeScreen; an empty value
     * sends HomeScreen down the register-and-wait path.
     */
    private String regId = "";
    private MyCustomDialog dialog;
    /**
     * Delays in milliseconds: 3 seconds after an ad load failure, and 15 seconds as the overall ad
     * timeout counted from setView.
     */
    int sec_3 = 3000;
    int sec_15=15000;

    /**
     * True from the ad request until one path claims the move on. onAdLoaded clears it before
     * showing the ad, and HomeScreen and HomeScreenWithoutFinish clear it on entry. So the 3 and
     * 15 second timers only reach HomeScreen if nothing else has run first.
     */
    boolean Ad_Show = false;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs before
        // super.onCreate and before setView calls setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // When a permission is missing, checkAndRequestPermissions has already sent the request
        // and returns false. setView then waits for onRequestPermissionsResult.
        if (checkAndRequestPermissions()) {
            //  carry on the normal flow, as the case of  permissions  granted.


            setView();
        }


    }

    private void setView() {
        setContentView(R.layout.splash_screnn);
        final Handler handler = new Handler();
        // Timeout that carries on without the ad. Example: the load fails at 2 s, and the 3 s
        // retry timer runs HomeScreen at 5 s, which clears Ad_Show. When this runs at 15 s the
        // flag is false, so nothing happens a second time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Ad_Show) {
                    Toast.makeText(SplashScreen.this, "Ad show true", Toast.LENGTH_SHORT).show();
                    HomeScreen();
                }
            }
        }, sec_15);
        pBar = (ProgressBar) findViewById(R.id.pBarSpashScreen);
        Drawable drawable = new IndeterminateProgressDrawable(this);
        pBar.setIndeterminateDrawable(drawable);
        // Starts the ad request last, after the timeout is posted and the progress bar is styled.
        LoadAd();
    }

    /**
     * Registers the receiver and GCM listener, then routes through loadAction. While the
     * registration dialog is showing, the activity stays until onRegister finishes it.
     */
    private void HomeScreen() {
        Ad_Show = false;
        // Registered before any registration starts, so the result broadcast from RegisterForGCM
        // can reach it. onDestroy treats a non-null utility as the sign that this call happened.
        this.registerReceiver(gcmRegisterReciever, new IntentFilter(SplashScreen.INTENT_FILTER_ACTION_FOR_GCM_REGISTER));
        utility = new ServerUtility();

        pBar = (ProgressBar) findViewById(R.id.pBarSpashScreen);


        Drawable drawable = new IndeterminateProgressDrawable(this);
        pBar.setIndeterminateDrawable(drawable);
        // Non-cancelable dialog kept up while registration is in flight; only the onRegister
        // listener dismisses it.
        dialog = new MyCustomDialog(this);
        dialog.setMessage("Wait while registering on server.");
        dialog.setCancelable(false);
        preferences = getSharedPreferences("short_cut_home_screen",
                MODE_PRIVATE);
        preferences.getBoolean("short_created", false);

        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);
        regId = GCMRegistrar.getRegistrationId(this);

        // This listener ends the registration path. It routes the launch through loadAction,
        // dismisses the dialog and finishes the splash.
        utility.setOnGCMRegisterListner(new ServerUtility.OnGCMRegisterListner() {
            @Override
            public void onRegister() {


                loadAction();

                showToast("Successfully registered");

                dialog.dismiss();
                finish();
            }
        });
        // An empty id means not registered yet. Registration starts, and the splash stays open
        // behind the dialog until onRegister runs. Otherwise the launch is routed and the splash
        // finishes straight away.
        if (regId.equals(""))
        {
            new RegisterForGCM(SplashScreen.this).execute();
            dialog.show();
        }
        else
        {
            if (getGCMId(this).equals(""))
            {

                loadAction();

            } else {

                loadAction();
            }
            finish();
        }
    }

    /**
     * Opens MainActivity but keeps this activity alive. HomeScreen, or onRegister after a
     * registration, finishes it.
     */
    private void HomeScreenWithoutFinish() {
        Ad_Show = false;
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Creates the interstitial for the unit id in resources, starts loading it and sets Ad_Show.
     * The listener then decides whether the ad is shown or skipped.
     */
    private void LoadAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.InterstitialAd_Unit_Id));
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);
        // Sets the flag that both delayed paths and onAdLoaded check. If the 15 second timeout has
        // already run HomeScreen, a late onAdLoaded finds it false and does not show the ad.
        Ad_Show = true;

        interstitialAd.setAdListener(new AdListener() {
            // Ad_Show is cleared before show() so the timeout path stays inactive; closing the ad
            // carries on through HomeScreen.
            public void onAdLoaded() {

                // Show Ads
                if (interstitialAd.isLoaded() && Ad_Show) {
                    Ad_Show = false;
                    interstitialAd.show();
                    // Zero enter and exit animations, so the ad replaces the splash with no
                    // transition.
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.e("AdError", "error is : " + error);
                // Waits 3 seconds and then continues without the ad, unless the 15 second timeout
                // has already run HomeScreen and cleared the flag.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Ad_Show) {
                            HomeScreen();
                        }
                    }
                }, sec_3);
            }

            @Override
            public void onAdClosed() {
                // Once the user dismisses the ad, the splash registers for push and routes the
                // launch as it does when no ad loads.
                HomeScreen();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // not work for exit from this activity.
    }

    /**
     * Receives RegisterForGCM's outcome. On "success" it sends the registration id GCM stored to the
     * server. Anything else retries registration. The dialog is shown in both cases until
     * onRegister dismisses it.
     */
    private BroadcastReceiver gcmRegisterReciever = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String msg = intent.getStringExtra("GCM_REGISTER");
            if (msg.equals("success")) {

                // Sends the id GCMRegistrar holds now, not the regId field. That field was read
                // before registration and is still empty on this path.
                utility.register(SplashScreen.this, GCMRegistrar.getRegistrationId(SplashScreen.this), "");

            } else {

                new RegisterForGCM(SplashScreen.this).execute();
            }
            dialog.show();
        }
    };

    /**
     * Picks the next screen from the launch intent. A launch with no URI goes to MainActivity. A
     * VIEW intent whose query names a company looks up that company by alias and opens
     * CompanyView. Every other case goes to MainActivity, as does a failed lookup.
     */
    private void loadAction() {

        Intent launchIntent = getIntent();

        String action = launchIntent.getDataString();
        // Ordinary launch with no data URI. The permissions are checked again; if one is missing,
        // it is requested and MainActivity is not started here.
        if (action == null) {

            if (checkAndRequestPermissions()) {
                // carry on the normal flow, as the case of  permissions  granted.


                HomeScreenWithoutFinish();


            }

        } else if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            String query = uri.getQuery();

            // A missing or empty query falls back to MainActivity. Any query containing company=
            // qualifies, for example "company=abc" or "x=1&company=abc", while "x=1" alone falls
            // to the else branch.
            if (query == null) {
                HomeScreenWithoutFinish();
            } else if (query.equals("")) {
                HomeScreenWithoutFinish();
            } else if (query.contains("=") && query.contains("company=")) {
                if (query.contains("company=")) {

                    // The value of the "company" parameter; for "company=abc" this gives "abc".
                    String s_alias = uri.getQueryParameter("company");

                    // Strips surrounding spaces, so " abc " is sent as "abc".
                    s_alias = s_alias.trim();

                    // Posts the alias as form field alias. The request is asynchronous, so
                    // loadAction returns, and HomeScreen may finish the splash, before either
                    // callback runs.
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("alias", s_alias);
                    client.post("http://www.tilefinder.example/web_api/select_com_details_from_alias.php", params, new CustomResponseHandler() {

                        @Override


                        public void onSuccess(String response) {
                            String f = response;
                            f = f.trim();

                            try {

                                JsonParser parser = new JsonParser();
                                // A parse exception, or an empty list that leaves bean null, ends
                                // up in the catch below. That shows "Company not available" and
                                // opens MainActivity.
                                list = parser.doParseCompantListFragment(f);

                                BeanComListFragment bean = null;


                                // Leaves bean at the last company; with three entries, the third
                                // one is passed to CompanyView.
                                for (int i = 0; i < list.size(); i++) {
                                    bean = list.get(i);
                                }

                                Intent intent = new Intent(SplashScreen.this, CompanyView.class);
                                intent.putExtra("cover", bean.getCover());
                                intent.putExtra("com_img", bean.getCom_img());
                                intent.putExtra("com_name", bean.getCom_name().toString());
                                intent.putExtra("com_id", bean.getCom_id());
                                intent.putExtra("plan", bean.getPlan());

                                startActivity(intent);


                            } catch (Exception e) {

                                e.printStackTrace();
                                showToast("Company not available");
                                HomeScreenWithoutFinish();
                            }
                        }

                        @Override
                        public void onFailur(byte[] responseBody, Throwable error) {
                            showToast("Somthing wrong try again");
                            // A failed request also falls back to MainActivity, after telling the
                            // user to retry.
                            HomeScreenWithoutFinish();
                            super.onFailur(responseBody, error);
                        }
                    });
                }
            } else {

                HomeScreenWithoutFinish();
            }

        } else {
            HomeScreenWithoutFinish();
        }
    }


    @Override
    protected void onDestroy() {
        // The receiver is registered once HomeScreen has run, which also sets utility.
        if (utility != null) {
            unregisterReceiver(gcmRegisterReciever);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {


        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.splash_screnn, menu);
        return true;
    }

    /**
     * Asks the launcher, through its install-shortcut broadcast, for a home screen icon that
     * starts SplashScreen with ACTION_MAIN. It then records short_created as true in the
     * short_cut_home_screen preferences.
     */
    private void addShortcut() {
        // Adding shortcut on Home screen
        Intent shortcutIntent = new Intent(getApplicationContext(),
                SplashScreen.class);

        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                R.string.app_name);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(
                        getApplicationContext(), R.drawable.main));

        addIntent
                .setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);
        preferences = getSharedPreferences("short_cut_home_screen",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("short_created", true);
        // commit writes the flag synchronously before returning.
        editor.commit();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // Every entry starts as granted, so only permissions named in this result can
                // count as denied. One already held before the request is absent from permissions
                // and stays granted. An empty grantResults array, which the system delivers when
                // the request is interrupted, changes nothing on screen.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // All five must be granted to continue, through setView as on a launch
                    // with the permissions already granted.
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                        // All Permissions Granted

                        setView();
                        Toast.makeText(SplashScreen.this, "Permission_Granted", Toast.LENGTH_SHORT).show();

                    } else {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                            // At least one permission was denied in a way that still allows a
                            // rationale. OK asks again through checkAndRequestPermissions, and
                            // Cancel closes the splash.
                            showDialogOK("Service Permissions are required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    finish();
                                                    break;
                                            }
                                        }
                                    });
                        } else {

                            // No permission can be asked for again with a rationale, so the user
                            // is offered the app settings screen instead.
                            explain("You need to give some mandatory permissions to continue. Do you want to go to app settings?");
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns true only when all five permissions are held. Otherwise it requests just the missing
     * ones and returns false; for example, only the two location permissions are requested when
     * storage and phone state are already granted. The answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {
        int statusWriteExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int statusReadExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int statusAccessCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int statusAccessFineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int statusReadPhoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (statusWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (statusReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (statusAccessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (statusAccessFineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (statusReadPhoneState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    /**
     * One listener serves both buttons and tells them apart by the which argument it receives.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Yes opens this app's system details page, addressed by a package: URI built from
     * getPackageName; Cancel finishes the splash.
     */
    private void explain(String msg) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        finish();
                    }
                });
        dialog.show();
    }
}
