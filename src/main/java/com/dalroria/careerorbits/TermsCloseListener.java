package com.dalroria.careerorbits;

import android.view.View;

/**
 * Close button of the terms dialog.
 */
class TermsCloseListener implements View.OnClickListener {
	
	/**
	 * This is the parent class calling the current listener
	 */
	final TermsDialogClickListener host;
	TermsCloseListener(TermsDialogClickListener host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// hide() keeps Registration.termsDialog, so the next terms click reuses it.
		Registration.termsDialog.hide();
	}

}
