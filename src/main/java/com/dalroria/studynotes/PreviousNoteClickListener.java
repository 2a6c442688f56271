/*
 * Steps the study notes fragment back one note using the context given at construction, then
 * brings the static HomeFragment.refreshButton to the front so the newly loaded note does not hide
 * it.
 */
package com.dalroria.studynotes;

import android.content.Context;
import android.view.View;

import com.dalroria.util.AlertHelper;

class PreviousNoteClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final Context context;
	/**
	 * Captured once, so a connection gained or lost later does not change what a click does.
	 */
	private final Boolean connected;

	/**
	 * connected is fixed at construction and unboxed on each click, so it must be non-null.
	 */
	PreviousNoteClickListener(final HomeFragment fragment, final Boolean connected, final Context context) {
		this.fragment = fragment;
		this.connected = connected;
		this.context = context;
	}

	public final void onClick(final View v) {
		if (connected) {
			// The previous note loads only when connected is true; otherwise only the alert shows.
			fragment.showPreviousNote(context);
			HomeFragment.refreshButton.bringToFront();
		} else {
			new AlertHelper().showAlert(context, "Error", "Check Network Connection.", false);
		}
	}
}
