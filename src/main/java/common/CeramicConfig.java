/*
 * Holds one shared asynchronous HTTP client and the GCM sender id used for registration.
 */
package common;

import com.loopj.android.http.AsyncHttpClient;

public final class CeramicConfig {
public static AsyncHttpClient client = new AsyncHttpClient();
	
	public static final String senderId = "YOUR_GCM_SENDER_ID";
	
	private CeramicConfig() {
	}
}
