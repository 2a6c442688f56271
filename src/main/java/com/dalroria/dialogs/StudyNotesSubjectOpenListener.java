/*
 * Opens the study-notes chapter step from StudyNotesChapterPrompt.subjectDialog. A tap disables
 * the trigger, dismisses that dialog and shows a full-screen chapter dialog in the static
 * StudyNotesChapterPrompt.chapterDialog. The chapter dialog's button gets
 * StudyNotesChapterOpenListener, which dismisses chapterDialog and opens goDialog, so each step
 * closes the dialog the previous step stored.
 */
package com.dalroria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import copl.smartprep.R;

class StudyNotesSubjectOpenListener implements View.OnClickListener {
    private final RelativeLayout trigger;
    private final Context context;

    StudyNotesSubjectOpenListener(RelativeLayout trigger, Context context) {
        this.trigger = trigger;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        StudyNotesChapterPrompt.subjectDialog.dismiss();
        StudyNotesChapterPrompt.chapterDialog = new Dialog(context);
        StudyNotesChapterPrompt.chapterDialog.setCancelable(true);
        StudyNotesChapterPrompt.chapterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StudyNotesChapterPrompt.chapterDialog.setContentView(R.layout.demo_select_studynotes_chapter);
        Window window = StudyNotesChapterPrompt.chapterDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // demo_select_studynotes_chapter must hold a RelativeLayout with id test; otherwise the
        // next line throws on null.
        RelativeLayout chapter = StudyNotesChapterPrompt.chapterDialog.findViewById(R.id.test);
        chapter.setOnClickListener(new StudyNotesChapterOpenListener(chapter, context));
        StudyNotesChapterPrompt.chapterDialog.show();
    }
}
