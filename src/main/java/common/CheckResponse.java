package common;

import android.content.Context;

/**
 * checks the empty response
 * 
 * 
 */
public final class CheckResponse {
	static Context context;

	private CheckResponse() {
	}

	/**
	 * Check the response from server
	 * 
	 * @param mContext  activity context
	 * @param mResponse response string from the server
	 * @return boolean true when not empty and false when empty
	 */
	public static boolean isChek(Context mContext, String mResponse) {
		context = mContext;
		String mString = mResponse.trim();

		if (mString != null && !mString.equals("")) {
			return true;

		} else {
			return false;
		}

	}

}
