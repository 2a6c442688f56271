package copl.smartprep;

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
 * Handles "Show tutorial". Each prompt helper's saved state is reset or cleared, so its prompt can
 * appear again. The choice dialog is then closed and a notice is shown, which
 * TutorialEnableDismissListener closes. The helper list mirrors TutorialDisableListener, so a
 * prompt added to one list should be added to the other as well.
 */
class TutorialEnableListener implements DialogInterface.OnClickListener {
	TutorialEnableListener(AllPerformace activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Each helper uses its own name for the reset, resetPrompt, resetPrefs or
		// clearPreferences, each paired with the disable call used for it in
		// TutorialDisableListener.
		ViewAnswerHintPrompt.resetPrompt(activity);
		PracticeQuestionPrompt.resetPrefs(activity);
		PracticeSubjectChapterPrompt.resetPrefs(activity);
		TestListPrompt.resetPrefs(activity);
		DashboardDialogs.resetPrompt(activity);
		StudyNotesChapterPrompt.resetPrefs(activity);
		MockTestListPrompt.clearPreferences(activity);
		com.dalroria.dialogs.PerformancePrompt.resetPrompt(activity);
		RatingPreferences.clearPreferences(activity);
		MockTestPrompt.clearPreferences(activity);
		MockEvalPrompt.clearPreferences(activity);
		GlossaryReminder.clearPreferences(activity);
		AppRater113.resetPrefs(activity);
		GlossaryPrompt.clearPreferences(activity);
		// The choice dialog is cancelled first so that only the confirmation notice stays on
		// screen.
		dialog.cancel();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("The tutorial has been enabled.")
		       .setCancelable(false)
		       .setNegativeButton("OK", new TutorialEnableDismissListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	private final AllPerformace activity;
}
