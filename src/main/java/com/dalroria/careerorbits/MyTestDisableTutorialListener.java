/*
 * Turns the tutorial off from the MyTestProgram screen. On click it calls the disable or suppress
 * method of fourteen prompt helpers, the same set and order used by
 * MockListDisableTutorialListener. It then closes the tapped dialog and shows a non-cancelable
 * confirmation that MyTestDisableCancelListener closes. MyTestEnableTutorialListener resets the
 * same helpers, so the two lists need to change together.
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

class MyTestDisableTutorialListener implements DialogInterface.OnClickListener {

	/**
	 * Provides the context for every helper call and owns the confirmation dialog.
	 */
	final MyTestProgram program;
	MyTestDisableTutorialListener(MyTestProgram program) {
		this.program=program;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ViewAnswerHintPrompt.disablePrompt(program);
		PracticeQuestionPrompt.disablePrompt(program);
		PracticeSubjectChapterPrompt.disablePrompt(program);
		TestListPrompt.disablePrompt(program);
		DashboardDialogs.disablePrompt(program);
		StudyNotesChapterPrompt.disablePrompt(program);
		MockTestListPrompt.suppress(program);
		PerformancePrompt.disablePrompt(program);
		RatingPreferences.suppress(program);
		MockTestPrompt.suppress(program);
		MockEvalPrompt.suppress(program);
		GlossaryReminder.suppress(program);
		AppRater113.disablePrompt(program);
		GlossaryPrompt.suppress(program);
		// Cancelled before the confirmation is created, so the dialogs do not stack.
		dialog.cancel();
		final AlertDialog.Builder builder = new AlertDialog.Builder(program);
		// Not cancelable, so only OK closes the confirmation.
		builder.setMessage("The tutorial has been disabled.")
		.setCancelable(false)
		.setNegativeButton("OK", new MyTestDisableCancelListener(MyTestDisableTutorialListener.this));
		AlertDialog alert11 = builder.create();
		alert11.show();
		
	}
}
