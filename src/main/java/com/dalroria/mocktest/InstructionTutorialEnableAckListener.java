package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick listener for tutorial enable acknowledgment
 *
 */
class InstructionTutorialEnableAckListener implements
		android.content.DialogInterface.OnClickListener {

	InstructionTutorialEnableAckListener(InstructionTutorialEnableListener enableListener) {
		this.enableListener = enableListener;
	}

	final InstructionTutorialEnableListener enableListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the confirmation; the prompts were already reset before it was shown.
		dialog.cancel();
	}

}
