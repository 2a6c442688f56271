package com.dalroria.careerorbits;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

	/**
	 * This is the parent class calling the current listener
	 */
	final Registration owner;

	RegisterClickListener(Registration parent) {
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		// submitRegistration() runs only when validateForm() returns true.
		if (owner.validateForm()) {
			owner.submitRegistration();
		}
	}

}
