package com.dalroria.dialogs;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes DashboardDialogs.mocktestDialog. Once the trigger is disabled, repeat taps are ignored.
 */
class MocktestDismissListener implements View.OnClickListener {
    private final RelativeLayout trigger;

    MocktestDismissListener(RelativeLayout trigger) {
        this.trigger = trigger;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        DashboardDialogs.mocktestDialog.dismiss();
    }
}
