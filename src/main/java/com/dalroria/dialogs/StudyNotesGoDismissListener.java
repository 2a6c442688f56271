/*
 * A tap disables its trigger, ignoring further taps, then dismisses the dialog that
 * StudyNotesChapterPrompt.goDialog holds at tap time.
 */
package com.dalroria.dialogs;

import android.view.View;
import android.widget.RelativeLayout;

class StudyNotesGoDismissListener implements View.OnClickListener {
    private final RelativeLayout trigger;

    StudyNotesGoDismissListener(RelativeLayout trigger) {
        this.trigger = trigger;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        StudyNotesChapterPrompt.goDialog.dismiss();
    }
}
