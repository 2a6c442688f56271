/*
 * Sends the five Facebook profile values to the app's server as a login request.
 * FacebookMeRequestListener supplies the values and posts this runnable to the Login UI thread.
 */
package com.dalroria.careerorbits;

import com.dalroria.util.TaskRequest;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class FacebookLoginRunnable implements Runnable {

	private final String firstName;
	private final String lastName;
	private final String facebookId;
	private final String gender;
	private final String emailId;
	final FacebookMeRequestListener requestListener;
	FacebookLoginRunnable(FacebookMeRequestListener requestListener, final String firstName, final String lastName, final String facebookId, final String gender, final String emailId) {
		this.requestListener=requestListener;
		this.firstName=firstName;
		this.lastName=lastName;
		this.facebookId=facebookId;
		this.gender=gender;
		this.emailId=emailId;
	}
	@Override
	public void run() {
		try {
			// The Login activity, reached through the listener chain, is the context for the
			// request.
			TaskRequest task = new TaskRequest(requestListener.dialogListener.login);
			task.params = new ArrayList<NameValuePair>();
			task.params.add(new BasicNameValuePair("firstname", firstName));
			task.params.add(new BasicNameValuePair("lastname", lastName));
			// The value sent under username is the profile's username field, passed in as
			// facebookId.
			task.params.add(new BasicNameValuePair("username", facebookId));
			task.params.add(new BasicNameValuePair("gender", gender));
			task.params.add(new BasicNameValuePair("email", emailId));
			task.execute("/json/students/fblogin/","","post","json","com.dalroria.careerorbits.Login");
			// The progress dialog is made non-cancelable after execute, so back cannot dismiss it
			// while the request runs.
			TaskRequest.progressDialog.setCancelable(false);
		}
		catch(Exception e) {
			// Any failure while building or starting the task is only printed; the user sees no
			// error.
			e.printStackTrace();
		}
	}
}
