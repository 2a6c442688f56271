/*
 * On a dialog click, turns off each tutorial and reminder prompt in the dialogs package, passing
 * the ViewAnswer screen to every call. It then replaces the clicked dialog with a non-cancelable
 * "disabled" notice whose OK button is handled by DisableTutorialAnswerOkListener. The Chapter and
 * Instruction variants do the same with another screen as the context.
 */
package com.dalroria.practice.test;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalroria.dialogs.PracticeQuestionPrompt;
import com.dalroria.dialogs.PracticeSubjectChapterPrompt;
import com.dalroria.dialogs.StudyNotesChapterPrompt;
import com.dalroria.dialogs.AppRater113;
import com.dalroria.dialogs.DashboardDialogs;
import com.dalroria.dialogs.GlossaryPrompt;
import com.dalroria.dialogs.GlossaryReminder;
import com.dalroria.dialogs.MockEvalPrompt;
import com.dalroria.dialogs.MockTestListPrompt;
import com.dalroria.dialogs.MockTestPrompt;
import com.dalroria.dialogs.PerformancePrompt;
import com.dalroria.dialogs.RatingPreferences;
import com.dalroria.dialogs.TestListPrompt;
import com.dalroria.dialogs.ViewAnswerHintPrompt;

class DisableTutorialAnswerListener implements DialogInterface.OnClickListener {

	final ViewAnswer answer;

	DisableTutorialAnswerListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		// Suppress every prompt so the tutorial is no longer shown
		ViewAnswerHintPrompt.disablePrompt(this.answer);
		PracticeQuestionPrompt.disablePrompt(this.answer);
		PracticeSubjectChapterPrompt.disablePrompt(this.answer);
		TestListPrompt.disablePrompt(this.answer);
		DashboardDialogs.disablePrompt(this.answer);
		StudyNotesChapterPrompt.disablePrompt(this.answer);
		MockTestListPrompt.suppress(this.answer);
		PerformancePrompt.disablePrompt(this.answer);
		RatingPreferences.suppress(this.answer);
		MockTestPrompt.suppress(this.answer);
		MockEvalPrompt.suppress(this.answer);
		GlossaryReminder.suppress(this.answer);
		AppRater113.disablePrompt(this.answer);
		GlossaryPrompt.suppress(this.answer);

		// Cancelling first closes the dialog whose button was pressed, so only the confirmation
		// remains on screen.
		dialog.cancel();
		AlertDialog.Builder builder1;
		AlertDialog alert11;

		// AlertDialog Builder
		builder1 = new AlertDialog.Builder(this.answer);
		// With setCancelable(false), back or an outside touch cannot close the notice; only the OK
		// button, which cancels it, does.
		builder1.setMessage("The tutorial has been disabled.").setCancelable(false)
				.setNegativeButton("OK", new DisableTutorialAnswerOkListener(this));

		alert11 = builder1.create();

		alert11.show();
	}

}
