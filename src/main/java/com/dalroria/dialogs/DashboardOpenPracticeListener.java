/*
 * Handles the tap that replaces DashboardDialogs.studyNotesDialog with a full-screen practice
 * dialog. It disables the tapped trigger, dismisses the study-notes dialog and stores a new
 * untitled Dialog in the static DashboardDialogs.practiceDialog. It then wires that dialog's
 * R.id.test button to DashboardOpenMocktestFromPracticeListener, which dismisses the dialog held
 * in that same field when tapped.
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

class DashboardOpenPracticeListener implements View.OnClickListener {
    private final RelativeLayout trigger;
    private final Context context;

    DashboardOpenPracticeListener(RelativeLayout trigger, Context context) {
        this.trigger = trigger;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        trigger.setEnabled(false);
        DashboardDialogs.studyNotesDialog.dismiss();
        DashboardDialogs.practiceDialog = new Dialog(context);
        DashboardDialogs.practiceDialog.setCancelable(true);
        DashboardDialogs.practiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DashboardDialogs.practiceDialog.setContentView(R.layout.demo_dashboard_practice);
        Window window = DashboardDialogs.practiceDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // demo_dashboard_practice must contain a RelativeLayout with id test; if it is missing,
        // findViewById returns null and the next line throws.
        RelativeLayout practice = DashboardDialogs.practiceDialog.findViewById(R.id.test);
        practice.setOnClickListener(new DashboardOpenMocktestFromPracticeListener(practice, context));
        DashboardDialogs.practiceDialog.show();
    }
}
