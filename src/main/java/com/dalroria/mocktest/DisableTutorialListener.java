package com.dalroria.mocktest;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Counterpart of EnableTutorialListener. It switches every prompt helper off, closes the asking
 * dialog, then shows a confirmation.
 */
class DisableTutorialListener implements DialogInterface.OnClickListener {
    final MockEvaluation activity;
    
    DisableTutorialListener(MockEvaluation activity) {
        this.activity = activity;
    }

    /**
     * Keep this list in step with the reset list in EnableTutorialListener, so each prompt can be
     * turned both off and back on.
     */
    public void onClick(DialogInterface dialog, int id) {
        com.dalroria.dialogs.ViewAnswerHintPrompt.disablePrompt(activity);
        com.dalroria.dialogs.PracticeQuestionPrompt.disablePrompt(activity);
        com.dalroria.dialogs.PracticeSubjectChapterPrompt.disablePrompt(activity);
        com.dalroria.dialogs.TestListPrompt.disablePrompt(activity);
        com.dalroria.dialogs.DashboardDialogs.disablePrompt(activity);
        com.dalroria.dialogs.StudyNotesChapterPrompt.disablePrompt(activity);
        com.dalroria.dialogs.MockTestListPrompt.suppress(activity);
        com.dalroria.dialogs.PerformancePrompt.disablePrompt(activity);
        com.dalroria.dialogs.RatingPreferences.suppress(activity);
        com.dalroria.dialogs.MockTestPrompt.suppress(activity);
        com.dalroria.dialogs.MockEvalPrompt.suppress(activity);
        com.dalroria.dialogs.GlossaryReminder.suppress(activity);
        com.dalroria.dialogs.AppRater113.disablePrompt(activity);
        com.dalroria.dialogs.GlossaryPrompt.suppress(activity);
        
        dialog.cancel();

        AlertDialog.Builder dismissDialogBuilder = new AlertDialog.Builder(activity);
        // Not cancelable, so back press and outside touches do not close it; only OK does.
        dismissDialogBuilder.setMessage("The tutorial has been disabled.")
                .setCancelable(false)
                .setNegativeButton("OK", new DisableTutorialDismissListener(this));
        AlertDialog dialog2 = dismissDialogBuilder.create();
        dialog2.show();
    }
}
