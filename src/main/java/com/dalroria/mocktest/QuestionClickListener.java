/*
 * Switches MockEvaluation to the question panel: the search view is hidden and collapsed, the
 * question refresh buttons are shown, and ref is hidden.
 */
package com.dalroria.mocktest;

import android.view.View;

class QuestionClickListener implements View.OnClickListener {
    final MockEvaluation activity;
    
    QuestionClickListener(MockEvaluation activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchView.setVisibility(View.GONE);
        activity.searchView.setIconified(true);
        activity.showPanel("question");
        activity.showRefreshButtons("question1");
        MockEvaluation.ref.setVisibility(View.GONE);
    }
}
