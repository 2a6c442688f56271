/*
 * Ends the mock evaluation walkthrough: a tap disables the button against repeats and dismisses
 * MockEvalPrompt's next dialog without opening another step.
 */
package com.dalroria.dialogs;

import android.widget.RelativeLayout;

class MockEvalFinalListener implements android.view.View.OnClickListener {
    final MockEvalNextListener parent;
    private final RelativeLayout layout;

    MockEvalFinalListener( MockEvalNextListener parent, RelativeLayout layout ) {
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void onClick( android.view.View v ) {
        layout.setEnabled( false );
        MockEvalPrompt.evalNextDialog.dismiss();
    }
}
