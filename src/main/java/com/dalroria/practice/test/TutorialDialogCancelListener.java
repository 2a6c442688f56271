package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the tutorial dialog without changing anything, whichever button was pressed.
 */
class TutorialDialogCancelListener implements DialogInterface.OnClickListener {

    final PracticeSubjectChapter chapter;

    TutorialDialogCancelListener(PracticeSubjectChapter chapter) {
        this.chapter = chapter;
    }


    @Override
    public void onClick(DialogInterface dialog, @SuppressWarnings("UnusedParameters") int which) {
        dialog.cancel();
    }
}
