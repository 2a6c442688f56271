/*
 * Reloads the HTML captured at construction into the note web view as UTF-8 with no base URL, then
 * raises the refresh button above the other views.
 */
package com.dalroria.studynotes;

import android.view.View;

class LoadHtmlClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final String html;

	LoadHtmlClickListener(final HomeFragment fragment, final String html) {
		this.fragment = fragment;
		this.html = html;
	}

	public final void onClick(final View v) {
		HomeFragment.studyWebView.loadDataWithBaseURL(null, html, null, "utf-8", null);
		HomeFragment.refreshButton.bringToFront();
	}
}
