/*
 * Implements AsyncFacebookRunner.RequestListener, whose callbacks report either completion or one
 * of four failure kinds. The Login reference passed in is kept in a final field.
 */
package com.dalroria.careerorbits;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Receives the result of the Facebook logout. Nothing is done with it.
 */
class FacebookLogoutListener implements AsyncFacebookRunner.RequestListener {

	final Login login;
	FacebookLogoutListener(Login login) {
		this.login = login;
	}

	@Override
	public void onComplete(String response, Object state) {
	}

	/**
	 * This callback and the three failure callbacks below end without showing an alert, so a
	 * failed logout shows the user no error.
	 */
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
