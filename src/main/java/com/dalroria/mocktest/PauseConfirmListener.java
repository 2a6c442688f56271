/*
 * Cancels the dialog, then opens MockListAcitvity using MockQuestions' static _context as both
 * intent source and launcher. That static must therefore be set before a click arrives.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.MockListAcitvity;

class PauseConfirmListener implements DialogInterface.OnClickListener{
    final MockQuestions questions;
    PauseConfirmListener(MockQuestions questions) {
    	this.questions = questions;
    	
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
    	dialog.cancel();
    	Intent intent = new Intent(MockQuestions._context,MockListAcitvity.class);
		MockQuestions._context.startActivity(intent);
    }
}
