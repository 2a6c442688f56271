/*
 * OK handler of the feedback thank-you dialog. When an editor was supplied, it stores
 * dontshowagain as true, commits it and cancels the dialog.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

class FeedbackOkListener implements DialogInterface.OnClickListener {

	final NotGoodButtonClickListener parent;
	private final Editor editor;
	FeedbackOkListener(NotGoodButtonClickListener parent, Editor editor) {
		this.parent=parent;
		this.editor=editor;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		if(editor != null){
			editor.putBoolean("dontshowagain", true);
			editor.commit();
			dialog.cancel();
		}

	}
}
