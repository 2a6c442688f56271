/*
 * Handles the glossary dialog's button: disables it so a quick repeat tap is not delivered, then
 * dismisses the dialog held in GlossaryPrompt's static field.
 */
package com.dalroria.dialogs;

import android.widget.RelativeLayout;

class GlossaryPromptListener implements android.view.View.OnClickListener {
    private final RelativeLayout layout;

    GlossaryPromptListener( RelativeLayout layout ) {
        this.layout = layout;
    }

    @Override
    public void onClick( android.view.View v ) {
        layout.setEnabled( false );
        GlossaryPrompt.glossaryDialog.dismiss();
    }
}
