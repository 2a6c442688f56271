/*
 * Cancels MockEvaluation's static question-list dialog on any click. The stored evaluation is not
 * consulted, so every instance closes the same dialog.
 */
package com.dalroria.mocktest;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener{
        final MockEvaluation evaluation;

        CancelDialogClickListener(MockEvaluation evaluation) {
            this.evaluation = evaluation;
        }
        @Override
        public void onClick(View button) {
        	MockEvaluation.dialogQlist.cancel();
        }
        
    }
