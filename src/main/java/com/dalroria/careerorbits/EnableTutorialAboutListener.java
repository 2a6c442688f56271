/*
 * Re-enables the tutorial from the AboutApps screen. On click it calls the reset or clear method
 * of fourteen prompt helpers, closes the dialog that was tapped and shows a non-cancelable
 * confirmation. MockListEnableTutorialListener, MyTestEnableTutorialListener and
 * RecentOrderEnableTutorialListener make the same fourteen calls in the same order, so the lists
 * stay matched only if each is edited together. AboutCancelListener closes the confirmation.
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

class EnableTutorialAboutListener implements DialogInterface.OnClickListener {
	
	/**
	 * Serves both as the context for every reset call and as the owner of the confirmation dialog.
	 */
	final AboutApps aboutApps;
	EnableTutorialAboutListener(AboutApps aboutApps) {
		this.aboutApps =aboutApps;	
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ViewAnswerHintPrompt.resetPrompt(aboutApps);
		PracticeQuestionPrompt.resetPrefs(aboutApps);
		PracticeSubjectChapterPrompt.resetPrefs(aboutApps);
		TestListPrompt.resetPrefs(aboutApps);
		DashboardDialogs.resetPrompt(aboutApps);
		StudyNotesChapterPrompt.resetPrefs(aboutApps);
		MockTestListPrompt.clearPreferences(aboutApps);
		PerformancePrompt.resetPrompt(aboutApps);
		RatingPreferences.clearPreferences(aboutApps);
		MockTestPrompt.clearPreferences(aboutApps);
		MockEvalPrompt.clearPreferences(aboutApps);
		GlossaryReminder.clearPreferences(aboutApps);
		AppRater113.resetPrefs(aboutApps);
		GlossaryPrompt.clearPreferences(aboutApps);
		// The tapped dialog is cancelled before the confirmation is built, so the two dialogs do
		// not stack.
		dialog.cancel();
		final AlertDialog.Builder builder = new AlertDialog.Builder(aboutApps);
		// Because the dialog is not cancelable, back does not close it; only the OK button,
		// handled by AboutCancelListener, does.
		builder.setMessage("The tutorial has been enabled.")
		.setCancelable(false)
		.setNegativeButton("OK", new AboutCancelListener(EnableTutorialAboutListener.this));
		AlertDialog alert11 = builder.create();
		alert11.show();
		
	}

}
