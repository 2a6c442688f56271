/*
 * Disables the tutorial and reminder prompts from the question screen. Each prompt class is told
 * to disable or suppress itself with the MockQuestions activity as context, and the clicked dialog
 * is cancelled. A notice that cannot be cancelled is then shown on the same activity, with one OK
 * button handled by TutorialDisableAckListener.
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
class TutorialDisableListener implements
		android.content.DialogInterface.OnClickListener {

	TutorialDisableListener(MockQuestions mockQuestions) {
		this.questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This list matches InstructionTutorialDisableListener call for call. A prompt class left
		// out of either list stays enabled when the tutorial is turned off from that screen.
		ViewAnswerHintPrompt.disablePrompt(questions);
		PracticeQuestionPrompt.disablePrompt(questions);
		PracticeSubjectChapterPrompt.disablePrompt(questions);
		TestListPrompt.disablePrompt(questions);
		DashboardDialogs.disablePrompt(questions);
		StudyNotesChapterPrompt.disablePrompt(questions);
		MockTestListPrompt.suppress(questions);
		PerformancePrompt.disablePrompt(questions);
		RatingPreferences.suppress(questions);
		MockTestPrompt.suppress(questions);
		MockEvalPrompt.suppress(questions);
		GlossaryReminder.suppress(questions);
		AppRater113.disablePrompt(questions);
		GlossaryPrompt.suppress(questions);

		dialog.cancel();

		AlertDialog.Builder builder = new AlertDialog.Builder(questions);
		// With setCancelable(false) the back key cannot close the notice; OK is the only way to
		// close it.
		builder.setMessage("The tutorial has been disabled.")
				.setCancelable(false)
				.setNegativeButton("OK", new TutorialDisableAckListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
