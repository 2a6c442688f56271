package com.dalroria.careerorbits;

import android.content.DialogInterface;

/**
 * Closes the "tutorial has been enabled" confirmation from MyTestEnableTutorialListener; the
 * parent reference is not read.
 */
class MyTestEnableCancelListener implements DialogInterface.OnClickListener {

	final MyTestEnableTutorialListener parent;
	MyTestEnableCancelListener(MyTestEnableTutorialListener parent) {
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
