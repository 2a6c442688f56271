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

	private final Context context;
	private final Editor editor;
	RateNowListener(Context context, Editor editor) {
		this.context=context;
		this.editor=editor;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Closes the dialog that was clicked before the rating dialog is built.
		dialog.cancel();
		final Dialog dialog1 = new Dialog(context);
		// The title must be removed before setContentView. requestWindowFeature throws once
		// content has been added.
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.rate);

		Window window = dialog1.getWindow();
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The transparent window background means only the layout's own drawing is visible.
		// WRAP_CONTENT keeps the window at the layout's size.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);		

		TextView text = (TextView) dialog1.findViewById(R.id.heading);
		text.setText("How would you like to rate this app?");

		Button button1 = (Button) dialog1.findViewById(R.id.Rate);
		button1.setOnClickListener(new RateButtonClickListener(RateNowListener.this, context, editor, dialog1));

		Button button2 = (Button) dialog1.findViewById(R.id.Remind);
		button2.setOnClickListener(new RemindButtonClickListener(RateNowListener.this, context, editor, dialog1));


		Button button3 = (Button) dialog1.findViewById(R.id.No);
		button3.setOnClickListener(new NoButtonClickListener(RateNowListener.this, context, editor, dialog1));

		Button button4 = (Button) dialog1.findViewById(R.id.notgood);
		// Unlike the other three handlers, this one takes the dialog before the editor.
		button4.setOnClickListener(new NotGoodButtonClickListener(RateNowListener.this, context, dialog1, editor));

		dialog1.show();
		// After this, back and outside taps do nothing, so one of the four buttons must be used.
		dialog1.setCancelable(false);
	}

}
