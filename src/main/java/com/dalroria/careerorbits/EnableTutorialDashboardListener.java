/*
 * Dialog button handler bound to a Dashboard that turns the tutorial back on. It resets the stored
 * state of fourteen prompt helpers and cancels the clicked dialog. It then shows a notice
 * acknowledged through EnableTutorialDashboardAckListener.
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

class EnableTutorialDashboardListener implements DialogInterface.OnClickListener{
	
	final Dashboard dashboard;
	
	EnableTutorialDashboardListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		// The method names differ by helper (resetPrompt, resetPrefs, clearPreferences), but each
		// gets the Dashboard as context. The list mirrors DisableTutorialDashboardListener's
		// helper for helper, so both must change together.
		ViewAnswerHintPrompt.resetPrompt(dashboard);
		PracticeQuestionPrompt.resetPrefs(dashboard);
		PracticeSubjectChapterPrompt.resetPrefs(dashboard);
		TestListPrompt.resetPrefs(dashboard);
		DashboardDialogs.resetPrompt(dashboard);
		StudyNotesChapterPrompt.resetPrefs(dashboard);
		MockTestListPrompt.clearPreferences(dashboard);
		PerformancePrompt.resetPrompt(dashboard);
		RatingPreferences.clearPreferences(dashboard);
		MockTestPrompt.clearPreferences(dashboard);
		MockEvalPrompt.clearPreferences(dashboard);
		GlossaryReminder.clearPreferences(dashboard);
		AppRater113.resetPrefs(dashboard);
		GlossaryPrompt.clearPreferences(dashboard);
		// The clicked dialog goes away before the notice is created, so the notice is the only
		// dialog left.
		dialog.cancel();

		AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);

		// Not cancelable, so the notice stays until OK is pressed.
		builder.setMessage("The tutorial has been enabled.")
				.setCancelable(false)
				.setNegativeButton("OK", new EnableTutorialDashboardAckListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
