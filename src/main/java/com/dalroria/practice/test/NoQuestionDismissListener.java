/*
 * Cancels the dialog passed to onClick and leaves the chapter screen and its spinner choices as
 * they were.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the "No question available." notice, whichever button was pressed.
 */
class NoQuestionDismissListener implements DialogInterface.OnClickListener {

    final PracticeSubjectChapter chapter;

    NoQuestionDismissListener(PracticeSubjectChapter chapter) {
        this.chapter = chapter;
    }


    @Override
    public void onClick(DialogInterface dialog, @SuppressWarnings("UnusedParameters") int which) {
        dialog.cancel();
    }
}
