/*
 * Rating dialog handler for negative feedback. It shows a non-cancelable thank-you dialog whose OK
 * button, FeedbackOkListener, records dontshowagain, and then dismisses the rating dialog.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.view.View;

class NotGoodButtonClickListener implements View.OnClickListener {

	final RateNowListener parent;
	private final Context context;
	private final Dialog dialog;
	private final Editor editor;

	NotGoodButtonClickListener(RateNowListener parent, Context context, Dialog dialog, Editor editor) {
		this.parent = parent;
		this.context = context;
		this.dialog = dialog;
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Thankyou for your valuable feedback.")
		.setCancelable(false)
		.setPositiveButton("OK", new FeedbackOkListener(NotGoodButtonClickListener.this, editor));
		AlertDialog alert11 = builder.create();
		alert11.show();
		// Dismissed after the thank-you dialog is shown. The dontshowagain write waits until that
		// dialog's OK is pressed.
		dialog.dismiss();		
	}
}
