/*
 * Click handler that forwards every click to the chapter screen's back handling, just as a back
 * press would.
 */
package com.dalroria.practice.test;

import android.view.View;

class ChapterBackClickListener implements View.OnClickListener{

    final PracticeSubjectChapter chapter;

    ChapterBackClickListener(PracticeSubjectChapter chapter) {
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        chapter.onBackPressed();
    }
}
