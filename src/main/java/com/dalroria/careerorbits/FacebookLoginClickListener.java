/*
 * Click handler that holds the Login activity. Login supplies the Context for the connectivity
 * check, the Facebook login method and the alertHelper.
 */
package com.dalroria.careerorbits;

import android.view.View;

import com.dalroria.util.ConnectivityChecker;

/**
 * Starts the Facebook login, checking connectivity on every click. Without a connection only an
 * error alert is shown.
 */
class FacebookLoginClickListener implements View.OnClickListener {

	final Login login;
	
	FacebookLoginClickListener(Login login) {
		this.login = login;
	}
	
	@Override
	public void onClick(View view) {
		// Check to see if the Device is connected
		ConnectivityChecker checker = new ConnectivityChecker();
		
		// A new ConnectivityChecker is made on each click, so the check reflects the state at tap
		// time. The false argument to showAlert matches the other error alerts.
		if (checker.isConnected(login)) {
			// Authenticate user using Facebook
			login.loginToFacebook();			
		}
		else {
			// Alert the Student as to the unsuitability of the Network
			login.alertHelper.showAlert(login, "Error", "Check Internet Connection.", false);
		}
	}	
}
