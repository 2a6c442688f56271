/*
 * On a tap, closes DashboardDialogs.practiceDialog, then builds a full-screen, untitled,
 * see-through mock-test dialog in the shared static DashboardDialogs.mocktestDialog and shows it.
 * The new dialog's R.id.test button gets a MocktestDismissAltListener, which is given both this
 * listener and that button.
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
 * Same swap as DashboardOpenMocktestListener, from practiceDialog to mocktestDialog,
 * but MocktestDismissAltListener closes it.
 */
class DashboardOpenMocktestFromPracticeListener implements View.OnClickListener {
    private final RelativeLayout trigger;
    private final Context context;

    DashboardOpenMocktestFromPracticeListener(RelativeLayout trigger, Context context) {
        this.trigger = trigger;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Disabling the trigger before anything else stops a quick second tap from running onClick
        // again and building a second dialog.
        trigger.setEnabled(false);
        DashboardDialogs.practiceDialog.dismiss();
        // Overwrites mocktestDialog, which its dismiss listener reads.
        DashboardDialogs.mocktestDialog = new Dialog(context);
        DashboardDialogs.mocktestDialog.setCancelable(true);
        // requestWindowFeature must come before setContentView, because Android refuses feature
        // requests once content has been added.
        DashboardDialogs.mocktestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DashboardDialogs.mocktestDialog.setContentView(R.layout.demo_dashboard_mocktest);
        Window window = DashboardDialogs.mocktestDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background removes the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        RelativeLayout solution = DashboardDialogs.mocktestDialog.findViewById(R.id.test);
        solution.setOnClickListener(new MocktestDismissAltListener(this, solution));
        DashboardDialogs.mocktestDialog.show();
    }
}
