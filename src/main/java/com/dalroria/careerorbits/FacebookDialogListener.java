/*
 * Handles the Facebook login dialog result for Login. On success it requests the user's "me"
 * profile through login.facebookRunner and hands the reply to FacebookMeRequestListener.
 * Cancelling logs out, and both error callbacks do nothing.
 */
package com.dalroria.careerorbits;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

class FacebookDialogListener implements Facebook.DialogListener {

	final Login login;
	FacebookDialogListener(Login login) {
		this.login=login;
	}
	@Override
	public void onComplete(Bundle values) {
		login.facebookRunner.request("me", new FacebookMeRequestListener(FacebookDialogListener.this));
	}

	@Override
	public void onFacebookError(FacebookError e) {
		
	}

	@Override
	public void onError(DialogError e) {
		
	}

	@Override
	public void onCancel() {
		login.logoutFromFacebook();
	}
	
}
