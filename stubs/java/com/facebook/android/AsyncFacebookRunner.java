// Stand-in for the Facebook Android SDK's AsyncFacebookRunner (com.facebook.android); NOT the real
// SDK. request("me") answers the profile of the signed-in stand-in account as JSON; logout signs out.
package com.facebook.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	/**
	 * Answers at once on the caller's thread; the SDK's version runs the Graph request on a new
	 * background thread.
	 */
	public void request(String graphPath, RequestListener listener) {
		if ("me".equals(graphPath) && facebook.profile != null) {
			listener.onComplete(facebook.profile, null);
		} else {
			listener.onFacebookError(new FacebookError("Not signed in or unknown path: " + graphPath), null);
		}
	}

	public void logout(Context context, RequestListener listener) {
		facebook.profile = null;
		listener.onComplete("true", null);
	}

	public static interface RequestListener {

		public void onComplete(String response, Object state);

		public void onIOException(IOException e, Object state);

		public void onFileNotFoundException(FileNotFoundException e, Object state);

		public void onMalformedURLException(MalformedURLException e, Object state);

		public void onFacebookError(FacebookError e, Object state);
	}
}
