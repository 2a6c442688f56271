/*
 * OK handler for the "tutorial has been enabled" notice raised by TutorialEnableListener on the
 * question screen; it only cancels that notice.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick listener for tutorial enable acknowledgment
 *
 */
class TutorialEnableAckListener implements
		android.content.DialogInterface.OnClickListener {

	TutorialEnableAckListener(TutorialEnableListener tutorialListener) {
		this.enableListener = tutorialListener;
	}

	final TutorialEnableListener enableListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
