/*
 * Ends the view-answer chain: a tap disables its trigger, then dismisses the dialog
 * ViewAnswerHintPrompt.nextDialog holds at tap time.
 */
package com.dalroria.dialogs;

import android.view.View;
import android.widget.RelativeLayout;

class ViewAnswerNextDismissListener implements View.OnClickListener {
    private final RelativeLayout trigger;

    ViewAnswerNextDismissListener(RelativeLayout trigger) {
        this.trigger = trigger;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        ViewAnswerHintPrompt.nextDialog.dismiss();
    }
}
