package common;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * This class handles the response from the server and sends back to the caller asynchronously as string
 * * 
 */
public abstract class CustomResponseHandler extends AsyncHttpResponseHandler {
	/** The pause before a failed request is sent again, in milliseconds. */
	public static final long RETRY_DELAY_MS = 5000;

	/* (non-Javadoc)
	 * @see com.loopj.android.http.AsyncHttpResponseHandler#onSuccess(int, org.apache.http.Header[], byte[])
	 */
	@Override
	public void onSuccess(int statusCode,Header[] headers,byte[] responseBody) {
		// Decoded with the platform default charset.
		String response = new String(responseBody);
		onSuccess(response);
	}

	/**
	 * this will return response as string
	 * 
	 * @param response data from server as string
	 */
	public abstract void onSuccess(String response);

	/* (non-Javadoc)
	 * @see com.loopj.android.http.AsyncHttpResponseHandler#onFailure(int, org.apache.http.Header[], byte[], java.lang.Throwable)
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Forwarded so subclasses override only the failures they care about; the default does
		// nothing.
		onFailur(responseBody, error);
	}

	/**
	 * this will called on failure
	 * 
	 * @param responseBody response from server as byte array
	 * @param error error from server
	 */
	public void onFailur(byte[] responseBody, Throwable error) {

	}

	/**
	 * Runs the request again on the main thread once RETRY_DELAY_MS has passed.
	 */
	protected void retryAfterPause(Runnable request) {
		new Handler(Looper.getMainLooper()).postDelayed(request, RETRY_DELAY_MS);
	}
}
