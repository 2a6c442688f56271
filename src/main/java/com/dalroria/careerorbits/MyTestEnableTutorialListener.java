/*
 * Re-enables the tutorial from the MyTestProgram screen. On click it calls the reset or clear
 * method of the fourteen prompt helpers that MyTestDisableTutorialListener disables, in the same
 * order. It then closes the tapped dialog and shows a non-cancelable confirmation closed by
 * MyTestEnableCancelListener. The matching lists in the other enable listeners repeat these calls.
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

class MyTestEnableTutorialListener implements DialogInterface.OnClickListener {

	/**
	 * Used as the context for every reset call and as the confirmation's owner.
	 */
	final MyTestProgram program;
	MyTestEnableTutorialListener(MyTestProgram program) {
		this.program=program;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ViewAnswerHintPrompt.resetPrompt(program);
		PracticeQuestionPrompt.resetPrefs(program);
		PracticeSubjectChapterPrompt.resetPrefs(program);
		TestListPrompt.resetPrefs(program);
		DashboardDialogs.resetPrompt(program);
		StudyNotesChapterPrompt.resetPrefs(program);
		MockTestListPrompt.clearPreferences(program);
		PerformancePrompt.resetPrompt(program);
		RatingPreferences.clearPreferences(program);
		MockTestPrompt.clearPreferences(program);
		MockEvalPrompt.clearPreferences(program);
		GlossaryReminder.clearPreferences(program);
		AppRater113.resetPrefs(program);
		GlossaryPrompt.clearPreferences(program);
		// The tapped dialog is cancelled first, so only the confirmation remains.
		dialog.cancel();
		final AlertDialog.Builder builder = new AlertDialog.Builder(program);
		// Back cannot dismiss the confirmation; only OK closes it.
		builder.setMessage("The tutorial has been enabled.")
		.setCancelable(false)
		.setNegativeButton("OK", new MyTestEnableCancelListener(MyTestEnableTutorialListener.this));
		AlertDialog alert11 = builder.create();
		alert11.show();
		
	}
}
