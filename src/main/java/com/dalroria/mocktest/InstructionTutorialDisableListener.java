/*
 * Turns off the tutorial and reminder prompts across the app when its dialog button is clicked,
 * then confirms with a notice. Each prompt class gets the instruction activity as its context and
 * disables or suppresses its own state. The clicked dialog is cancelled before a new alert is
 * built on the same activity, whose OK button is handled by InstructionTutorialDisableAckListener.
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
 * OnClick Listener for disabling tutorial
 *
 */
class InstructionTutorialDisableListener implements
		android.content.DialogInterface.OnClickListener {

	InstructionTutorialDisableListener(MockTestInstruction mockInstruction) {
		this.instruction = mockInstruction;
	}

	final MockTestInstruction instruction;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// These fourteen calls do not depend on one another; a prompt class left out here stays
		// enabled, so keep this list in step with the reset calls in
		// InstructionTutorialEnableListener.
		ViewAnswerHintPrompt.disablePrompt(instruction);
		PracticeQuestionPrompt.disablePrompt(instruction);
		PracticeSubjectChapterPrompt.disablePrompt(instruction);
		TestListPrompt.disablePrompt(instruction);
		DashboardDialogs.disablePrompt(instruction);
		StudyNotesChapterPrompt.disablePrompt(instruction);
		MockTestListPrompt.suppress(instruction);
		PerformancePrompt.disablePrompt(instruction);
		RatingPreferences.suppress(instruction);
		MockTestPrompt.suppress(instruction);
		MockEvalPrompt.suppress(instruction);
		GlossaryReminder.suppress(instruction);
		AppRater113.disablePrompt(instruction);
		GlossaryPrompt.suppress(instruction);

		dialog.cancel();

		AlertDialog.Builder builder = new AlertDialog.Builder(instruction);
		// setCancelable(false) means the back key cannot close the notice; only the OK button
		// closes it.
		builder.setMessage("The tutorial has been disabled.")
				.setCancelable(false)
				.setNegativeButton("OK",new InstructionTutorialDisableAckListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
