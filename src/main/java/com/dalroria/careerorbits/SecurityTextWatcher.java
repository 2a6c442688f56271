/*
 * After each edit, passes Registration's static security field to InputValidator.validateRequired.
 * beforeTextChanged and onTextChanged are left empty, so the check runs only on the finished text.
 */
package com.dalroria.careerorbits;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalroria.util.InputValidator;

class SecurityTextWatcher implements TextWatcher {

	/**
	 * The parent Activity calling this class
	 */
	final Registration owner;

	SecurityTextWatcher(Registration parent) {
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
		InputValidator.validateRequired(Registration.security);
	}

}
