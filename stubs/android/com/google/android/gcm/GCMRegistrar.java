package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the GCM client registrar (a push service, not rebuilt here). Registering makes a
 * registration id and hands it, as GCM would, to the app's GCMBroadcastReceiver, which passes it to
 * the app's GCMIntentService; that service stores it, so getRegistrationId returns "" until then.
 */
public final class GCMRegistrar {
    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String PREFS = "gcm_registrar";

    private GCMRegistrar() {
    }

    /** Every device here can use the stand-in. */
    public static void checkDevice(Context context) {
    }

    /** The stand-in needs nothing from the manifest beyond the receiver that relays its intents. */
    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("regId", "");
    }

    static void setRegistrationId(Context context, String regId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("regId", regId).commit();
    }

    public static void register(Context context, String... senderIds) {
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        // The id is made locally, not issued by GCM, so registration never fails here.
        intent.putExtra("registration_id", "reg-" + UUID.randomUUID());
        context.sendBroadcast(intent);
    }
}
