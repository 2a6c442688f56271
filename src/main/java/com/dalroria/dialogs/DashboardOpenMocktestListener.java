/*
 * On a tap, disables its trigger, dismisses DashboardDialogs.practiceDialog and puts a new
 * cancelable, untitled, full-screen mock-test dialog into the static
 * DashboardDialogs.mocktestDialog before showing it. MocktestDismissListener dismisses whatever
 * that field holds when it is tapped, so any later assignment to the field changes which dialog
 * that button closes.
 */
package com.dalroria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import copl.smartprep.R;

/**
 * Swaps DashboardDialogs.practiceDialog for mocktestDialog with the mock-test layout. Its button
 * only closes it.
 */
class DashboardOpenMocktestListener implements View.OnClickListener {
    private final RelativeLayout trigger;
    private final Context context;

    DashboardOpenMocktestListener(RelativeLayout trigger, Context context) {
        this.trigger = trigger;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        // practiceDialog must already hold a dialog; a null here throws a NullPointerException
        // before the mock-test dialog exists.
        DashboardDialogs.practiceDialog.dismiss();
        DashboardDialogs.mocktestDialog = new Dialog(context);
        DashboardDialogs.mocktestDialog.setCancelable(true);
        DashboardDialogs.mocktestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DashboardDialogs.mocktestDialog.setContentView(R.layout.demo_dashboard_mocktest);
        Window window = DashboardDialogs.mocktestDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        RelativeLayout solution = DashboardDialogs.mocktestDialog.findViewById(R.id.test);
        solution.setOnClickListener(new MocktestDismissListener(solution));
        // show() comes last, after the button is wired, so the button cannot be tapped while it
        // has no listener.
        DashboardDialogs.mocktestDialog.show();
    }
}
