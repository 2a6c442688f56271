package com.dalroria.careerorbits;

import android.view.View;

/**
 * Cancel button of the forgot-password dialog.
 */
class ForgotPasswordCancelListener implements View.OnClickListener {

	final ForgotPasswordClickListener parent;
	
	ForgotPasswordCancelListener(ForgotPasswordClickListener forgotPasswordClickListener) {
		this.parent = forgotPasswordClickListener;
	}
	
	@Override
	public void onClick(View view) {
		// hide() keeps Login.forgotPasswordDialog alive for reuse, and the next open rebuilds its
		// content.
		Login.forgotPasswordDialog.hide();
	}
	
}
