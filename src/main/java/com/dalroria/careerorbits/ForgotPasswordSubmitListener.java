package com.dalroria.careerorbits;

import android.view.View;
import android.widget.EditText;

import com.dalroria.util.InputValidator;
import com.dalroria.util.TaskRequest;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Submit button of the forgot-password dialog. It sends a request only when the email field passes
 * validation.
 */
class ForgotPasswordSubmitListener implements View.OnClickListener {
	
	final ForgotPasswordClickListener parent;
	private final EditText email;
	
	ForgotPasswordSubmitListener(ForgotPasswordClickListener forgotPasswordClickListener,EditText email) {
		this.parent = forgotPasswordClickListener;
		this.email = email;
	}
	
	@Override
	public void onClick(View v) {
		// Check if the email is valid
		if (isEmailValid()) {
			requestForgotPassword();
		}
	}
	
	/**
	 * On failure, focus moves to the email field and nothing is sent.
	 */
	private boolean isEmailValid() {
		boolean valid = true;
				
		if (!InputValidator.validateEmail(this.email,true)) {
			this.email.requestFocus(View.FOCUS_BACKWARD);
			valid = false;
		}
		
		return valid;
	}
	
	private void requestForgotPassword() {
		// Instantiate a TaskRequest object
		TaskRequest task = new TaskRequest(parent.login);
					
		// Build the list of Name Value Pairs
		task.params = new ArrayList<>();
		// The only posted pair is "email", holding the field text as typed.
		task.params.add(new BasicNameValuePair("email",this.email.getText().toString()));
			
		// Pass the URL, the parse method name, the HTTP method, the format and the calling class
		task.execute(new String[] {"/json/students/forgotPassword/","updateForgotText", "post","json","com.dalroria.careerorbits.Login"});		
	}

}
