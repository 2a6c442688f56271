package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the logout prompt of the instruction screen without logging out.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {

	final PracticeInstruction instruction;

	CancelDialogListener2(PracticeInstruction instruction) {
		this.instruction = instruction;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
