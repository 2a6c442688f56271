/*
 * OK-button handler for the "tutorial has been disabled" notice built by
 * InstructionTutorialDisableListener; clicking it just cancels that notice dialog.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick Listener for tutorial disable acknowledgment
 *
 */
class InstructionTutorialDisableAckListener implements
		android.content.DialogInterface.OnClickListener {

	InstructionTutorialDisableAckListener(InstructionTutorialDisableListener listener) {
		this.disableListener = listener;
	}

	/**
	 * Refers back to the listener that created this notice.
	 */
	final InstructionTutorialDisableListener disableListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
