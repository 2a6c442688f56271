/*
 * A tap disables its trigger against repeat taps, then dismisses whichever dialog
 * PracticeQuestionPrompt.submitDialog holds at that moment.
 */
package com.dalroria.dialogs;

import android.view.View;
import android.widget.RelativeLayout;

class PracticeSubmitDismissAltListener implements View.OnClickListener {
    private final RelativeLayout trigger;

    PracticeSubmitDismissAltListener(RelativeLayout trigger) {
        this.trigger = trigger;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        PracticeQuestionPrompt.submitDialog.dismiss();
    }
}
