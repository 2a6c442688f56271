/*
 * Makes a view's click act like the system back key by forwarding it to the chapter screen's
 * onBackPressed.
 */
package com.dalroria.studynotes;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final StudyNotesChapter activity;

	BackClickListener(final StudyNotesChapter activity) {
		this.activity = activity;
	}

	final public void onClick(final View view) {
		activity.onBackPressed();
	}
}
