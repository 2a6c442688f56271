/*
 * Turns the tutorial back on after a Yes answer. It calls the reset or clear method of fourteen
 * prompt classes with the TestListDashboard that owns the parent NotificationPrefListener. It then
 * calls TestListPrompt.launchAndShow on that activity and finally cancels the question dialog.
 */
package com.dalroria.careerorbits;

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

class TutorialChoiceYesListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent class calling the current listener
	 */
	final NotificationPrefListener parent;
	
	/**
	 * The parent is kept only to reach its owner activity, which every call in onClick uses.
	 */
	TutorialChoiceYesListener(NotificationPrefListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		ViewAnswerHintPrompt.resetPrompt(parent.owner);
		PracticeQuestionPrompt.resetPrefs(parent.owner);
		PracticeSubjectChapterPrompt.resetPrefs(parent.owner);
		TestListPrompt.resetPrefs(parent.owner);
		DashboardDialogs.resetPrompt(parent.owner);
		StudyNotesChapterPrompt.resetPrefs(parent.owner);
		MockTestListPrompt.clearPreferences(parent.owner);
		PerformancePrompt.resetPrompt(parent.owner);
		RatingPreferences.clearPreferences(parent.owner);
		MockTestPrompt.clearPreferences(parent.owner);
		MockEvalPrompt.clearPreferences(parent.owner);
		GlossaryReminder.clearPreferences(parent.owner);
		AppRater113.resetPrefs(parent.owner);
		GlossaryPrompt.clearPreferences(parent.owner);

		// launchAndShow runs only after every reset above has been called, and before the question
		// dialog is cancelled.
		TestListPrompt.launchAndShow(parent.owner);
		dialog.cancel();
	}

}
