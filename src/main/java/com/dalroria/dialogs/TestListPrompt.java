/*
 * Shows a one-time test-list dialog that cannot be cancelled, and remembers in private preferences
 * that it was shown. launchAndShow queues a launch count and a first-launch time on an editor and
 * hands it to showPrompt. showPrompt stores the dialog in a static field, shows it and sets the
 * flag on that editor. resetPrefs clears the file to allow another showing, and disablePrompt sets
 * the flag without showing anything.
 */
package com.dalroria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import copl.smartprep.R;

/**
 * One-time test-list dialog. Its state lives in "apprater104" under keys ending in 104, and
 * resetPrefs and disablePrompt must use the same names.
 */
public class TestListPrompt {
    /**
     * Replaced on every showPrompt call, so it holds only the latest dialog.
     */
    public static Dialog dialog;

    /**
     * The dialog shows on the first call that finds "dontshowagain104" unset.
     */
    public static void launchAndShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater104", Context.MODE_PRIVATE);
        // Returns before any write once the flag is set, so the count no longer changes.
        if (prefs.getBoolean("dontshowagain104", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // A missing count reads as 0, so the first call stores 1.
        long launch_count = prefs.getLong("launch_count104", 0) + 1;
        editor.putLong("launch_count104", launch_count);
        Long date_firstLaunch = prefs.getLong("date_firstlaunch104", 0);
        // 0 means no time is stored, so the first call writes the current time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch104", date_firstLaunch);
        }
        if (launch_count >= 0) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (0)) {
                showPrompt(context, editor);
            }
        }
        editor.commit();
    }

    public static void showPrompt(final Context mContext, final SharedPreferences.Editor editor) {
        // A null editor shows nothing and sets no flag.
        if (editor != null) {
            // Exceptions are swallowed, so a failure before the flag is set leaves the dialog
            // eligible on the next launch.
            try {
                dialog = new Dialog(mContext);
                // Not cancelable, so back and outside taps leave it open. Only the test trigger
                // closes it.
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.demo_testlistdashboard);
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                final RelativeLayout test = dialog.findViewById(R.id.test);
                // The listener gets only the tap target, not the dialog.
                test.setOnClickListener(new TestListDismissListener(test));
                dialog.show();
                // Set after show() so the dialog is marked done once displayed.
                editor.putBoolean("dontshowagain104", true);
                // This commit also writes the count and timestamp that launchAndShow queued on
                // this editor.
                editor.commit();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears all keys so the dialog shows again.
     */
    public static void resetPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater104", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing the whole file also removes the launch count and the first-launch time.
        editor.clear();
        editor.commit();
    }

    public static void disablePrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater104", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only the flag changes; the count and timestamp stay.
        editor.putBoolean("dontshowagain104", true);
        editor.commit();
    }
}
