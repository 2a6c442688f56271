/*
 * Dialog button handler for MockEvaluation: a click cancels the dialog the button belongs to and
 * does nothing more.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final MockEvaluation activity;
    
    CancelListener(MockEvaluation activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
