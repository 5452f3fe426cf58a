/*
 * Base activity shared by the app's screens. It provides a broadcast-based way to finish every
 * registered activity at once, and a lookup of the theme's clickable background. It also wraps
 * several SharedPreferences files that hold login details, registration, the push id, notification
 * switches and a home-screen flag, plus toast helpers. The preferences and editor fields are
 * reassigned by each helper, so they only hold whichever file was used last.
 */
package com.ralsatix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class AppBaseActivity extends AppCompatActivity {
    /**
     * One action string is used by the receiver's filter, its onReceive check and
     * closeAllActivity, so all three must match.
     */
    private final String FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION = "com.ralsatix.finish";
    private BroadcastReceiver receiverCloseActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION)) {
                finish();
            }
        }
    };
    private Toast toast = null;

    protected void loadAds(Context context) {

    }

    /**
     * Resolves the theme's selectable item background to a resource id; 0 comes back when the
     * theme does not define it. The TypedArray is recycled after reading.
     */
    protected int getClickableResource(Context context) {
        int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        int backgroundResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return backgroundResource;
    }

    /**
     * Only activities that call this respond to closeAllActivity. Each registration needs a
     * matching unRegisterBaseActivityReciever call on the same context.
     */
    public void registerBaseActivityReciever(Context context) {
        context.registerReceiver(receiverCloseActivity, new IntentFilter(FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION));
    }

    public void unRegisterBaseActivityReciever(Context context) {
        context.unregisterReceiver(receiverCloseActivity);
    }

    public void closeAllActivity(Context context) {
        context.sendBroadcast(new Intent(FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION));
    }

    private SharedPreferences.Editor editor;
	private SharedPreferences preferences;

	public void homeScreenIndicator(Context context,boolean flag){
		String NODE="user_indicator_home";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		editor=preferences.edit();
		editor.putBoolean("homescreen",flag);
		// commit writes synchronously, so the value can be read back as soon as this returns.
		editor.commit();
	}
	public void insertGCMID(Context context,String regId){
		String NODE="gcm_info";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		editor=preferences.edit();
		editor.putString("regId",regId);
		editor.commit();
	}
	public String getGCMId(Context context){
		String NODE="gcm_info";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		return preferences.getString("regId","");
	}	
	
	/**
	 * The logged argument must be exactly "logged" for checkLogin to report a session. The alias
	 * and plan stored here are read back by getLoggedAlias and getLoggedPlan.
	 */
	public void insertLoginInfo(Context context,String com_id,String com_name,String com_email,String plan,String alias,String logged){
		String NODE="login_info";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		editor=preferences.edit();
		editor.putString("com_id", com_id);
		editor.putString("com_name", com_name);
		editor.putString("com_email", com_email);
		editor.putString("plan", plan);
		editor.putString("logged", logged);
        editor.putString("alias",alias);
		editor.commit();
	}
	
	public String getLoggedCom_id(Context context){
		String NODE="login_info";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		// Returns an empty string when no one is logged in or after logOut.
		return preferences.getString("com_id", "");
	}

    public String getLoggedPlan(Context context){
        String NODE="login_info";

        preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
        return preferences.getString("plan", "");
    }

    public String getLoggedAlias(Context context){
        String NODE="login_info";

        preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
        return preferences.getString("alias", "");
    }
	
	/**
	 * True only when the stored logged value equals "logged"; an absent key yields "" and
	 * therefore false.
	 */
	public boolean checkLogin(Context context){
		String NODE="login_info";
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		String mylogged=preferences.getString("logged", "");
		if(mylogged.toString().equals("logged")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Clears the whole login file, so checkLogin turns false and every login getter falls back to
	 * "".
	 */
	public void logOut(Context context){
		String NODE="login_info";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		editor=preferences.edit();
		editor.clear();
		editor.commit();
	}
	
	public void registerApplication(Context context,String com_id){
		String NODE="register_ifo";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		editor=preferences.edit();
		editor.putString("com_id", com_id);
		editor.commit();
	}
	
	/**
	 * Registered means a non-empty com_id is stored; storing "" counts as unregistered.
	 */
	public boolean checkRegistration(Context context){
		String NODE="register_ifo";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		if(preferences.getString("com_id", "").equals("")){
			return false;
		}else{
			return true;
		}
	}
	
	public void setUserNotification(Context context,boolean flag){
		String NODE="notification";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		editor=preferences.edit();
		editor.putBoolean("user_notification", flag);
		editor.commit();
	}
	/**
	 * Defaults to true, so user notifications are on until explicitly turned off.
	 */
	public boolean isUserNotification(Context context){
		String NODE="notification";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		return preferences.getBoolean("user_notification", true);

	}
	
	public void setAdminNotification(Context context,boolean flag){
		String NODE="notification";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		editor=preferences.edit();
		editor.putBoolean("admin_notification", flag);
		editor.commit();
	}
	/**
	 * Shares the notification file with the user switch under its own key, and likewise defaults
	 * to true.
	 */
	public boolean isAdminNotification(Context context){
		String NODE="notification";
		
		preferences=context.getSharedPreferences(NODE, MODE_PRIVATE);
		return preferences.getBoolean("admin_notification", true);

	}

	/**
	 * Keeps the latest toast so cancelToast can dismiss it; any exception while showing it is
	 * ignored.
	 */
	protected void showToast(String msg){
		try{
			toast=Toast.makeText(getApplicationContext(), msg,Toast.LENGTH_SHORT);
			toast.show();
		}catch(Exception e){

		}
	}

	/**
	 * Only the most recently shown toast is cancelled, and the field is cleared so a second call
	 * does nothing.
	 */
	protected void cancelToast(){
		if(toast!=null){
			toast.cancel();
			toast=null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
