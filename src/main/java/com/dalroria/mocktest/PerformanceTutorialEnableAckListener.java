/*
 * An OK handler that PerformanceTutorialEnableListener attaches to its notice; onClick only
 * cancels the dialog passed in.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * Closes the "tutorial enabled" confirmation; nothing else changes.
 */
class PerformanceTutorialEnableAckListener implements DialogInterface.OnClickListener{
    final PerformanceTutorialEnableListener enableListener;
    PerformanceTutorialEnableAckListener( PerformanceTutorialEnableListener enableListener) {
        this.enableListener = enableListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {        
    	// Works on the dialog argument, so it needs no stored reference to the notice.
    	dialog.cancel();
    }
}
