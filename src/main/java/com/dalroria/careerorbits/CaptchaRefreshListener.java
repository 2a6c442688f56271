/*
 * Regenerates the registration captcha on click. It builds a new Captcha of numbers and letters,
 * shows its bitmap in Registration's static image view and stores its text in the static
 * Registration.captcha field.
 */
package com.dalroria.careerorbits;

import android.view.View;

import app.captcha.BaseCaptcha;
import app.captcha.Captcha;
import app.captcha.CharacterSet;

class CaptchaRefreshListener implements View.OnClickListener {

	/**
	 * The parent Activity calling this class
	 */
	final Registration owner;

	CaptchaRefreshListener(Registration parent) {
		owner = parent;
	}

	@Override
	public void onClick(View arg0) {
		BaseCaptcha captcha = new Captcha(100, 300,
				4, CharacterSet.NUMBERS_AND_LETTERS);
		Registration.captchimg.setImageBitmap(captcha.getBitmap());
		Registration.captcha = captcha.text;
	}

}
