/*
 * Closes the "tutorial has been disabled" confirmation shown by HideTutorialListener when its OK
 * button is tapped.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;

class TutorialDismissListener implements
		DialogInterface.OnClickListener {

	final HideTutorialListener listener;

	TutorialDismissListener(HideTutorialListener hideTutorialListener) {
		this.listener=hideTutorialListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
