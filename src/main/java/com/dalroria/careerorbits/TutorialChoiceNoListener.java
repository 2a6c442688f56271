/*
 * Button handler built by NotificationPrefListener. Its owner is the Context passed to every
 * dialog class below. DashboardDialogs.disablePrompt, for example, commits dontshowagain105 to the
 * apprater105 preferences, and that flag stops checkAndShow before it counts anything.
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

/**
 * Dialog button handler that switches off every tutorial and rating prompt for host.owner, then
 * closes the dialog.
 */
class TutorialChoiceNoListener implements DialogInterface.OnClickListener{

	final NotificationPrefListener host;
	
	TutorialChoiceNoListener(NotificationPrefListener host) {
		this.host = host; 
	}
	
	/**
	 * These fourteen calls are the same ones made by DisableTutorialListener and
	 * DisableTutorialDashboardListener, so a prompt added to one list belongs in all three.
	 */
	public void onClick(DialogInterface dialog, int id) {
		// dialog.cancel runs only after all fourteen calls return. If one of them throws, the
		// later calls and the cancel are skipped.
		ViewAnswerHintPrompt.disablePrompt(host.owner);
		PracticeQuestionPrompt.disablePrompt(host.owner);
		PracticeSubjectChapterPrompt.disablePrompt(host.owner);
		TestListPrompt.disablePrompt(host.owner);
		DashboardDialogs.disablePrompt(host.owner);
		StudyNotesChapterPrompt.disablePrompt(host.owner);
		// Some classes expose suppress instead of disablePrompt. All of them share the same shape:
		// a static method that takes the Context.
		MockTestListPrompt.suppress(host.owner);
		PerformancePrompt.disablePrompt(host.owner);
		RatingPreferences.suppress(host.owner);
		MockTestPrompt.suppress(host.owner);
		MockEvalPrompt.suppress(host.owner);
		GlossaryReminder.suppress(host.owner);
		AppRater113.disablePrompt(host.owner);
		GlossaryPrompt.suppress(host.owner);
		dialog.cancel();
	}

}
