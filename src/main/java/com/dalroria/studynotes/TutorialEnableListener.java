/*
 * Confirm handler that turns the tutorial back on. It calls the reset or clear method of every
 * prompt and reminder dialog class, closes the confirm dialog, and then shows a notice that only
 * its OK button can close. The drawer serves both as the Context for those calls and as the owner
 * of the new notice.
 */
package com.dalroria.studynotes;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalroria.dialogs.PracticeQuestionPrompt;
import com.dalroria.dialogs.StudyNotesChapterPrompt;
import com.dalroria.dialogs.AppRater113;
import com.dalroria.dialogs.PracticeSubjectChapterPrompt;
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

class TutorialEnableListener implements DialogInterface.OnClickListener
{
	final StudyNotesDrawer drawer;

	TutorialEnableListener(StudyNotesDrawer studyNotesDrawer)
	{
		this.drawer = studyNotesDrawer;		
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		ViewAnswerHintPrompt.resetPrompt(drawer);
		PracticeQuestionPrompt.resetPrefs(drawer);
		PracticeSubjectChapterPrompt.resetPrefs(drawer);
		TestListPrompt.resetPrefs(drawer);
		DashboardDialogs.resetPrompt(drawer);
		StudyNotesChapterPrompt.resetPrefs(drawer);
		MockTestListPrompt.clearPreferences(drawer);
		PerformancePrompt.resetPrompt(drawer);
		RatingPreferences.clearPreferences(drawer);
		MockTestPrompt.clearPreferences(drawer);
		MockEvalPrompt.clearPreferences(drawer);
		GlossaryReminder.clearPreferences(drawer);
		AppRater113.resetPrefs(drawer);
		GlossaryPrompt.clearPreferences(drawer);
		
		// The confirm dialog is cancelled before the notice is built, so only the notice stays on
		// screen.
		dialog.cancel();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(drawer);
		// setCancelable(false) stops back presses and outside touches from closing the notice, so
		// only OK, through DismissClickListener, closes it.
		builder.setMessage("The tutorial has been enabled.").setCancelable(false).setNegativeButton("OK", new DismissClickListener(this));
		builder.create().show();
	}
}
