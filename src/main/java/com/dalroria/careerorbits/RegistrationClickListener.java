/*
 * Click handler on the Login screen that starts the Registration activity; Login itself is not
 * finished here.
 */
package com.dalroria.careerorbits;

import android.content.Intent;
import android.view.View;

class RegistrationClickListener implements View.OnClickListener {

	final Login login;
	
	RegistrationClickListener(Login login) {
		this.login = login;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(login,Registration.class);			
		login.startActivity(intent);	
	}
	
}
