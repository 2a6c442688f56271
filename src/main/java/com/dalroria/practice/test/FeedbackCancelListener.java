package com.dalroria.practice.test;

import android.view.View;

class FeedbackCancelListener implements View.OnClickListener {

	final FeedbackDialogListener parent;

	FeedbackCancelListener(FeedbackDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Dismisses the dialog; a fresh one is built on the next feedback click.
		this.parent.answer.feedbackDialog.dismiss();

	}
}
