/*
 * Re-enables the tutorial from a TestListDashboard. The same fourteen resets as
 * EnableTutorialDashboardListener run with that activity as context, and the clicked dialog is
 * cancelled. A notice handled by EnableTutorialAckListener confirms the change.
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
import com.dalroria.dialogs.ViewAnswerHintPrompt;

class EnableTutorialListener implements DialogInterface.OnClickListener{
	
	final TestListDashboard dashboard;
	
	EnableTutorialListener(TestListDashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		// This list undoes DisableTutorialListener's calls, helper for helper and in the same
		// order; keep the two aligned when a prompt is added or removed.
		ViewAnswerHintPrompt.resetPrompt(dashboard);
		PracticeQuestionPrompt.resetPrefs(dashboard);
		PracticeSubjectChapterPrompt.resetPrefs(dashboard);
		// Named by its full package path because TestListPrompt is not imported in this file.
		com.dalroria.dialogs.TestListPrompt.resetPrefs(dashboard);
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

		// Cancel before showing the notice so the two dialogs never overlap.
		dialog.cancel();
		// confirm that the tutorials are enabled
		AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);

		// setCancelable(false): only the OK button, whose handler cancels the notice, closes it.
		builder.setMessage("The tutorial has been enabled.")
				.setCancelable(false)
				.setNegativeButton("OK", new EnableTutorialAckListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
