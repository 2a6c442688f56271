/*
 * Positive-button handler of AppRater's alert. It cancels that alert and builds a borderless,
 * centred Dialog from the rate layout. It then sets the heading and wires the Rate, Remind, No and
 * notgood buttons to four separate listeners. Each listener receives this listener, the context,
 * the shared editor and the new dialog.
 */
package com.dalroria.careerorbits;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import copl.smartprep.R;

/**
 * Builds the custom rating dialog with four buttons. All four handlers share the same editor,
 * which may be null, and each one dismisses this dialog.
 */
class RateNowListener implements DialogInterface.OnClickListener {

	/**
	 * The Context that builds the rating Dialog, so it must be able to host a window.
	 */
	private final Context context;
	/**
	 * The preferences editor from AppRater, passed unchanged to all four button handlers.
	 */
	private final Editor editor;
	RateNowListener(Context context, Editor editor) {
		this.context=context;
		this.editor=editor;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Closes the dialog that was clicked before the rating dialog is built.
		dialog.cancel();
		// A plain Dialog is used rather than AlertDialog, so the rate layout supplies all of the
		// content and buttons.
		final Dialog rateDialog = new Dialog(context);
		// The title must be removed before setContentView. requestWindowFeature throws once
		// content has been added.
		rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rateDialog.setContentView(R.layout.rate);

		Window window = rateDialog.getWindow();
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The transparent window background means only the layout's own drawing is visible.
		// WRAP_CONTENT keeps the window at the layout's size.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);		

		// findViewById on the Dialog searches R.layout.rate. Each id below must exist there,
		// because a missing id returns null and the call that follows it throws.
		TextView text = (TextView) rateDialog.findViewById(R.id.heading);
		text.setText("How would you like to rate this app?");

		// Every handler receives rateDialog, so each button can close it without this class
		// keeping a field for it.
		Button rateButton = (Button) rateDialog.findViewById(R.id.Rate);
		rateButton.setOnClickListener(new RateButtonClickListener(RateNowListener.this, context, editor, rateDialog));

		Button remindButton = (Button) rateDialog.findViewById(R.id.Remind);
		remindButton.setOnClickListener(new RemindButtonClickListener(RateNowListener.this, context, editor, rateDialog));


		Button noButton = (Button) rateDialog.findViewById(R.id.No);
		noButton.setOnClickListener(new NoButtonClickListener(RateNowListener.this, context, editor, rateDialog));

		Button notGoodButton = (Button) rateDialog.findViewById(R.id.notgood);
		// Unlike the other three handlers, this one takes the dialog before the editor.
		notGoodButton.setOnClickListener(new NotGoodButtonClickListener(RateNowListener.this, context, rateDialog, editor));

		rateDialog.show();
		// After this, back and outside taps do nothing, so one of the four buttons must be used.
		rateDialog.setCancelable(false);
	}

}
