/*
 * Cancels the dialog passed to onClick; the chapter screen and the stored session choices stay as
 * they were, so another list can be chosen.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the notice that this list's questions open only later, whichever button was pressed.
 */
class QuestionsWaitDismissListener implements DialogInterface.OnClickListener {

    final PracticeSubjectChapter chapter;

    QuestionsWaitDismissListener(PracticeSubjectChapter chapter) {
        this.chapter = chapter;
    }

    @Override
    public void onClick(DialogInterface dialog, @SuppressWarnings("UnusedParameters") int which) {
        dialog.cancel();
    }
}
