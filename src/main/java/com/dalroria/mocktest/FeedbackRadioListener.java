/*
 * Shows or hides the improvement section of the feedback dialog whenever the status choice in it
 * changes.
 */
package com.dalroria.mocktest;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import copl.smartprep.R;

class FeedbackRadioListener implements RadioGroup.OnCheckedChangeListener {
    final FeedbackClickListener feedbackClick;
    private final Dialog dialog;
    private final RadioGroup optionGroup;
    
    FeedbackRadioListener(FeedbackClickListener feedbackClick, Dialog dialog, RadioGroup optionGroup) {
        this.feedbackClick = feedbackClick;
        this.dialog = dialog;
        this.optionGroup = optionGroup;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearLayout1);
        final RadioButton radioButton = (RadioButton) dialog.findViewById(checkedId);
        // The choice is matched by label, ignoring case. Any other status hides the section and
        // clears the improvement group, so SubmitFeedbackListener reads -1 there and sends no
        // improvement fields.
        if (radioButton.getText().toString().equalsIgnoreCase("Needs Improvement")) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
            optionGroup.clearCheck();
        }
    }
}
