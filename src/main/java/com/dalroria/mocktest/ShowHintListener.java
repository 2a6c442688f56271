package com.dalroria.mocktest;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.dalroria.widget.WebViewHelper;

/**
 * OnClick listener for show hint button click
 *
 */
class ShowHintListener implements View.OnClickListener {

	ShowHintListener(MockEvaluation eval, WebView webView, ImageButton hintButton) {
		this.evaluation = eval;
		this.webView = webView;
		this.button = hintButton;
	}

	final MockEvaluation evaluation;
	private final WebView webView;
	private final ImageButton button;

	@Override
	public void onClick(View view) {
		// Shows the static hint HTML in the WebView, then raises the button so the WebView does
		// not cover it.
		WebViewHelper.loadHtml(webView, MockEvaluation.hint);
		button.bringToFront();
	}

}
