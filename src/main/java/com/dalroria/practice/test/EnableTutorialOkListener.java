/*
 * Cancels the dialog passed to onClick, whichever button id arrives, closing the enabled notice;
 * the tutorial resets made before the notice appeared are not touched.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * OK handler for the "enabled" notice. It only closes that dialog, and the parent is never used.
 */
class EnableTutorialOkListener implements DialogInterface.OnClickListener {

	final EnableTutorialListener parent;

	EnableTutorialOkListener(EnableTutorialListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
