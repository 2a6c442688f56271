/*
 * TextWatcher that re-validates the EditText passed to its constructor; the parent listener is
 * only stored.
 */
package com.dalroria.careerorbits;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalroria.util.InputValidator;

/**
 * Runs validation after every edit of the email field of the forgot-password dialog.
 */
class EmailFieldWatcher implements TextWatcher {

	final ForgotPasswordClickListener parent;
	private final EditText email;

	EmailFieldWatcher(ForgotPasswordClickListener parent, EditText email) {
		this.parent = parent;
		this.email = email;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// On every edit this checks the stored email field, not the Editable s the callback
		// receives. The false flag is passed each time.
		InputValidator.validateEmail(email, false);
	}

}
