package com.dalroria.careerorbits;

import android.content.DialogInterface;

/**
 * OK button of the "tutorial enabled" notice. It only cancels that dialog.
 */
class TutorialOnOkListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent Class calling this class
	 */
	final TutorialOnListener parent;
	
	TutorialOnOkListener(TutorialOnListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
