/*
 * Registers the device with GCM for CeramicConfig.senderId on a background thread. It skips
 * registration when the context is null, prints any exception, and does nothing after completion.
 */
package common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;

public class RegisterForGCM extends AsyncTask<Void, Void, Void> {
	String regId;
	Context context;

	public RegisterForGCM(Context mContext) {
		this.context = mContext;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			if (context != null) {
				GCMRegistrar.register(context, CeramicConfig.senderId);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
	}

}
