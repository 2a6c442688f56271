/*
 * TextWatcher for the Registration password field; its only work happens in afterTextChanged.
 */
package com.dalroria.careerorbits;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalroria.util.InputValidator;

/**
 * Runs validation after every edit of the password field.
 */
class PasswordTextWatcher implements TextWatcher {

	/**
	 * The parent Activity calling this class
	 */
	final Registration owner;

	PasswordTextWatcher(Registration parent) {
		owner = parent;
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
		// This checks the static Registration.password field, not the Editable s. The required
		// check runs after every change.
		InputValidator.validateRequired(Registration.password);
	}

}
