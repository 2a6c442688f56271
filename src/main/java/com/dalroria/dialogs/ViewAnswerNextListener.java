/*
 * On a tap, disables the trigger, dismisses ViewAnswerHintPrompt.feedbackDialog and shows a new
 * full-screen, untitled dialog stored in the static ViewAnswerHintPrompt.nextDialog. Its R.id.test
 * button gets ViewAnswerNextDismissListener, which closes that dialog and ends the chain that
 * ViewAnswerFeedbackListener continues.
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

class ViewAnswerNextListener implements View.OnClickListener {
    private final RelativeLayout trigger;
    private final Context context;

    ViewAnswerNextListener(RelativeLayout trigger, Context context) {
        this.trigger = trigger;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        // feedbackDialog must already be set; if it is null this throws before nextDialog is
        // replaced.
        ViewAnswerHintPrompt.feedbackDialog.dismiss();
        ViewAnswerHintPrompt.nextDialog = new Dialog(context);
        ViewAnswerHintPrompt.nextDialog.setCancelable(true);
        // requestWindowFeature must precede setContentView, because Android rejects feature
        // requests once content is set.
        ViewAnswerHintPrompt.nextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewAnswerHintPrompt.nextDialog.setContentView(R.layout.demo_viewanswer_next);
        Window window = ViewAnswerHintPrompt.nextDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        RelativeLayout finishTrigger = (RelativeLayout) ViewAnswerHintPrompt.nextDialog.findViewById(R.id.test);
        finishTrigger.setOnClickListener(new ViewAnswerNextDismissListener(finishTrigger));
        ViewAnswerHintPrompt.nextDialog.show();
    }
}
