/*
 * Dialog button handler that cancels the dialog it belongs to; the chapter screen it is given is
 * stored but not consulted.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

class ChapterDialogCancelListener implements DialogInterface.OnClickListener {

    final PracticeSubjectChapter chapter;

    ChapterDialogCancelListener(PracticeSubjectChapter chapter) {
        this.chapter = chapter;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
