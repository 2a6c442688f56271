/*
 * Turns the tutorial off from the RecentOrder screen. It calls the disable or suppress method of
 * fourteen prompt classes with the owning activity, then cancels the clicked dialog. Last, it
 * shows a non-cancelable "disabled" confirmation whose OK button goes to TutorialOffOkListener,
 * which only cancels that confirmation.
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

class RecentOrderTutorialOffListener implements
		DialogInterface.OnClickListener {

	/**
	 * This is the parent Activity calling this class
	 */
	final RecentOrder owner;

	/**
	 * The activity is the context for the confirmation dialog and the argument of every prompt
	 * call in onClick.
	 */
	RecentOrderTutorialOffListener(RecentOrder parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		ViewAnswerHintPrompt.disablePrompt(owner);
		PracticeQuestionPrompt.disablePrompt(owner);
		PracticeSubjectChapterPrompt.disablePrompt(owner);
		TestListPrompt.disablePrompt(owner);
		DashboardDialogs.disablePrompt(owner);
		StudyNotesChapterPrompt.disablePrompt(owner);
		MockTestListPrompt.suppress(owner);
		PerformancePrompt.disablePrompt(owner);
		RatingPreferences.suppress(owner);
		MockTestPrompt.suppress(owner);
		MockEvalPrompt.suppress(owner);
		GlossaryReminder.suppress(owner);
		AppRater113.disablePrompt(owner);
		GlossaryPrompt.suppress(owner);
		// Cancelling before building the confirmation leaves just one dialog showing. Because the
		// confirmation is not cancelable, a back press cannot close it, which leaves its OK button
		// as the way out.
		dialog.cancel();

		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setMessage("The tutorial has been disabled.").setCancelable(
				false).setNegativeButton("OK", new TutorialOffOkListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
