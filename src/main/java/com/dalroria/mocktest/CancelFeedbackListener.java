package com.dalroria.mocktest;

import android.app.Dialog;
import android.view.View;

class CancelFeedbackListener implements View.OnClickListener {
    final FeedbackClickListener feedbackClick;
    private final Dialog dialog;
    
    CancelFeedbackListener(FeedbackClickListener feedbackClick, Dialog dialog) {
        this.feedbackClick = feedbackClick;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog, since the next feedback click builds a new one.
     */
    public void onClick(View view) {
        dialog.dismiss();
    }
}
