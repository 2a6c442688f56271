/*
 * Receives the Graph API "me" response requested by FacebookDialogListener. It reads five profile
 * fields and passes them to FacebookLoginRunnable on the Login UI thread. All four error callbacks
 * are empty, so a failed request starts no login attempt.
 */
package com.dalroria.careerorbits;

import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookMeRequestListener implements AsyncFacebookRunner.RequestListener {

	final FacebookDialogListener dialogListener;
	FacebookMeRequestListener(FacebookDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}
	
	@Override
	public void onComplete(String response, Object state) {
		Log.d("Profile",response);
		JSONObject me;
		try {
			me = new JSONObject(response);
			// A field missing from the profile is sent empty, and the server answers the login.
			String firstName = me.optString("first_name");
			String lastName = me.optString("last_name");
			String facebookId = me.optString("username");
			String gender = me.optString("gender");
			String emailId = me.optString("email");
			// AsyncFacebookRunner calls its listeners on its own worker thread. The login task is
			// therefore posted to the UI thread, where dialogs can be created.
			dialogListener.login.runOnUiThread(new FacebookLoginRunnable(FacebookMeRequestListener.this, firstName, lastName, facebookId, gender, emailId));

		} catch (JSONException e) {
			// Unparseable JSON is printed, and no login request is sent.
			e.printStackTrace();
		}
	}

	@Override
	public void onIOException(IOException e, Object state) {
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state) {
		
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) {
		
	}

	@Override
	public void onFacebookError(FacebookError e, Object state) {
	}

}
