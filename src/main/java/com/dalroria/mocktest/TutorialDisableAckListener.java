/*
 * OK handler for the "tutorial has been disabled" notice raised by TutorialDisableListener on the
 * question screen; it just cancels the notice.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick Listener for tutorial disable acknowledgment
 *
 */
class TutorialDisableAckListener implements
		android.content.DialogInterface.OnClickListener {

	TutorialDisableAckListener(TutorialDisableListener tutorialListener) {
		this.disableListener = tutorialListener;
	}

	final TutorialDisableListener disableListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
