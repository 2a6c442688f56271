/*
 * Dialog button handler that cancels the dialog it is attached to and does nothing else.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final ViewAnswer answer;

	CancelDialogListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
