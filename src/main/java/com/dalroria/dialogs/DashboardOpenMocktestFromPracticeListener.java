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
 * Same swap as DashboardOpenMocktestListener, from practiceDialog to the mock-test solutionDialog,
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
        // Disabled first so a repeated tap cannot stack mock-test dialogs.
        trigger.setEnabled(false);
        DashboardDialogs.practiceDialog.dismiss();
        // Overwrites solutionDialog, which its dismiss listener reads.
        DashboardDialogs.solutionDialog = new Dialog(context);
        DashboardDialogs.solutionDialog.setCancelable(true);
        DashboardDialogs.solutionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DashboardDialogs.solutionDialog.setContentView(R.layout.demo_dashboard_mocktest);
        Window window = DashboardDialogs.solutionDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        RelativeLayout solution = DashboardDialogs.solutionDialog.findViewById(R.id.test);
        solution.setOnClickListener(new MocktestDismissAltListener(this, solution));
        DashboardDialogs.solutionDialog.show();
    }
}
