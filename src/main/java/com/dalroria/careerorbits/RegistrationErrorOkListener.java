/*
 * OK handler for a registration error alert. It resets the captcha and clears the secret fields
 * through Registration's static views, so the form can be submitted again.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.view.View;

import app.captcha.BaseCaptcha;
import app.captcha.Captcha;
import app.captcha.CharacterSet;

class RegistrationErrorOkListener implements
		DialogInterface.OnClickListener {

	/**
	 * This is the parent Activity calling this class
	 */
	final Registration owner;

	RegistrationErrorOkListener(Registration parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Same reset as InvalidCaptchaOkListener: focus moves with View.FOCUS_BACKWARD (1), and
		// a fresh captcha is made.
		Registration.security.requestFocus(View.FOCUS_BACKWARD);
		BaseCaptcha captcha = new Captcha(100, 300,
				4, CharacterSet.NUMBERS_AND_LETTERS);
		// getBitmap draws the new captcha text, and captchimg shows that drawing in place of the
		// old one.
		Registration.captchimg.setImageBitmap(captcha.getBitmap());
		// The stored answer follows the new image.
		Registration.captcha = captcha.text;
		// The passwords and security text are emptied so they must be typed again.
		Registration.password.setText("");
		// Username, email and name fields keep what was typed; only these three fields are reset.
		Registration.confirmpass.setText("");
		Registration.security.setText("");
	}

}
