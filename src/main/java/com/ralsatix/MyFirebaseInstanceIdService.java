/*
 * On each token refresh, reads the current Firebase instance ID token and writes it to the debug
 * log under the REG_Token tag.
 */
package com.ralsatix;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private static final String REG_Token ="REG_Token";

    @Override
    public void onTokenRefresh() {

        //Get updated token
        String token = FirebaseInstanceId.getInstance().getToken();

        Log.d(REG_Token,token);
    }
}
