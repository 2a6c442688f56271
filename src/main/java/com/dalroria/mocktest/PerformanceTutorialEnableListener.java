/*
 * Handles the enable choice on the performance screen. The stored state of every prompt helper is
 * reset so the tutorials appear again, and then the choice dialog is cancelled. A notice that
 * cannot be cancelled is then shown, with PerformanceTutorialEnableAckListener on its OK button.
 * The MockPerformance activity supplies the Context for preference access and for the notice.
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
 * Resets the stored state of every prompt so the tutorials show again. This list should cover the
 * same classes as PerformanceTutorialDisableListener, so both buttons affect the same prompts.
 */
class PerformanceTutorialEnableListener implements DialogInterface.OnClickListener{
    /**
     * Serves as the Context for each helper's preference file and for the notice builder.
     */
    final MockPerformance performance;
    PerformanceTutorialEnableListener(MockPerformance performance){
    	this.performance = performance;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int id) {
    	
    	// For the four prompt classes shown here, the reset clears the whole file, removing the
    	// count, the first-launch time and the flag. The next launchAndShow therefore shows the
    	// prompt again.
    	ViewAnswerHintPrompt.resetPrompt(performance);
    	PracticeQuestionPrompt.resetPrefs(performance);
    	PracticeSubjectChapterPrompt.resetPrefs(performance);
    	TestListPrompt.resetPrefs(performance);
    	DashboardDialogs.resetPrompt(performance);
    	StudyNotesChapterPrompt.resetPrefs(performance);
    	MockTestListPrompt.clearPreferences(performance);
    	PerformancePrompt.resetPrompt(performance);
    	RatingPreferences.clearPreferences(performance);
    	MockTestPrompt.clearPreferences(performance);
    	MockEvalPrompt.clearPreferences(performance);
    	GlossaryReminder.clearPreferences(performance);
    	AppRater113.resetPrefs(performance);
    	GlossaryPrompt.clearPreferences(performance);
    	// The choice dialog is cancelled before the confirmation opens, so only one dialog is
    	// shown at a time.
    	dialog.cancel();
    	// The confirmation is not cancelable; only OK closes it.
    	AlertDialog.Builder builder = new AlertDialog.Builder(performance);
    	builder.setMessage("The tutorial has been enabled.")
    	       .setCancelable(false)
    	       .setNegativeButton("OK", new PerformanceTutorialEnableAckListener(this));
    	
	     // The notice is created on the activity, which stays open after the choice dialog is
	     // cancelled.
	     AlertDialog alert = builder.create();
	     alert.show();
    }
}
