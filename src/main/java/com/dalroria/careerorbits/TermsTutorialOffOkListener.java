/*
 * Keeps a reference to the TutorialOffPromptListener that built the notice; the click handler does
 * not read it.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

/**
 * OK button of the "tutorial disabled" notice from TermsCondition. It only cancels that dialog.
 */
class TermsTutorialOffOkListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent Class calling this class
	 */
	final TutorialOffPromptListener parent;
	
	TermsTutorialOffOkListener(TutorialOffPromptListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
