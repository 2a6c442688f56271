/*
 * Shows a one-time practice walkthrough dialog and keeps its state in a private shared preferences
 * file. launchAndShow checks the flag, then queues a launch count and a first-launch time on one
 * editor. It passes that editor to showPrompt. showPrompt builds either the skip dialog or the
 * study dialog, hands the tap target to the next step's listener, and sets the flag on the same
 * editor. The built dialogs live in static fields that outlive the call. resetPrefs wipes the file
 * so the flow can run again, and disablePrompt sets the flag without showing anything.
 */
package com.dalroria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalroria.util.SessionStore;

import copl.smartprep.R;

/**
 * One-time practice walkthrough kept in the private "apprater102" preferences. Once
 * "dontshowagain102" is set, it never shows again.
 */
public class PracticeQuestionPrompt {

    /**
     * Static so that each listener class can dismiss the dialog of the step before it.
     */
    public static Dialog skipDialog;
    /**
     * This class never assigns this field; showPrompt creates only skipDialog and studyDialog.
     */
    public static Dialog submitDialog;

    /**
     * Set only on the path where enStudynotes is non-zero. It keeps the last dialog built, even
     * after that dialog is dismissed.
     */
    public static Dialog studyDialog;

    /**
     * Counts launches and records the first-launch time. As written, the prompt shows on the first
     * call that finds the flag unset.
     */
    public static void launchAndShow(Context context) {
        // Each prompt class uses its own preferences file and key suffix, so resetting or
        // disabling one leaves the others untouched.
        SharedPreferences prefs = context.getSharedPreferences("apprater102", Context.MODE_PRIVATE);
        // Returns before an editor is created, so once the flag is set nothing is written, not
        // even the launch count.
        if (prefs.getBoolean("dontshowagain102", false)) {
            return;
        }
        // All writes of this call go through this one editor. showPrompt commits through it too,
        // so the count, timestamp and flag are saved together.
        SharedPreferences.Editor editor = prefs.edit();
        // A missing count reads as 0, so the first launch stores 1.
        long launch_count = prefs.getLong("launch_count102", 0) + 1;
        editor.putLong("launch_count102", launch_count);
        Long date_firstLaunch = prefs.getLong("date_firstlaunch102", 0);
        // 0 means no time is recorded yet. The first call stamps the current time, and later calls
        // keep it.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch102", date_firstLaunch);
        }
        if (launch_count >= 0) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (0)) {
                // Example: on a fresh install the first call stores launch_count102 = 1, stamps
                // the time and shows the dialog in that same call.
                showPrompt(context, editor);
            }
        }
        // Saves the count and timestamp. The flag set in showPrompt goes through the same editor.
        editor.commit();
    }

    /**
     * Picks the chain by the "enStudynotes" value. 0 goes straight to skip and then submit; any
     * other value starts at study, then skip, then submit. A null editor shows nothing.
     */
    public static void showPrompt(Context mContext, final SharedPreferences.Editor editor) {
        // Any exception while building or showing a dialog is swallowed. The flag then stays
        // unset, but launchAndShow still commits the count and timestamp.
        try {
            // A new SessionStore is made on every call, so the branch depends only on the value
            // read at this moment.
            SessionStore sessionStore = new SessionStore();

            int moduleStudynotes = sessionStore.getInt("enStudynotes");
            sessionStore.getInt("enSolution");

            // Example: an enStudynotes value of 0 opens demo_practice_skip, while 1 or any other
            // value opens demo_practice_study.
            if (moduleStudynotes == 0) {
                if (editor != null) {
                    skipDialog = new Dialog(mContext);
                    skipDialog.setCancelable(true);
                    skipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    skipDialog.setContentView(R.layout.demo_practice_skip);
                    Window window = skipDialog.getWindow();
                    // A full-screen window with a transparent background lets the layout's own
                    // overlay draw over the screen behind it.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.CENTER);
                    LinearLayout show = skipDialog.findViewById(R.id.pr1);
                    // pr1 is hidden only on this path. The skip dialog opened from the study
                    // dialog leaves pr1 as the layout defines it.
                    show.setVisibility(View.GONE);
                    RelativeLayout skip = skipDialog.findViewById(R.id.test);
                    // The listener gets only the tap target and the context; moving to the next
                    // step is up to it.
                    skip.setOnClickListener(new PracticeSkipOpenListener(skip, mContext));
                    skipDialog.show();
                    // Set only after show() returns, so the walkthrough is marked done once it has
                    // appeared.
                    editor.putBoolean("dontshowagain102", true);
                    // This commit also writes the launch count and timestamp that launchAndShow
                    // already queued on this editor.
                    editor.commit();
                }
            }
            else{
                if (editor != null) {
                    studyDialog = new Dialog(mContext);
                    studyDialog.setCancelable(true);
                    studyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    studyDialog.setContentView(R.layout.demo_practice_study);
                    Window window = studyDialog.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.CENTER);
                    final RelativeLayout practice = studyDialog.findViewById(R.id.test);
                    // Tapping here starts the chain that begins with study.
                    practice.setOnClickListener(new PracticeStudyOpenListener(practice, mContext));
                    studyDialog.show();
                    editor.putBoolean("dontshowagain102", true);
                    editor.commit();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears every key, so the next launchAndShow counts from 1 and shows the walkthrough again.
     */
    public static void resetPrefs(Context context) {
        // Uses the same file name as launchAndShow, so clear() also drops the launch count and the
        // first-launch time.
        SharedPreferences prefs = context.getSharedPreferences("apprater102", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Marks the walkthrough as shown without displaying it.
     */
    public static void disablePrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater102", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The count and timestamp stay as they are; only the flag changes.
        editor.putBoolean("dontshowagain102", true);
        editor.commit();
    }
}
