package com.dalroria.careerorbits;

import android.content.DialogInterface;

/**
 * OK button of the "tutorial disabled" notice. It only cancels that dialog.
 */
class TutorialOffOkListener implements DialogInterface.OnClickListener {

	/**
	 * This is the parent class calling the current listener
	 */
	final RecentOrderTutorialOffListener parent;

	TutorialOffOkListener(RecentOrderTutorialOffListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
