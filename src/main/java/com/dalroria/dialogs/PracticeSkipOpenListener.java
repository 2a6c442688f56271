/*
 * On a tap, disables its trigger, dismisses PracticeQuestionPrompt.skipDialog and replaces it with
 * a new full-screen, untitled submit dialog stored in the static
 * PracticeQuestionPrompt.submitDialog. The submit dialog's R.id.test button gets
 * PracticeSubmitDismissListener, which closes whatever submitDialog holds when tapped. Apart from
 * that listener, the steps match PracticeSkipSubmitOpenListener.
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

class PracticeSkipOpenListener implements View.OnClickListener {
    private final RelativeLayout trigger;
    private final Context context;

    PracticeSkipOpenListener(RelativeLayout trigger, Context context) {
        this.trigger = trigger;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        // skipDialog must already be set; a null throws a NullPointerException before submitDialog
        // is replaced.
        PracticeQuestionPrompt.skipDialog.dismiss();
        PracticeQuestionPrompt.submitDialog = new Dialog(context);
        // setCancelable(true) lets the back key close the dialog without using its button.
        PracticeQuestionPrompt.submitDialog.setCancelable(true);
        PracticeQuestionPrompt.submitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PracticeQuestionPrompt.submitDialog.setContentView(R.layout.demo_practice_submit);
        Window window = PracticeQuestionPrompt.submitDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        RelativeLayout submit = PracticeQuestionPrompt.submitDialog.findViewById(R.id.test);
        submit.setOnClickListener(new PracticeSubmitDismissListener(submit));
        PracticeQuestionPrompt.submitDialog.show();
    }
}
