package com.dalroria.careerorbits;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import copl.smartprep.R;

/**
 * Fills the shared static Login.forgotPasswordDialog with the forgot-password layout, wires its
 * buttons, and shows it.
 */
class ForgotPasswordClickListener implements View.OnClickListener{
	
	final Login login;
	
	ForgotPasswordClickListener(Login login) {
		this.login = login;
	}
	
	@Override
	public void onClick(View view) {
		// Switch to the content View
		Login.forgotPasswordDialog.setContentView(R.layout.forgotpassword);
		Login.forgotPasswordDialog.setTitle("Forgot Your Password?");
		Login.forgotPasswordDialog.setCancelable(true);
			
		// Find the layout editable control for Email1
		EditText email = (EditText) Login.forgotPasswordDialog.findViewById(R.id.user_data1);
			
		email.addTextChangedListener(new EmailFieldWatcher(this,email));
			
		// Find the layout editable control for Submit Button
		Button submit = (Button) Login.forgotPasswordDialog.findViewById(R.id.submit_btn1);
			
		// Find the layout editable control for Cancel Button
		Button cancel = (Button) Login.forgotPasswordDialog.findViewById(R.id.cancel_dialog1);
			
		// Assign a click listener for the cancel button
		cancel.setOnClickListener(new ForgotPasswordCancelListener(this));
		
		// Assign a click listener for the submit button
		submit.setOnClickListener(new ForgotPasswordSubmitListener(this,email));
			
		Login.forgotPasswordDialog.show();
	}
}
