/*
 * Click listener for one RelativeLayout in the mock test guide, created by
 * DashboardOpenMocktestFromPracticeListener.
 */
package com.dalroria.dialogs;

import android.widget.RelativeLayout;

/**
 * Disables the tapped layout, then closes DashboardDialogs.mocktestDialog; no further dialog is
 * opened.
 */
class MocktestDismissAltListener implements android.view.View.OnClickListener {
    final DashboardOpenMocktestFromPracticeListener parent;
    private final RelativeLayout layout;

    MocktestDismissAltListener( DashboardOpenMocktestFromPracticeListener parent, RelativeLayout layout ) {
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void onClick( android.view.View v ) {
        // The layout is disabled first so a second tap cannot reach dismiss while the dialog
        // closes. mocktestDialog must already be set.
        layout.setEnabled( false );
        DashboardDialogs.mocktestDialog.dismiss();
    }
}
