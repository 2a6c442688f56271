// Stand-in for the Facebook Android SDK's Facebook class (com.facebook.android); NOT the real SDK.
// A plain sign-in stand-in: authorize signs in at once with the fixed account profile below and
// reports onComplete; no network, no app id check.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	/**
	 * Profile (Graph "me" JSON) of the stand-in account that authorize signs in. Tests may replace it.
	 */
	public static String accountProfile = "{\"first_name\":\"Demo\",\"last_name\":\"User\","
			+ "\"username\":\"demo.user\",\"gender\":\"male\",\"email\":\"demo.user@example.com\"}";

	/** Profile of the signed-in account; null when signed out. */
	String profile;

	public Facebook(String appId) {
	}

	public boolean isSessionValid() {
		return profile != null;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		profile = accountProfile;
		Bundle values = new Bundle();
		values.putString("access_token", "stand-in-token");
		listener.onComplete(values);
	}

	/**
	 * Empty here; the SDK's version completes single sign-on by passing the returned result to the
	 * authorize listener.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public static interface DialogListener {

		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
