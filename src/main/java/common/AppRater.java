/*
 * Decides on each call whether to ask the user to rate the app, and shows the rating dialog when
 * it does. app_launched keeps a launch count and a first-launch time in the "apprater"
 * preferences. Once both limits are met, it passes its preference editor to showRateDialog, whose
 * "No, thanks" button stores the flag that makes later calls return at once. The app name and
 * package name live in static fields that app_launched fills, so showRateDialog relies on
 * app_launched having run first.
 */
package common;

import android.app.Dialog;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.R;

public class AppRater {

    private final static int DAYS_UNTIL_PROMPT = 2;
    private final static int LAUNCHES_UNTIL_PROMPT = 3;
    private static String APP_PNAME;
    private static String APP_TITLE;
    @SuppressWarnings("static-access")
	public static void app_launched(Context mContext) {
        // These statics feed the dialog text and the store link, so they are set before the early
        // return below.
        APP_TITLE = mContext.getString(R.string.app_name);
        APP_PNAME = mContext.getPackageName();
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch was recorded yet, so the current time is saved once and
        // kept on later calls.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Both limits must hold: after 3 launches with the first launch only one day ago,
            // nothing is shown. The int product 2*24*60*60*1000 = 172,800,000 ms is two days.
            if (System.currentTimeMillis() >= date_firstLaunch + 
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }
        // Commits the counter and first-launch time even when the dialog is shown; the "No,
        // thanks" button commits the same editor again later.
        editor.commit();
    }   
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
       
    	final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
       
        //TextView of the Dialbox
        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
    
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        //Button Rate
        Button b1 = new Button(mContext);
        b1.setText("Rate " + APP_TITLE);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	        		
            	try {
            		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
            	} catch (ActivityNotFoundException e) {
            		// No app on this device opens store links.
            	}
            	dialog.dismiss();
            }
        });        
        ll.addView(b1);

        //Button Remind Me
        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Only closes the dialog and stores nothing, so the launch count still meets the
            	// limit and the next qualifying app_launched call shows the dialog again.
            	dialog.dismiss();
            }
        });
        ll.addView(b2);
        
        //Button No Thanks
        Button b3 = new Button(mContext);
        b3.setText("No, thanks");
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null editor is allowed here; the choice is then not saved, and the dialog can
                // appear again.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);        
        dialog.show();        
    }
}
