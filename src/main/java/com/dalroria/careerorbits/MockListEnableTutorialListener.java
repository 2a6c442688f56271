/*
 * Re-enables the tutorial from the mock list screen. On click it calls the reset or clear method
 * of the fourteen prompt helpers that MockListDisableTutorialListener disables, in the same order.
 * It then closes the tapped dialog and shows a non-cancelable confirmation that
 * EnableTutorialCancelListener closes. A helper added to one of these lists has to be added to the
 * other, or the two settings drift apart.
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

class MockListEnableTutorialListener implements DialogInterface.OnClickListener {
	
	/**
	 * Used both as the context for every reset call and as the owner of the confirmation dialog.
	 */
	final MockListAcitvity activity;
	MockListEnableTutorialListener(MockListAcitvity activity) {
		this.activity=activity;	
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ViewAnswerHintPrompt.resetPrompt(activity);
		PracticeQuestionPrompt.resetPrefs(activity);
		PracticeSubjectChapterPrompt.resetPrefs(activity);
		TestListPrompt.resetPrefs(activity);
		DashboardDialogs.resetPrompt(activity);
		StudyNotesChapterPrompt.resetPrefs(activity);
		MockTestListPrompt.clearPreferences(activity);
		PerformancePrompt.resetPrompt(activity);
		RatingPreferences.clearPreferences(activity);
		MockTestPrompt.clearPreferences(activity);
		MockEvalPrompt.clearPreferences(activity);
		GlossaryReminder.clearPreferences(activity);
		AppRater113.resetPrefs(activity);
		GlossaryPrompt.clearPreferences(activity);
		// The tapped dialog is cancelled first, so only the confirmation remains on screen.
		dialog.cancel();
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Back cannot dismiss this dialog; only OK closes it.
		builder.setMessage("The tutorial has been enabled.")
		.setCancelable(false)
		.setNegativeButton("OK", new EnableTutorialCancelListener(MockListEnableTutorialListener.this));
		AlertDialog alert11 = builder.create();
		alert11.show();
		
	}
}
