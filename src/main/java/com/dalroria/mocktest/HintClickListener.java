/*
 * Switches MockEvaluation to the hint panel: the search view is hidden and collapsed, the hint
 * panel and its refresh buttons are shown, and ref is hidden.
 */
package com.dalroria.mocktest;

import android.view.View;

class HintClickListener implements View.OnClickListener {
    final MockEvaluation activity;
    
    HintClickListener(MockEvaluation activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchView.setVisibility(View.GONE);
        activity.searchView.setIconified(true);
        activity.showPanel("hint");
        activity.showRefreshButtons("hint1");
        MockEvaluation.ref.setVisibility(View.GONE);
    }
}
