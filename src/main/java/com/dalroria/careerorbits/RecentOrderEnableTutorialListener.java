/*
 * Re-enables the tutorial from the RecentOrder screen. On click it calls the reset or clear method
 * of fourteen prompt helpers, the same calls in the same order as the other enable listeners. It
 * then closes the tapped dialog and shows a non-cancelable confirmation that
 * RecentOrderCancelListener closes. Keeping this list matched with the others keeps every screen's
 * enable action the same.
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

class RecentOrderEnableTutorialListener implements DialogInterface.OnClickListener {

	/**
	 * Serves as the context for every reset call and as the owner of the confirmation.
	 */
	final RecentOrder order;
	RecentOrderEnableTutorialListener(RecentOrder order) {
		this.order=order;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ViewAnswerHintPrompt.resetPrompt(order);
		PracticeQuestionPrompt.resetPrefs(order);
		PracticeSubjectChapterPrompt.resetPrefs(order);
		TestListPrompt.resetPrefs(order);
		DashboardDialogs.resetPrompt(order);
		StudyNotesChapterPrompt.resetPrefs(order);
		MockTestListPrompt.clearPreferences(order);
		PerformancePrompt.resetPrompt(order);
		RatingPreferences.clearPreferences(order);
		MockTestPrompt.clearPreferences(order);
		MockEvalPrompt.clearPreferences(order);
		GlossaryReminder.clearPreferences(order);
		AppRater113.resetPrefs(order);
		GlossaryPrompt.clearPreferences(order);
		// The tapped dialog is cancelled first, so only the confirmation remains on screen.
		dialog.cancel();
		final AlertDialog.Builder builder = new AlertDialog.Builder(order);
		// Not cancelable, so only OK closes it.
		builder.setMessage("The tutorial has been enabled.")
		.setCancelable(false)
		.setNegativeButton("OK", new RecentOrderCancelListener(RecentOrderEnableTutorialListener.this));
		AlertDialog alert11 = builder.create();
		alert11.show();
		
	}
}
