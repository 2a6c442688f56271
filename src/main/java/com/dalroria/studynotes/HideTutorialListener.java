/*
 * Handles the Hide tutorial choice from StudyNotesDrawer's show/hide dialog. It calls
 * disablePrompt or suppress on fourteen dialog helper classes, each given the activity as its
 * context. It then closes the choice dialog and shows a confirmation whose only button is wired to
 * TutorialDismissListener.
 */
package com.dalroria.studynotes;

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

class HideTutorialListener implements
		DialogInterface.OnClickListener {
	final StudyNotesDrawer instance;

	HideTutorialListener(StudyNotesDrawer studyNotesDrawer) {
		this.instance = studyNotesDrawer;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Turn off every tutorial prompt of the app
		ViewAnswerHintPrompt.disablePrompt(instance);
		PracticeQuestionPrompt.disablePrompt(instance);
		PracticeSubjectChapterPrompt.disablePrompt(instance);
		TestListPrompt.disablePrompt(instance);
		DashboardDialogs.disablePrompt(instance);
		StudyNotesChapterPrompt.disablePrompt(instance);
		MockTestListPrompt.suppress(instance);
		PerformancePrompt.disablePrompt(instance);
		RatingPreferences.suppress(instance);
		MockTestPrompt.suppress(instance);
		MockEvalPrompt.suppress(instance);
		GlossaryReminder.suppress(instance);
		AppRater113.disablePrompt(instance);
		GlossaryPrompt.suppress(instance);
		// The choice dialog is closed before the confirmation is built, so the two dialogs do not
		// stack on screen.
		dialog.cancel();
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);

		// Not cancelable: Back or an outside tap will not close it, only the OK button, whose
		// listener cancels it.
		builder.setMessage("The tutorial has been disabled.")
				.setCancelable(false)
				.setNegativeButton("OK", new TutorialDismissListener(this));

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
