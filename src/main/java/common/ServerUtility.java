/*
 * Registers the device with a web endpoint, reports login registration by broadcast, and logs the
 * device out. Each call sends the device id from TelephonyManager.getDeviceId, together with the
 * registration id and company id where needed. The reply counts as success only if the trimmed
 * body is exactly "success", so "success\n" passes and "Success" does not. On success, local work
 * is handed to a new AppBaseActivity instance that is used only as a holder for its methods. The
 * two listeners are read when a reply arrives, so they must be set before then.
 */
package common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.ralsatix.AppBaseActivity;
import com.ralsatix.Login;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class ServerUtility {
    /**
     * Fired from logout's finish step, after the progress dialog is dismissed.
     */
    public interface OnLogOutListner {
        void logout();
    }

    /**
     * Fired only after register gets a "success" reply and has stored the id locally.
     */
    public interface OnGCMRegisterListner {
        void onRegister();
    }

    private OnGCMRegisterListner gcmRegisterListner = null;
    OnLogOutListner logOutListner;

    /**
     * Sends the three values as query parameters with GET through the shared client in
     * CeramicConfig. Any reply other than "success" is ignored silently and is not retried; only a
     * failure callback starts a retry.
     */
    public void register(final Context context, final String regId, final String com_id) {
        String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        RequestParams params = new RequestParams();
        params.put("imei", imei);
        params.put("regId", regId);
        params.put("com_id", com_id);
        CeramicConfig.client.get("http://www.portal.example/app_web/register_for_gcm.php", params, new CustomResponseHandler() {
            @Override
            public void onSuccess(String response) {
                response = response.trim();
                if (response.equals("success")) {
                    AppBaseActivity appBaseActivity = new AppBaseActivity();
                    // The registration id is stored only after the server confirms it, so a
                    // rejected id is never saved locally.
                    appBaseActivity.insertGCMID(context, regId);
                    if (gcmRegisterListner != null) {
                        gcmRegisterListner.onRegister();
                    }
                }
            }

            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                error.printStackTrace();
                // Retry the registration until it succeeds, a pause after each failure
                retryAfterPause(new Runnable() {
                    @Override
                    public void run() {
                        // Each retry reads the device id again and builds a new request and
                        // handler with the same regId and com_id.
                        register(context, regId, com_id);
                    }
                });
                super.onFailur(responseBody, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void setOnGCMRegisterListner(OnGCMRegisterListner gcmRegisterListner) {
        this.gcmRegisterListner = gcmRegisterListner;
    }

    /**
     * Posts the same three values with its own AsyncHttpClient and tells Login the outcome by
     * broadcasting its action with a "login_status" extra. A reply other than "success" broadcasts
     * nothing, so a receiver can wait without hearing back.
     */
    public void registerApplicationOnServer(final Context context, final String regId, final String com_id) {
        String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("imei", imei);
        params.put("regId", regId);
        params.put("com_id", com_id);
        // One intent is built up front and shared by both callbacks, and only one of them sets the
        // extra for a given request.
        final Intent intent = new Intent(Login.INTENT_FILTER_ACTION_LOGIN);
        client.post("http://www.portal.example/app_web/register_for_gcm.php", params, new CustomResponseHandler() {
            @Override
            public void onSuccess(String response) {
                response = response.trim();
                if (response.equals("success")) {
                    intent.putExtra("login_status", "success");
                    context.sendBroadcast(intent);
                    AppBaseActivity appBaseActivity = new AppBaseActivity();
                    // The application is registered for com_id only after the success broadcast
                    // has gone out.
                    appBaseActivity.registerApplication(context, com_id);
                }
            }

            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                intent.putExtra("login_status", "failed");
                context.sendBroadcast(intent);
                error.printStackTrace();
                super.onFailur(responseBody, error);
            }
        });
    }

    /**
     * Blocks the screen with a dialog that cannot be cancelled until the request ends, then sends
     * only the device id. On "success", AppBaseActivity.logOut runs with the given Activity; any
     * other reply shows a retry message.
     */
    public void logout(final Activity context) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Logging out...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("imei", imei);
        client.post("http://www.portal.example/app_web/log_out.php", params, new CustomResponseHandler() {
            @Override
            public void onSuccess(String response) {
                response = response.trim();
                if (response.equals("success")) {
                    AppBaseActivity appBaseActivity = new AppBaseActivity();
                    appBaseActivity.logOut(context);
                    Toast.makeText(context, "Successfully logged out", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, "Something wrong try again later", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
                // The listener runs whenever the finish step runs, whatever the reply was, so it
                // must not assume the logout succeeded.
                if (logOutListner != null)
                    logOutListner.logout();
                super.onFinish();
            }

            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                error.printStackTrace();
                // The dialog is also dismissed here, so the screen is freed even if the finish
                // step does not follow a failure.
                progressDialog.dismiss();
                Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                super.onFailur(responseBody, error);
            }
        });

    }

    public void setOnLogOutListner(OnLogOutListner logOutListner) {
        this.logOutListner = logOutListner;
    }
}
