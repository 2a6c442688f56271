/*
 * Dialog button handler that stores dontshowagain as false in the supplied preferences editor,
 * commits it, and then cancels the dialog.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

class DontShowAgainCancelListener implements DialogInterface.OnClickListener {

	private final Editor editor;
	DontShowAgainCancelListener(Editor editor) {
		this.editor=editor;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// With a null editor the write is skipped, but the dialog still closes.
		if(editor != null){
			editor.putBoolean("dontshowagain", false);
			editor.commit();
		}
		dialog.cancel();
	}
}
