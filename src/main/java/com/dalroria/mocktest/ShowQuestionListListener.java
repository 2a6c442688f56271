/*
 * Opens the question list dialog for the current subject, titled with that subject label's text
 * followed by the words Question List.
 */
package com.dalroria.mocktest;

import android.view.View;
import android.widget.TextView;

import copl.smartprep.R;

class ShowQuestionListListener implements View.OnClickListener {
    final MockEvaluation activity;
    
    ShowQuestionListListener(MockEvaluation activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        // Zero or a negative currentSubject shows nothing; if no view has that id, the dialog
        // still opens with its earlier title.
        if (MockEvaluation.currentSubject > 0) {
            TextView tv = (TextView) activity.findViewById(MockEvaluation.currentSubject);
            if (tv != null) {
                MockEvaluation.dialogQlist.setTitle(tv.getText() + " Question List");
                (((TextView) MockEvaluation.dialogQlist.findViewById(R.id.heading)))
                        .setText(tv.getText() + " Question List");
            }
            MockEvaluation.dialogQlist.show();

        }
    }
}
