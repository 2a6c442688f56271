/*
 * Disables its trigger first, so later taps are ignored, then closes the dialog read from
 * PracticeQuestionPrompt.submitDialog when the tap happens.
 */
package com.dalroria.dialogs;

import android.view.View;
import android.widget.RelativeLayout;

class PracticeSubmitDismissListener implements View.OnClickListener {
    private final RelativeLayout trigger;

    PracticeSubmitDismissListener(RelativeLayout trigger) {
        this.trigger = trigger;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        PracticeQuestionPrompt.submitDialog.dismiss();
    }
}
