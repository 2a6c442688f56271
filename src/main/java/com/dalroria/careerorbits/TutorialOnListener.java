/*
 * Turns the tutorial back on from the TermsCondition screen. It calls the reset or clear method of
 * fourteen prompt classes with the owning activity, then cancels the clicked dialog. Last, it
 * shows a non-cancelable "enabled" confirmation whose OK button goes to TutorialOnOkListener,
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

class TutorialOnListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent class calling the current Listener
	 */
	final TermsCondition owner;
	
	/**
	 * The activity is passed to every reset call and is the context in which the confirmation
	 * dialog is built.
	 */
	TutorialOnListener(TermsCondition parent) {
		this.owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		ViewAnswerHintPrompt.resetPrompt(owner);
		PracticeQuestionPrompt.resetPrefs(owner);
		PracticeSubjectChapterPrompt.resetPrefs(owner);
		TestListPrompt.resetPrefs(owner);
		DashboardDialogs.resetPrompt(owner);
		StudyNotesChapterPrompt.resetPrefs(owner);
		MockTestListPrompt.clearPreferences(owner);
		PerformancePrompt.resetPrompt(owner);
		RatingPreferences.clearPreferences(owner);
		MockTestPrompt.clearPreferences(owner);
		MockEvalPrompt.clearPreferences(owner);
		GlossaryReminder.clearPreferences(owner);
		AppRater113.resetPrefs(owner);
		GlossaryPrompt.clearPreferences(owner);
		// Every reset has run by the time the clicked dialog is cancelled. The confirmation is
		// built only afterwards, so the two dialogs never show together, and as it is not
		// cancelable only its OK button closes it.
		dialog.cancel();
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setMessage("The tutorial has been enabled.").setCancelable(
				false)
				.setNegativeButton("OK", new TutorialOnOkListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
