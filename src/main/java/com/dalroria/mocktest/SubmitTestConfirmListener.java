/*
 * "Yes" handler for the submit confirmation. It reaches MockQuestions through the
 * SubmitTestClickListener it was built with and calls submitTestIfOnline() there.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick Listener for submit test confirmation
 *
 */
class SubmitTestConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	
	SubmitTestConfirmListener(SubmitTestClickListener submitTestListener) {
		this.submitListener = submitTestListener;
	}
	
	final SubmitTestClickListener submitListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		submitListener.questions.submitTestIfOnline();
	}

}
