/*
 * OK button handler of the confirmation that DisableTutorialListener shows after switching prompts
 * off; a click cancels that confirmation.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

class DisableTutorialDismissListener implements DialogInterface.OnClickListener {
    final DisableTutorialListener disableListener;
    
    DisableTutorialDismissListener(DisableTutorialListener disableListener) {
        this.disableListener = disableListener;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
