/*
 * Shows a one-time dialog that cannot be cancelled, and stores its state in a private preferences
 * file of its own. launchAndShow queues a launch count and a first-launch time on an editor and
 * passes that editor to showPrompt. showPrompt builds the dialog into the static field, shows it
 * and sets the flag on the same editor. resetPrefs clears the file so the dialog can appear again,
 * and disablePrompt only sets the flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import copl.smartprep.R;

/**
 * One-time dialog keyed by "dontshowagain103" in the "apprater103" preferences. It closes itself
 * three seconds after its button is tapped.
 */
public class PracticeSubjectChapterPrompt {
    /**
     * Overwritten on every showPrompt call, so it holds only the most recently built dialog.
     */
    public static Dialog dialog;

    /**
     * Same launch bookkeeping as the other prompts. The prompt shows on the first call that finds
     * the flag unset.
     */
    public static void launchAndShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater103", Context.MODE_PRIVATE);
        // Once the flag is set, this returns before any write, so the launch count stops growing.
        if (prefs.getBoolean("dontshowagain103", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // A missing count reads as 0, so the first call stores 1.
        long launch_count = prefs.getLong("launch_count103", 0) + 1;
        editor.putLong("launch_count103", launch_count);
        Long date_firstLaunch = prefs.getLong("date_firstlaunch103", 0);
        // 0 means no first launch is recorded yet. Only then is the current time stored.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch103", date_firstLaunch);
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
        // A null editor skips everything: no dialog is shown and no flag is set.
        if (editor != null) {
            // Exceptions are swallowed. If one is thrown before the flag is set, the dialog stays
            // eligible and launchAndShow still commits the count.
            try {
                dialog = new Dialog(mContext);
                // Not cancelable, so back and outside taps leave it open. Only the delayed dismiss
                // closes it.
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.demo_practice_select);
                Window window = dialog.getWindow();
                // The window fills the screen with a transparent background, so the layout alone
                // decides what is drawn.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                RelativeLayout next = dialog.findViewById(R.id.test);
                // Get references to the ImageView objects
                ImageView im11 = dialog.findViewById(R.id.im11);
                ImageView im121 = dialog.findViewById(R.id.im121);
                // The listener gets only the two images. The dialog itself is reached later
                // through the static field.
                next.setOnClickListener(new ImageFlipListener(im11, im121));
                dialog.show();
                // Set after show() so the dialog is marked done once it has appeared.
                editor.putBoolean("dontshowagain103", true);
                // This commit also saves the count and timestamp that launchAndShow queued on this
                // editor.
                editor.commit();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears all keys so the dialog shows again on the next launchAndShow.
     */
    public static void resetPrefs(Context context) {
        // Clearing the whole file also resets the launch count and the first-launch time.
        SharedPreferences prefs = context.getSharedPreferences("apprater103", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void disablePrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater103", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Other keys in the file are left untouched.
        editor.putBoolean("dontshowagain103", true);
        editor.commit();
    }
}
