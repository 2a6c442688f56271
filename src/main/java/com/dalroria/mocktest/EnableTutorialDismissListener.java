/*
 * Dialog button handler holding the EnableTutorialListener that created it; a click only cancels
 * the dialog it sits in.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

class EnableTutorialDismissListener implements DialogInterface.OnClickListener {
    final EnableTutorialListener enableListener;
    
    EnableTutorialDismissListener(EnableTutorialListener enableListener) {
        this.enableListener = enableListener;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
