/*
 * On a dialog click, resets or clears the stored state of each tutorial and reminder prompt in the
 * dialogs package, passing the PracticeInstruction screen to every call. It then replaces the
 * clicked dialog with a non-cancelable "enabled" notice whose OK button is handled by
 * EnableTutorialInstructionOkListener. The Answer and Chapter variants do the same with another
 * screen as the context.
 */
package com.dalroria.practice.test;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalroria.dialogs.PracticeQuestionPrompt;
import com.dalroria.dialogs.PracticeSubjectChapterPrompt;
import com.dalroria.dialogs.StudyNotesChapterPrompt;
import com.dalroria.dialogs.AppRater113;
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

class EnableTutorialInstructionListener implements DialogInterface.OnClickListener {

	final PracticeInstruction instruction;

	EnableTutorialInstructionListener(PracticeInstruction instruction) {
		this.instruction = instruction;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		// Reset every prompt so the tutorial is shown again
		ViewAnswerHintPrompt.resetPrompt(this.instruction);
		PracticeQuestionPrompt.resetPrefs(this.instruction);
		PracticeSubjectChapterPrompt.resetPrefs(this.instruction);
		TestListPrompt.resetPrefs(this.instruction);
		DashboardDialogs.resetPrompt(this.instruction);
		StudyNotesChapterPrompt.resetPrefs(this.instruction);
		MockTestListPrompt.clearPreferences(this.instruction);
		PerformancePrompt.resetPrompt(this.instruction);
		RatingPreferences.clearPreferences(this.instruction);
		MockTestPrompt.clearPreferences(this.instruction);
		MockEvalPrompt.clearPreferences(this.instruction);
		GlossaryReminder.clearPreferences(this.instruction);
		AppRater113.resetPrefs(this.instruction);
		GlossaryPrompt.clearPreferences(this.instruction);

		// Cancelling first closes the dialog whose button was pressed, so only the confirmation
		// remains on screen.
		dialog.cancel();
		AlertDialog.Builder builder1;
		AlertDialog alert11;

		// AlertDialog Builder
		builder1 = new AlertDialog.Builder(this.instruction);
		// With setCancelable(false), back or an outside touch cannot close the notice; only the OK
		// button, which cancels it, does.
		builder1.setMessage("The tutorial has been enabled.").setCancelable(false)
				.setNegativeButton("OK", new EnableTutorialInstructionOkListener(this));

		alert11 = builder1.create();

		alert11.show();

	}

}
