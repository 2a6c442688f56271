/*
 * Ends the mock test walkthrough: a tap disables the button against repeat taps and dismisses
 * MockTestPrompt's submit dialog, opening nothing after it.
 */
package com.dalroria.dialogs;

import android.widget.RelativeLayout;

class MockTestFinalListener implements android.view.View.OnClickListener {
    final MockTestSubmitListener parent;
    private final RelativeLayout layout;

    MockTestFinalListener( MockTestSubmitListener parent, RelativeLayout layout ) {
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void onClick( android.view.View v ) {
        layout.setEnabled( false );
        MockTestPrompt.testSubmitDialog.dismiss();
    }
}
