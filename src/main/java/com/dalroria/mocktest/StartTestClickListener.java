/*
 * Starts a test in two steps. A tap first checks the static terms checkbox on MockTestInstruction,
 * then asks for confirmation in a Yes/No dialog that cannot be cancelled. Yes is handled by
 * StartTestConfirmListener and No by StartTestCancelListener.
 */
package com.dalroria.mocktest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.dalroria.util.AlertHelper;

/**
 * OnClick Listener for start test button click
 *
 */
class StartTestClickListener implements View.OnClickListener {

	StartTestClickListener(MockTestInstruction mockInstruction, Context context) {
		this.instruction = mockInstruction;
		this.context = context;
	}

	final MockTestInstruction instruction;
	private final Context context;

	@Override
	public void onClick(View view) {
		if (isTermsChecked()) {
			showStartDialog();
		}
	}

	private boolean isTermsChecked() {
		boolean isChecked = false;
		// An unchecked box shows an error alert and moves focus to the checkbox instead of opening
		// the dialog.
		if (!MockTestInstruction.terms.isChecked()) {
			new AlertHelper().showAlert(context, "Error",
					"Select terms & conditions.", false);
			MockTestInstruction.terms.requestFocus(View.FOCUS_BACKWARD);
		} else {
			isChecked = true;
		}
		return isChecked;
	}

	private void showStartDialog() {
		// The context is cast to Activity here, so it must be an Activity and not an application
		// context.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				(Activity) context);
		builder.setMessage("Do you want to start the test now?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new StartTestConfirmListener(this, context))
				.setNegativeButton("No", new StartTestCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
