/*
 * Runs a five-dialog mock evaluation walkthrough and records in the preferences file apprater111
 * that it ran. showIfDue counts checks and stamps the first-check time while dontshowagain111 is
 * unset, then showDialog shows the start dialog and sets that flag. From there taps hand off
 * through a listener chain: start, question list, hint, solution, next, with MockEvalFinalListener
 * closing the last. The static fields are the shared state; each listener dismisses the previous
 * dialog through its field and fills the next one.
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

public class MockEvalPrompt {

    /**
     * Written by showDialog and read by MockEvalStartListener to dismiss the start dialog.
     */
    public static Dialog evalStartDialog = null;
    /**
     * The later slots are filled by the listener that opens each step and read by the one after
     * it; they stay null until a user reaches that step.
     */
    public static Dialog evalQuestionListDialog = null;
    public static Dialog evalHintDialog = null;
    public static Dialog evalSolutionDialog = null;
    public static Dialog evalNextDialog = null;


    public static void showIfDue( Context mContext ) {
        // launch_count counts the checks made while dontshowagain is not set
        final String LAUNCH_COUNT111 = "launch_count111";
        final String APP_RATER111 = "apprater111";
        // date_firstlaunch is the time of the first check
        final String DATE_FIRSTLAUNCH111 = "date_firstlaunch111";
        final String DONT_SHOW_AGAIN111 = "dontshowagain111";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER111, Context.MODE_PRIVATE );
        if( !prefs.getBoolean( DONT_SHOW_AGAIN111, false ) ) {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment the launch counter on each check
            long launch_count = prefs.getLong( LAUNCH_COUNT111, 0 ) + 1;
            editor.putLong( LAUNCH_COUNT111, launch_count );

            // Record the time of the first check
            Long date_firstLaunch = prefs.getLong( DATE_FIRSTLAUNCH111, 0 );
            // 0 is getLong's default for a missing key, so it marks a first check.
            if( date_firstLaunch == 0 ) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong( DATE_FIRSTLAUNCH111, date_firstLaunch );
            }

            // Thresholds are zero, so the dialog shows on the first check
            if( ( launch_count >= 0 && System.currentTimeMillis() >= date_firstLaunch + (0) ) ) {
                // The editor is shared so showDialog's commit also saves the count and time.
                showDialog( mContext, editor );
            }

            // Saves the count and time even when showDialog's commit was not reached.
            editor.commit();
        }
    }

    public static void showDialog( Context mContext, final SharedPreferences.Editor editor ) {
        final String DONT_SHOW_AGAIN111 = "dontshowagain111";
        if( editor != null ) {
            try {
                evalStartDialog = new Dialog( mContext );
                // Cancelable, so back closes the start dialog and no listener advances the
                // walkthrough.
                evalStartDialog.setCancelable( true );
                // Must precede setContentView, as Android refuses window features once content is
                // set.
                evalStartDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                evalStartDialog.setContentView( R.layout.demo_mock_eval_start );
                Window window = evalStartDialog.getWindow();
                window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
                window.setGravity( Gravity.CENTER );
                // The layout must hold a RelativeLayout with id test; otherwise the next line
                // throws and the catch skips the flag.
                RelativeLayout button = evalStartDialog.findViewById( R.id.test );
                button.setOnClickListener( new MockEvalStartListener( button, mContext ) );
                evalStartDialog.show();

                // set the flag to true in shared preferences
                editor.putBoolean( DONT_SHOW_AGAIN111, true );
                editor.commit();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Deletes all keys in apprater111 so showIfDue offers the walkthrough again.
     */
    public static void clearPreferences( Context mContext ) {
        final String APP_RATER111 = "apprater111";
        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER111, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Marks the walkthrough as shown without starting it.
     */
    public static void suppress( Context mContext ) {
        final String APP_RATER111 = "apprater111";
        final String DONT_SHOW_AGAIN111 = "dontshowagain111";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER111, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        // set the flag to true in shared preferences
        editor.putBoolean( DONT_SHOW_AGAIN111, true );
        editor.commit();
    }

}
