/*
 * Loads the answer HTML held statically on MockEvaluation into the given WebView, then calls
 * bringToFront on the passed button so it is drawn above its siblings in their shared parent.
 */
package com.dalroria.mocktest;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.dalroria.widget.WebViewHelper;

/**
 * OnClick listener for show answer button click
 *
 */
class ShowAnswerListener implements View.OnClickListener {

	ShowAnswerListener(MockEvaluation eval, WebView webView, ImageButton refreshButton) {
		this.evaluation = eval;
		this.webView = webView;
		this.button = refreshButton;
	}

	final MockEvaluation evaluation;
	private final WebView webView;
	private final ImageButton button;

	@Override
	public void onClick(View view) {
		WebViewHelper.loadHtml(webView, MockEvaluation.answer);
		button.bringToFront();

	}

}
