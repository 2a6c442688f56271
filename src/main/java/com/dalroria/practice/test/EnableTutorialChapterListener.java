/*
 * On a dialog click, resets or clears the stored state of each tutorial and reminder prompt in the
 * dialogs package, passing the PracticeSubjectChapter screen to every call. It then replaces the
 * clicked dialog with a non-cancelable "enabled" notice whose OK button is handled by
 * EnableTutorialChapterOkListener. The Answer and Instruction variants do the same with another
 * screen as the context.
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

class EnableTutorialChapterListener implements DialogInterface.OnClickListener {

	final PracticeSubjectChapter chapter;

	EnableTutorialChapterListener(PracticeSubjectChapter chapter) {
		this.chapter = chapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		// Reset every prompt so the tutorial is shown again
		ViewAnswerHintPrompt.resetPrompt(this.chapter);
		PracticeQuestionPrompt.resetPrefs(this.chapter);
		PracticeSubjectChapterPrompt.resetPrefs(this.chapter);
		TestListPrompt.resetPrefs(this.chapter);
		DashboardDialogs.resetPrompt(this.chapter);
		StudyNotesChapterPrompt.resetPrefs(this.chapter);
		MockTestListPrompt.clearPreferences(this.chapter);
		PerformancePrompt.resetPrompt(this.chapter);
		RatingPreferences.clearPreferences(this.chapter);
		MockTestPrompt.clearPreferences(this.chapter);
		MockEvalPrompt.clearPreferences(this.chapter);
		GlossaryReminder.clearPreferences(this.chapter);
		AppRater113.resetPrefs(this.chapter);
		GlossaryPrompt.clearPreferences(this.chapter);

		// Cancelling first closes the dialog whose button was pressed, so only the confirmation
		// remains on screen.
		dialog.cancel();
		AlertDialog.Builder builder1;
		AlertDialog alert11;

		// AlertDialog Builder
		builder1 = new AlertDialog.Builder(this.chapter);
		// With setCancelable(false), back or an outside touch cannot close the notice; only the OK
		// button, which cancels it, does.
		builder1.setMessage("The tutorial has been enabled.").setCancelable(false)
				.setNegativeButton("OK", new EnableTutorialChapterOkListener(this));

		alert11 = builder1.create();

		alert11.show();

	}

}
