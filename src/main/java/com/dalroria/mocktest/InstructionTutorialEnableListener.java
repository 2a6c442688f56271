/*
 * Turns the tutorial and reminder prompts back on when its dialog button is clicked, by resetting
 * or clearing each prompt class's stored preferences with the instruction activity as context. It
 * matches InstructionTutorialDisableListener call for call, in the same order. It then cancels the
 * clicked dialog and shows a notice whose OK button is handled by
 * InstructionTutorialEnableAckListener.
 */
package com.dalroria.mocktest;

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

/**
 * OnClick Listener for enabling tutorial button click
 *
 */
class InstructionTutorialEnableListener implements
		android.content.DialogInterface.OnClickListener {

	InstructionTutorialEnableListener(MockTestInstruction mockInstruction) {
		this.instruction = mockInstruction;
	}

	final MockTestInstruction instruction;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each line pairs with a disable or suppress call in the disable listener; keep both lists
		// in step so that switching the tutorial affects the same set of prompts.
		ViewAnswerHintPrompt.resetPrompt(instruction);
		PracticeQuestionPrompt.resetPrefs(instruction);
		PracticeSubjectChapterPrompt.resetPrefs(instruction);
		TestListPrompt.resetPrefs(instruction);
		DashboardDialogs.resetPrompt(instruction);
		StudyNotesChapterPrompt.resetPrefs(instruction);
		MockTestListPrompt.clearPreferences(instruction);
		PerformancePrompt.resetPrompt(instruction);
		RatingPreferences.clearPreferences(instruction);
		MockTestPrompt.clearPreferences(instruction);
		MockEvalPrompt.clearPreferences(instruction);
		GlossaryReminder.clearPreferences(instruction);
		AppRater113.resetPrefs(instruction);
		GlossaryPrompt.clearPreferences(instruction);

		dialog.cancel();

		AlertDialog.Builder builder = new AlertDialog.Builder(instruction);
		// setCancelable(false) leaves the OK button as the only way to close the notice.
		builder.setMessage("The tutorial has been enabled.")
				.setCancelable(false)
				.setNegativeButton("OK",new InstructionTutorialEnableAckListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
