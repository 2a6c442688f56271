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
		// register() runs only when validate() returns true.
		if (owner.validate()) {
			owner.register();
		}
	}

}
