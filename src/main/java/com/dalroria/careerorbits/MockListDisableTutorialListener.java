/*
 * Turns the tutorial off from the mock list screen. On click it calls the disable or suppress
 * method of fourteen prompt helpers, closes the tapped dialog and shows a non-cancelable
 * confirmation. It is the counterpart of MockListEnableTutorialListener, which resets the same
 * helpers in the same order. DisableTutorialCancelListener closes the confirmation.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalroria.dialogs.DashboardDialogs;
import com.dalroria.dialogs.PracticeQuestionPrompt;
import com.dalroria.dialogs.PracticeSubjectChapterPrompt;
import com.dalroria.dialogs.StudyNotesChapterPrompt;
import com.dalroria.dialogs.AppRater113;
import com.dalroria.dialogs.GlossaryPrompt;
import com.dalroria.dialogs.GlossaryReminder;
import com.dalroria.dialogs.MockEvalPrompt;
import com.dalroria.dialogs.MockTestListPrompt;
import com.dalroria.dialogs.MockTestPrompt;
import com.dalroria.dialogs.PerformancePrompt;
import com.dalroria.dialogs.RatingPreferences;
import com.dalroria.dialogs.TestListPrompt;
import com.dalroria.dialogs.ViewAnswerHintPrompt;

class MockListDisableTutorialListener implements DialogInterface.OnClickListener {

	/**
	 * Provides the context for every helper call and owns the confirmation dialog.
	 */
	final MockListAcitvity activity;
	MockListDisableTutorialListener(MockListAcitvity activity) {
		this.activity=activity;	
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ViewAnswerHintPrompt.disablePrompt(activity);
		PracticeQuestionPrompt.disablePrompt(activity);
		PracticeSubjectChapterPrompt.disablePrompt(activity);
		TestListPrompt.disablePrompt(activity);
		DashboardDialogs.disablePrompt(activity);
		StudyNotesChapterPrompt.disablePrompt(activity);
		MockTestListPrompt.suppress(activity);
		PerformancePrompt.disablePrompt(activity);
		RatingPreferences.suppress(activity);
		MockTestPrompt.suppress(activity);
		MockEvalPrompt.suppress(activity);
		GlossaryReminder.suppress(activity);
		AppRater113.disablePrompt(activity);
		GlossaryPrompt.suppress(activity);
		// Cancelled before the confirmation is built, so the two dialogs do not stack.
		dialog.cancel();
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Not cancelable, so the OK button is the only way to close the confirmation.
		builder.setMessage("The tutorial has been disabled.")
		.setCancelable(false)
		.setNegativeButton("OK", new DisableTutorialCancelListener(MockListDisableTutorialListener.this));
		AlertDialog alert11 = builder.create();
		alert11.show();
		
	}
}
