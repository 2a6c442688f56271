/*
 * An OnClickListener that PerformanceTutorialDisableListener attaches to the OK button of its
 * notice; onClick cancels the dialog passed to it.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * Closes the "tutorial disabled" confirmation; nothing else changes.
 */
class PerformanceTutorialDisableAckListener implements DialogInterface.OnClickListener{
    final PerformanceTutorialDisableListener disableListener;
    PerformanceTutorialDisableAckListener( PerformanceTutorialDisableListener disableListener) {
        this.disableListener = disableListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {        
    	// Cancels the dialog passed in, so no other reference to the notice is needed.
    	dialog.cancel();
    }
}
