/*
 * Login button handler that checks the network and logs in only when Login.validateInputs()
 * returns true.
 */
package com.dalroria.careerorbits;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final Login login;
	LoginClickListener(Login login) {
		this.login=login;
	}
	@Override
	public void onClick(View v) {
		if(login.validateInputs()) {
			login.checkNetworkAndLogin();
		}
	}
}
