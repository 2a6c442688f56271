/*
 * Dialog button handler that closes its dialog by cancelling it, so any cancel listener set on
 * that dialog also runs.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick Listener for cancel button click
 *
 */
class InstructionCancelListener implements
		android.content.DialogInterface.OnClickListener {

	InstructionCancelListener(MockTestInstruction mockInstruction) {
		this.instruction = mockInstruction;
	}

	final MockTestInstruction instruction;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
