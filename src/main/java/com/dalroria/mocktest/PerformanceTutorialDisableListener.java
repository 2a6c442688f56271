/*
 * Handles the disable choice on the performance screen. Every prompt helper is told to stop
 * showing, and then the choice dialog is cancelled. A notice that cannot be cancelled is then
 * shown, with PerformanceTutorialDisableAckListener on its OK button. The MockPerformance activity
 * is the Context for all preference writes and for the notice.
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
 * Suppresses every prompt so the tutorials stop showing. This list should cover the same classes
 * as PerformanceTutorialEnableListener, so both buttons affect the same prompts.
 */
class PerformanceTutorialDisableListener implements DialogInterface.OnClickListener{
    /**
     * Serves as the Context; each helper writes its own preferences file through it.
     */
    final MockPerformance performance;
    PerformanceTutorialDisableListener(MockPerformance performance){
    	this.performance = performance;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int id) {
    	
    	// The order does not matter for the helpers shown here. Each sets only its own flag and
    	// leaves its launch count and first-launch time in place.
    	ViewAnswerHintPrompt.disablePrompt(performance);
    	PracticeQuestionPrompt.disablePrompt(performance);
    	PracticeSubjectChapterPrompt.disablePrompt(performance);
    	TestListPrompt.disablePrompt(performance);
    	DashboardDialogs.disablePrompt(performance);
    	StudyNotesChapterPrompt.disablePrompt(performance);
    	MockTestListPrompt.suppress(performance);
    	PerformancePrompt.disablePrompt(performance);
    	RatingPreferences.suppress(performance);
    	MockTestPrompt.suppress(performance);
    	MockEvalPrompt.suppress(performance);
    	GlossaryReminder.suppress(performance);
    	AppRater113.disablePrompt(performance);
    	GlossaryPrompt.suppress(performance);
    	// The choice dialog is cancelled before the confirmation opens, so only one dialog is
    	// shown at a time.
    	dialog.cancel();
    	// The confirmation is not cancelable; only OK closes it.
    	AlertDialog.Builder builder = new AlertDialog.Builder(performance);
    	// OK sits in the negative-button slot, so it is placed where AlertDialog puts negative
    	// buttons.
    	builder.setMessage("The tutorial has been disabled.")
    	       .setCancelable(false)
    	       .setNegativeButton("OK", new PerformanceTutorialDisableAckListener(this));
	     // The notice is created on the activity, which stays open after the choice dialog is
	     // cancelled.
	     AlertDialog alert = builder.create();
	     alert.show();
    }
}
