/*
 * Reloads the stored question HTML, ViewAnswer.question_relaod, into the static question view and
 * brings the constructor's button back to the front.
 */
package com.dalroria.practice.test;

import android.view.View;
import android.widget.ImageButton;

import com.dalroria.widget.WebViewHelper;

class RefreshQuestionListener implements View.OnClickListener {
	final ViewAnswer answer;
	private final ImageButton button;

	RefreshQuestionListener(ViewAnswer answer, ImageButton button) {
		this.answer = answer;
		this.button = button;
	}

	@Override
	public void onClick(View button) {
		// Refresh Question
		WebViewHelper.loadHtml(ViewAnswer.question_view, ViewAnswer.question_relaod);

		this.button.bringToFront();
	}

}
