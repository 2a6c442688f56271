/*
 * OK handler for the invalid-captcha alert on Registration. It works only through Registration's
 * static fields: it moves focus, replaces the captcha image and stored answer, and empties three
 * fields.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.view.View;

import app.captcha.BaseCaptcha;
import app.captcha.Captcha;
import app.captcha.CharacterSet;

class InvalidCaptchaOkListener implements DialogInterface.OnClickListener {

	/**
	 * This is the parent Activity calling this class
	 */
	final Registration owner;

	InvalidCaptchaOkListener(Registration parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 1 is View.FOCUS_BACKWARD.
		Registration.security.requestFocus(View.FOCUS_BACKWARD);
		// A new captcha replaces the old one, and its text becomes the stored answer.
		BaseCaptcha captcha = new Captcha(100, 300,
				4, CharacterSet.NUMBERS_AND_LETTERS);
		// The image and Registration.captcha come from the same Captcha object, so the picture
		// shown and the text checked stay in step.
		Registration.captchimg.setImageBitmap(captcha.getBitmap());
		Registration.captcha = captcha.text;
		// Both passwords and the security entry are cleared, so everything is re-entered against
		// the new captcha.
		Registration.password.setText("");
		Registration.confirmpass.setText("");
		Registration.security.setText("");
	}

}
