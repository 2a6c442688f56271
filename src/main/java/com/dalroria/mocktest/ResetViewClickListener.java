/*
 * Moves MockEvaluation on to the next question: the search view is hidden and collapsed,
 * nextQuestion runs, the three buttons passed in are hidden, and ref is shown.
 */
package com.dalroria.mocktest;

import android.view.View;
import android.widget.ImageButton;

class ResetViewClickListener implements View.OnClickListener {
    final MockEvaluation activity;
    private final ImageButton firstButton;
    private final ImageButton secondButton;
    private final ImageButton thirdButton;
    
    ResetViewClickListener(MockEvaluation activity, ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public void onClick(View v) {
        activity.searchView.setVisibility(View.GONE);
        activity.searchView.setIconified(true);
        activity.nextQuestion();
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
        thirdButton.setVisibility(View.GONE);
        // bringToFront raises ref to the top of its parent's drawing order, so overlapping
        // siblings do not cover it.
        MockEvaluation.ref.setVisibility(View.VISIBLE);
        MockEvaluation.ref.bringToFront();
    }
}
