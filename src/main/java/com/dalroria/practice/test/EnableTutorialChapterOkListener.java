/*
 * OK handler for the chapter screen's "tutorial has been enabled" notice; it cancels that dialog,
 * which cannot be dismissed any other way.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

class EnableTutorialChapterOkListener implements DialogInterface.OnClickListener {

	final EnableTutorialChapterListener parent;

	EnableTutorialChapterOkListener(EnableTutorialChapterListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
