/*
 * Handles the button that turns tutorials back on from the evaluation screen. It clears the stored
 * state of every prompt helper class, closes the asking dialog, and shows a notice that cannot be
 * cancelled. The notice's OK button is handled by EnableTutorialDismissListener. The evaluation
 * activity is the Context for every preference call and for the notice.
 */
package com.dalroria.mocktest;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Positive-button handler that turns the tutorial back on. It resets the stored state of every
 * prompt helper, then shows a confirmation dialog.
 */
class EnableTutorialListener implements DialogInterface.OnClickListener {
    /**
     * Used as the Context for both the preference files and the AlertDialog builder.
     */
    final MockEvaluation evaluation;
    
    EnableTutorialListener(MockEvaluation evaluation) {
        this.evaluation = evaluation;
    }

    /**
     * Keep this list in step with the one in DisableTutorialListener, so that every prompt one of
     * them touches is also touched by the other.
     */
    public void onClick(DialogInterface dialog, int id) {
        // For PracticeQuestionPrompt, PracticeSubjectChapterPrompt, TestListPrompt and
        // StudyNotesChapterPrompt, resetPrefs clears the whole file. Each of them therefore counts
        // from 1 and shows again on its next launchAndShow.
        com.dalroria.dialogs.ViewAnswerHintPrompt.resetPrompt(evaluation);
        com.dalroria.dialogs.PracticeQuestionPrompt.resetPrefs(evaluation);
        com.dalroria.dialogs.PracticeSubjectChapterPrompt.resetPrefs(evaluation);
        com.dalroria.dialogs.TestListPrompt.resetPrefs(evaluation);
        com.dalroria.dialogs.DashboardDialogs.resetPrompt(evaluation);
        com.dalroria.dialogs.StudyNotesChapterPrompt.resetPrefs(evaluation);
        com.dalroria.dialogs.MockTestListPrompt.clearPreferences(evaluation);
        com.dalroria.dialogs.PerformancePrompt.resetPrompt(evaluation);
        com.dalroria.dialogs.RatingPreferences.clearPreferences(evaluation);
        com.dalroria.dialogs.MockTestPrompt.clearPreferences(evaluation);
        com.dalroria.dialogs.MockEvalPrompt.clearPreferences(evaluation);
        com.dalroria.dialogs.GlossaryReminder.clearPreferences(evaluation);
        com.dalroria.dialogs.AppRater113.resetPrefs(evaluation);
        com.dalroria.dialogs.GlossaryPrompt.clearPreferences(evaluation);
        
        // Closes the asking dialog first, so only the confirmation stays on screen.
        dialog.cancel();

        // The notice is built on the activity, not on the closed dialog, so it can still show
        // after that dialog is cancelled.
        AlertDialog.Builder dismissDialogBuilder = new AlertDialog.Builder(evaluation);
        dismissDialogBuilder.setMessage("The tutorial has been enabled.")
                .setCancelable(false)
                .setNegativeButton("OK", new EnableTutorialDismissListener(this));
        AlertDialog dialog2 = dismissDialogBuilder.create();
        dialog2.show();
    }
}
