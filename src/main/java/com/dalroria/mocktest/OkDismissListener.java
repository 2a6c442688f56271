package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * Closes the "tutorial disabled" confirmation; nothing else changes.
 */
class OkDismissListener implements DialogInterface.OnClickListener{
    final TutorialDisableListener2 disableListener;
    OkDismissListener( TutorialDisableListener2 disableListener) {
        this.disableListener = disableListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {        
    	dialog.cancel();
    }
}
