package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * Closes the "tutorial enabled" confirmation; nothing else changes.
 */
class DismissListener implements DialogInterface.OnClickListener{
    final TutorialEnableListener2 enableListener;
    DismissListener( TutorialEnableListener2 enableListener) {
        this.enableListener = enableListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {        
    	dialog.cancel();
    }
}
