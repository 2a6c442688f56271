/*
 * On a tap, disables the trigger, dismisses ViewAnswerHintPrompt.studyNotesDialog and shows a new
 * full-screen, untitled feedback dialog stored in the static ViewAnswerHintPrompt.feedbackDialog.
 * Its R.id.test button gets ViewAnswerNextListener, which dismisses feedbackDialog and opens the
 * next dialog. For that reason the field must hold this dialog by the time that button is tapped.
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

class ViewAnswerFeedbackListener implements View.OnClickListener {
    private final RelativeLayout trigger;
    private final Context context;

    ViewAnswerFeedbackListener(RelativeLayout trigger, Context context) {
        this.trigger = trigger;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        ViewAnswerHintPrompt.studyNotesDialog.dismiss();
        ViewAnswerHintPrompt.feedbackDialog = new Dialog(context);
        ViewAnswerHintPrompt.feedbackDialog.setCancelable(true);
        ViewAnswerHintPrompt.feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewAnswerHintPrompt.feedbackDialog.setContentView(R.layout.demo_viewanswer_feedback);
        Window window = ViewAnswerHintPrompt.feedbackDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // The cast throws ClassCastException if the test view in demo_viewanswer_feedback is not a
        // RelativeLayout, and a missing view leaves null for the next line.
        RelativeLayout nextTrigger = (RelativeLayout) ViewAnswerHintPrompt.feedbackDialog.findViewById(R.id.test);
        nextTrigger.setOnClickListener(new ViewAnswerNextListener(nextTrigger, context));
        ViewAnswerHintPrompt.feedbackDialog.show();
    }
}
