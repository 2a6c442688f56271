package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the logout prompt without logging out, whichever button was pressed.
 */
class LogoutDialogCancelListener implements DialogInterface.OnClickListener {

    final PracticeSubjectChapter chapter;

    LogoutDialogCancelListener(PracticeSubjectChapter chapter) {
        this.chapter = chapter;
    }

    @Override
    public void onClick(DialogInterface dialog, @SuppressWarnings("UnusedParameters") int which) {
        dialog.cancel();
    }
}
