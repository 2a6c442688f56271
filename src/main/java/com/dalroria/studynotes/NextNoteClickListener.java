/*
 * Moves the study notes fragment to its next note when the connection flag captured at
 * construction is true, then raises the static refreshButton above the reloaded content; with the
 * flag false only a network alert appears.
 */
package com.dalroria.studynotes;

import android.content.Context;
import android.view.View;

import com.dalroria.util.AlertHelper;

class NextNoteClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final Context context;
	private final Boolean connected;

	/**
	 * connected is fixed at construction and unboxed on each click, so it must be non-null.
	 */
	NextNoteClickListener(final HomeFragment fragment, final Boolean connected, final Context context) {
		this.fragment = fragment;
		this.connected = connected;
		this.context = context;
	}

	public final void onClick(final View v) {
		if (connected) {
			fragment.showNextNote(context);
			HomeFragment.refreshButton.bringToFront();
		} else {
			new AlertHelper().showAlert(context, "Error", "Check Network Connection.", false);
		}
	}
}
