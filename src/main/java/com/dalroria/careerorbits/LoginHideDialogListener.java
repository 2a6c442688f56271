package com.dalroria.careerorbits;

import android.view.View;

class LoginHideDialogListener implements View.OnClickListener {

	final Login login;
	LoginHideDialogListener(Login login) {
		this.login=login;
	}
	@Override
	public void onClick(View v) {
		// Acts on the static Login.forgotPasswordSentDialog. The stored login reference is not used.
		Login.forgotPasswordSentDialog.hide();
	}
}
