package com.dalroria.careerorbits;

import android.content.DialogInterface;

/**
 * Dismiss button for TermsCondition dialogs. It only cancels the dialog.
 */
class TermsDismissListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent Class calling the current class
	 */
	final TermsCondition owner;
	
	TermsDismissListener(TermsCondition parent) {
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
