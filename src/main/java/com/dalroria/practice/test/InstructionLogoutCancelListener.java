/*
 * Cancels the dialog its button sits in and does nothing more, so the instruction screen and the
 * stored login stay as they were.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the logout prompt of the instruction screen without logging out.
 */
class InstructionLogoutCancelListener implements DialogInterface.OnClickListener {

	final PracticeInstruction instruction;

	InstructionLogoutCancelListener(PracticeInstruction instruction) {
		this.instruction = instruction;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
