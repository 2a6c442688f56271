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
     * Hides rather than dismisses. The next feedback click builds a new dialog anyway.
     */
    public void onClick(View view) {
        dialog.hide();
    }
}
