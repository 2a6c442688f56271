/*
 * A tap disables the trigger, dismisses StudyNotesChapterPrompt.chapterDialog and shows a new
 * full-screen, untitled go dialog stored in the static StudyNotesChapterPrompt.goDialog. Its
 * R.id.test button gets StudyNotesGoDismissListener, which closes whatever goDialog holds when
 * tapped.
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

class StudyNotesChapterOpenListener implements View.OnClickListener {
    private final RelativeLayout trigger;
    private final Context context;

    StudyNotesChapterOpenListener(RelativeLayout trigger, Context context) {
        this.trigger = trigger;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        // chapterDialog must already be set; a null throws a NullPointerException after the
        // trigger is disabled, and no go dialog is built.
        StudyNotesChapterPrompt.chapterDialog.dismiss();
        StudyNotesChapterPrompt.goDialog = new Dialog(context);
        StudyNotesChapterPrompt.goDialog.setCancelable(true);
        StudyNotesChapterPrompt.goDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StudyNotesChapterPrompt.goDialog.setContentView(R.layout.demo_select_studynotes_go);
        Window window = StudyNotesChapterPrompt.goDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent background drops the default dialog frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        RelativeLayout go = StudyNotesChapterPrompt.goDialog.findViewById(R.id.test);
        go.setOnClickListener(new StudyNotesGoDismissListener(go));
        StudyNotesChapterPrompt.goDialog.show();
    }
}
