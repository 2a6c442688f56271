/*
 * Rating dialog button handler that opens the app's store page with an ACTION_VIEW intent, records
 * dontshowagain as true, and dismisses the rating dialog. Its body is the same as
 * RateButtonClickListener and NoButtonClickListener.
 */
package com.dalroria.careerorbits;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.view.View;

import com.dalroria.util.AlertHelper;

class RemindButtonClickListener implements View.OnClickListener {

	final RateNowListener parent;
	private final Context context;
	private final Editor editor;
	private final Dialog rateDialog;
	RemindButtonClickListener(RateNowListener parent, Context context, Editor editor, Dialog rateDialog) {
		this.parent=parent;
		this.context=context;
		this.editor=editor;
		this.rateDialog=rateDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.dalroria.careerorbits")));
			// Reached only when startActivity did not throw, so the flag is stored only if an app
			// took the store intent.
			if(editor != null){
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
		} catch (ActivityNotFoundException e) {
			// If no app can open the store link, an alert is shown and the flag is left unchanged.
			e.printStackTrace();
			new AlertHelper().showAlert(context,"Error", "Could not open Android market, please install the market app.",false);
		}
		// Runs on both paths, so the rating dialog closes either way.
		rateDialog.dismiss();		
	}
}
