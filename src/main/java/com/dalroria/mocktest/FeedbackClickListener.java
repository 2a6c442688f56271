/*
 * Opens the question feedback dialog over MockEvaluation. Each click builds a new dialog from the
 * practice feedback layout and finds its status group, improvement group, submit button and cancel
 * button. It hands them to the three listeners that drive the dialog and then shows it, so nothing
 * entered in an earlier dialog carries over.
 */
package com.dalroria.mocktest;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import copl.smartprep.R;

class FeedbackClickListener implements View.OnClickListener {
    final MockEvaluation activity;
    
    FeedbackClickListener(MockEvaluation activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.activity_practice_feedback);
        dialog.setTitle("Question Feedback");
        dialog.setCancelable(true);
        // question_status holds the overall verdict and select_btn the improvement type; the radio
        // listener hides and clears the second, and submit validates both.
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.question_status);
        final RadioGroup radioGroup1 = (RadioGroup) dialog.findViewById(R.id.select_btn);
        final Button button = (Button) dialog.findViewById(R.id.submit_btn);
        final Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_dialog);
        // The status choice toggles the improvement section, cancel dismisses the dialog, and
        // submit validates and sends. All three share this one dialog.
        radioGroup.setOnCheckedChangeListener(
                new FeedbackRadioListener(this, dialog, radioGroup1));
        cancelBtn.setOnClickListener(
                new CancelFeedbackListener(this, dialog));
        button.setOnClickListener(
                new SubmitFeedbackListener(this, radioGroup, radioGroup1, dialog));
        dialog.show();
    }
}
