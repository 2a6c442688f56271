/*
 * Dialog button handler for MyTestProgram that only cancels the dialog; the program reference is
 * not read.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class MyTestCancelListener implements DialogInterface.OnClickListener {

	final MyTestProgram program;
	MyTestCancelListener(MyTestProgram program) {
		this.program=program;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
