/*
 * "No" handler for the submit confirmation built by SubmitTestClickListener; it only cancels that
 * dialog and leaves the test unsubmitted.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick Listener for cancel submit test confirmation
 *
 */
class SubmitTestCancelListener implements
		android.content.DialogInterface.OnClickListener {

	SubmitTestCancelListener(SubmitTestClickListener submitTestListener) {
		this.submitListener = submitTestListener;
	}

	final SubmitTestClickListener submitListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
