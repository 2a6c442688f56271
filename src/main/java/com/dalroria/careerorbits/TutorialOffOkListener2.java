package com.dalroria.careerorbits;

import android.content.DialogInterface;

/**
 * OK button of the "tutorial disabled" notice from TermsCondition. It only cancels that dialog.
 */
class TutorialOffOkListener2 implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent Class calling this class
	 */
	final TutorialOffPromptListener parent;
	
	TutorialOffOkListener2(TutorialOffPromptListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
