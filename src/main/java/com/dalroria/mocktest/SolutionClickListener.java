/*
 * Switches MockEvaluation to the solution panel. Unlike the hint and question handlers, it shows
 * the search view, and it may raise the glossary reminder.
 */
package com.dalroria.mocktest;

import android.view.View;

class SolutionClickListener implements View.OnClickListener {
    final MockEvaluation activity;
    
    SolutionClickListener(MockEvaluation activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchView.setVisibility(View.VISIBLE);
        activity.showPanel("solution");
        activity.showRefreshButtons("solution1");
        com.dalroria.dialogs.GlossaryReminder.showIfDue(activity);
        MockEvaluation.ref.setVisibility(View.GONE);
    }
}
