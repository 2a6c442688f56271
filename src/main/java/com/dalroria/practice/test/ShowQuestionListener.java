/*
 * Finds the question_part web view through the stored context and loads the static
 * PracticeQuestion.question_ref markup into it again.
 */
package com.dalroria.practice.test;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import copl.smartprep.R;

import com.dalroria.widget.WebViewHelper;

/**
 * Refresh button of the question screen: reloads the question from question_ref.
 */
class ShowQuestionListener implements View.OnClickListener {

	final PracticeQuestion question;
	private final Context context;

	ShowQuestionListener(PracticeQuestion question, Context context) {
		this.question = question;
		this.context = context;
	}

	@Override
	public void onClick(View button) {
		// Refresh Question
		WebView questionView = (WebView) ((Activity) this.context).findViewById(R.id.question_part);
		WebViewHelper.loadHtml(questionView, PracticeQuestion.question_ref);

		// The button is raised again so the reloaded view does not cover it.
		button.bringToFront();
	}
}
