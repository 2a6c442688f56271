/*
 * Handles the reminder dialog's button: disables the button against a repeat tap, then dismisses
 * GlossaryReminder's static reminderDialog.
 */
package com.dalroria.dialogs;

import android.widget.RelativeLayout;

class GlossaryReminderListener implements android.view.View.OnClickListener {
    private final RelativeLayout layout;

    GlossaryReminderListener( RelativeLayout layout ) {
        this.layout = layout;
    }

    @Override
    public void onClick( android.view.View v ) {
        layout.setEnabled( false );
        GlossaryReminder.reminderDialog.dismiss();
    }
}
