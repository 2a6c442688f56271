/*
 * Starts a one-time study-notes walkthrough and records in private preferences that it has run.
 * launchAndShow queues a launch count and a first-launch time on one editor and passes it to
 * showPrompt. showPrompt shows only the first dialog, subjectDialog, and sets the flag on that
 * editor. Any later step is driven by the listener on the first dialog's tap target. resetPrefs
 * clears the file so the walkthrough runs again, and disablePrompt sets the flag without showing
 * anything.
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
 * One-time study-notes walkthrough in three steps: subject, chapter, then go, each replacing the
 * last. The dialogs sit in static fields so the step listeners can dismiss them.
 */
public class StudyNotesChapterPrompt {
    public static Dialog subjectDialog;
    /**
     * This class never assigns this field; showPrompt creates only subjectDialog.
     */
    public static Dialog chapterDialog;
    public static Dialog goDialog;

    /**
     * The launch count and first-launch time go to "apprater106". The prompt shows on the first
     * call that finds "dontshowagain106" unset.
     */
    public static void launchAndShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater106", Context.MODE_PRIVATE);
        // Returns before any write once the flag is set.
        if (prefs.getBoolean("dontshowagain106", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // A missing count reads as 0, so a fresh install stores 1.
        long launch_count = prefs.getLong("launch_count106", 0) + 1;
        editor.putLong("launch_count106", launch_count);
        Long date_firstLaunch = prefs.getLong("date_firstlaunch106", 0);
        // 0 is read as not yet recorded, so the timestamp is written only once.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch106", date_firstLaunch);
        }
        if (launch_count >= 0) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (0)) {
                showPrompt(context, editor);
            }
        }
        // This commit is needed on the paths where showPrompt does not commit, such as when it
        // throws.
        editor.commit();
    }

    public static void showPrompt(Context mContext, final SharedPreferences.Editor editor) {
        // A null editor shows nothing and sets no flag.
        if (editor != null) {
            // Exceptions are swallowed, so a failed layout or view lookup shows nothing and leaves
            // the flag unset.
            try {
                subjectDialog = new Dialog(mContext);
                subjectDialog.setCancelable(true);
                subjectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                subjectDialog.setContentView(R.layout.demo_select_studynotes_subject);
                Window window = subjectDialog.getWindow();
                // A full-screen, transparent window lets the layout itself decide what covers the
                // screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                RelativeLayout next = subjectDialog.findViewById(R.id.test);
                // What a tap does is left to the listener, which receives the tap target and the
                // context.
                next.setOnClickListener(new StudyNotesSubjectOpenListener(next, mContext));
                subjectDialog.show();
                // Reached only if show() returned. A failure before this point leaves the
                // walkthrough eligible on the next launch.
                editor.putBoolean("dontshowagain106", true);
                editor.commit();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears all keys so the walkthrough runs again.
     */
    public static void resetPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater106", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void disablePrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater106", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("dontshowagain106", true);
        editor.commit();
    }
}
