/*
 * On a tap, disables the trigger, dismisses PracticeQuestionPrompt.studyDialog and shows a new
 * full-screen skip dialog held in the static PracticeQuestionPrompt.skipDialog. That dialog's
 * R.id.test button gets PracticeSkipSubmitOpenListener, which in turn dismisses skipDialog and
 * opens the submit dialog. For that reason skipDialog must be assigned before the button can be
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

class PracticeStudyOpenListener implements View.OnClickListener {
    private final RelativeLayout trigger;
    private final Context context;

    PracticeStudyOpenListener(RelativeLayout trigger, Context context) {
        this.trigger = trigger;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        PracticeQuestionPrompt.studyDialog.dismiss();
        PracticeQuestionPrompt.skipDialog = new Dialog(context);
        PracticeQuestionPrompt.skipDialog.setCancelable(true);
        PracticeQuestionPrompt.skipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PracticeQuestionPrompt.skipDialog.setContentView(R.layout.demo_practice_skip);
        Window window = PracticeQuestionPrompt.skipDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // demo_practice_skip must contain a RelativeLayout with id test, or the next line throws
        // on a null view.
        RelativeLayout skip = PracticeQuestionPrompt.skipDialog.findViewById(R.id.test);
        skip.setOnClickListener(new PracticeSkipSubmitOpenListener(skip, context));
        PracticeQuestionPrompt.skipDialog.show();
    }
}
