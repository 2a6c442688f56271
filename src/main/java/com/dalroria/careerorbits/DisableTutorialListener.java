/*
 * Runs the same disable sequence as DisableTutorialDashboardListener, but bound to a
 * TestListDashboard. The fourteen helpers are silenced with that activity as context and the
 * clicked dialog is cancelled. A notice acknowledged through DisableTutorialAckListener follows.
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

class DisableTutorialListener implements DialogInterface.OnClickListener{
	
	final TestListDashboard dashboard;
	
	DisableTutorialListener(TestListDashboard dashboard) {
		this.dashboard = dashboard; 
	}

	/**
	 * Same fourteen calls as TutorialChoiceNoListener, in the same order; keep them matched with
	 * EnableTutorialListener's reset list.
	 */
	public void onClick(DialogInterface dialog, int id) {
		ViewAnswerHintPrompt.disablePrompt(dashboard);
		PracticeQuestionPrompt.disablePrompt(dashboard);
		PracticeSubjectChapterPrompt.disablePrompt(dashboard);
		// TestListPrompt is not imported in this file, so it is named by its full package path.
		com.dalroria.dialogs.TestListPrompt.disablePrompt(dashboard);
		DashboardDialogs.disablePrompt(dashboard);
		StudyNotesChapterPrompt.disablePrompt(dashboard);
		MockTestListPrompt.suppress(dashboard);
		PerformancePrompt.disablePrompt(dashboard);
		RatingPreferences.suppress(dashboard);
		MockTestPrompt.suppress(dashboard);
		MockEvalPrompt.suppress(dashboard);
		GlossaryReminder.suppress(dashboard);
		AppRater113.disablePrompt(dashboard);
		GlossaryPrompt.suppress(dashboard);
		// Cancelling first leaves only the confirmation notice visible.
		dialog.cancel();
		AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);
		
		// setCancelable(false) makes OK the only way out of the notice; its handler simply cancels
		// it.
		builder.setMessage("The tutorial has been disabled.")
		.setCancelable(false)
		.setNegativeButton("OK", new DisableTutorialAckListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
