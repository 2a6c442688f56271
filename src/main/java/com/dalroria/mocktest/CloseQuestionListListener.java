/*
 * Cancels MockQuestions' static question-list dialog when the view is tapped. Every instance
 * targets that same shared dialog.
 */
package com.dalroria.mocktest;

import android.view.View;

class CloseQuestionListListener implements View.OnClickListener{
   	 final MockQuestions questions;
   	 
   	 CloseQuestionListListener(MockQuestions questions) {
            this.questions = questions;
        }
   	 
        @Override
        public void onClick(View button) {
        	MockQuestions.dialogQlist.cancel();
        }
    }
