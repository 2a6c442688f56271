/*
 * A tap disables its trigger, so it fires once, then dismisses whatever dialog
 * TestListPrompt.dialog holds at that moment.
 */
package com.dalroria.dialogs;

import android.view.View;
import android.widget.RelativeLayout;

class TestListDismissListener implements View.OnClickListener {
    private final RelativeLayout trigger;

    TestListDismissListener(RelativeLayout trigger) {
        this.trigger = trigger;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        TestListPrompt.dialog.dismiss();
    }
}
