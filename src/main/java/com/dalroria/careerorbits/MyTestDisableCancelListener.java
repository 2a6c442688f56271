/*
 * Closes the "tutorial has been disabled" confirmation shown by MyTestDisableTutorialListener; the
 * parent reference is not read.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class MyTestDisableCancelListener implements DialogInterface.OnClickListener {

	final MyTestDisableTutorialListener parent;
	MyTestDisableCancelListener(MyTestDisableTutorialListener parent) {
		this.parent=parent;	
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
