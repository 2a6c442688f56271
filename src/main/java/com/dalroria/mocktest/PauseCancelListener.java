/*
 * Cancels the dialog whose button it handles and takes no further action. The MockQuestions
 * instance passed in is only stored.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

class PauseCancelListener  implements DialogInterface.OnClickListener{
final MockQuestions questions;
    
    PauseCancelListener(MockQuestions questions) {
    	this.questions = questions;
    	
    }
    
    @Override
    public void onClick(DialogInterface dialog, int id) {
    	dialog.cancel();
    	
    }
}
