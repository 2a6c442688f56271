/*
 * Rebuilds the static ViewAnswer.hint_view: applyWebSettings returns the view that is stored back,
 * and setupWebView gets the readCssAsset text followed by the static hint_reload.
 */
package com.dalroria.practice.test;

import android.view.View;
import android.widget.ImageButton;

import com.dalroria.widget.WebViewHelper;

/**
 * Reloads the hint web view with freshly built hint text.
 */
class RefreshHintListener implements View.OnClickListener {

	final ViewAnswer answer;
	/**
	 * Raised after each reload; the onClick parameter of the same name is the clicked view, not
	 * this field.
	 */
	private final ImageButton button;

	RefreshHintListener(ViewAnswer answer, ImageButton button) {
		this.answer = answer;
		this.button = button;
	}

	@Override
	public void onClick(View button) {
		// Show Hint
		ViewAnswer.hint_view = WebViewHelper.applyWebSettings(ViewAnswer.hint_view);
		WebViewHelper.setupWebView(ViewAnswer.hint_view,
				String.valueOf(this.answer.readCssAsset(this.answer)) + ViewAnswer.hint_reload);

		// The button is raised again so the reloaded view does not cover it.
		this.button.bringToFront();
	}
}
