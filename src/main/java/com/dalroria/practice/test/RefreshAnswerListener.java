/*
 * Reapplies web settings to the answer WebView and reloads ViewAnswer.solution_reload into it,
 * attaching the JS bridge first only when WebViewSupport allows it.
 */
package com.dalroria.practice.test;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import copl.smartprep.R;

import com.dalroria.widget.WebViewHelper;
import com.dalroria.widget.WebViewSupport;

class RefreshAnswerListener implements View.OnClickListener {

	final ViewAnswer answer;
	private final ImageButton button;

	RefreshAnswerListener(ViewAnswer answer, ImageButton button) {
		this.answer = answer;
		this.button = button;
	}

	@Override
	public void onClick(View button) {
		// Refresh Answer
		WebView answer_view = WebViewHelper.applyWebSettings((WebView) this.answer.findViewById(R.id.answer_view));

		// Attach the activity to the view only where supported
		if (WebViewSupport.isSupported()) {
			WebViewHelper.setupJsBridge(answer_view, this.answer);
		}

		// Then load the solution
		WebViewHelper.setupWebView(answer_view, ViewAnswer.solution_reload);

		// Uses the button passed at construction, not the clicked view, and raises it above the
		// reloaded WebView.
		this.button.bringToFront();

	}
}
