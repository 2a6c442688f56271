/*
 * Runs a seven-dialog mock test walkthrough and records in the preferences file apprater110 that
 * it started. showIfDue counts checks and stamps the first-check time while dontshowagain110 is
 * unset, then showDialog shows the timer dialog and sets the flag. Taps then pass through a
 * listener chain: timer, question list, mark review, skip, reset, saved and submit, with
 * MockTestFinalListener closing the submit dialog. The static fields are the shared state: each
 * listener dismisses the previous dialog through its field and fills the next one before showing
 * it.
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

public class MockTestPrompt {

    /**
     * Filled by showDialog and read by MockTestStartListener to dismiss the timer step.
     */
    public static Dialog testTimerDialog = null;
    /**
     * The remaining slots stay null until the user reaches that step; the listener opening a step
     * writes its slot and the following listener dismisses through it.
     */
    public static Dialog testQuestionListDialog = null;
    public static Dialog testMarkReviewDialog = null;
    public static Dialog testSkipDialog = null;
    public static Dialog testResetDialog = null;
    public static Dialog testSavedDialog = null;
    public static Dialog testSubmitDialog = null;


    public static void showIfDue( Context mContext ) {
        // launch_count counts the checks made while dontshowagain is not set
        final String LAUNCH_COUNT110 = "launch_count110";
        final String APP_RATER110 = "apprater110";
        // date_firstlaunch is the time of the first check
        final String DATE_FIRSTLAUNCH110 = "date_firstlaunch110";
        final String DONT_SHOW_AGAIN110 = "dontshowagain110";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER110, Context.MODE_PRIVATE );
        if( !prefs.getBoolean( DONT_SHOW_AGAIN110, false ) ) {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment the launch counter on each check
            long launch_count = prefs.getLong( LAUNCH_COUNT110, 0 ) + 1;
            editor.putLong( LAUNCH_COUNT110, launch_count );

            // Record the time of the first check
            Long date_firstLaunch = prefs.getLong( DATE_FIRSTLAUNCH110, 0 );
            // Zero is getLong's default for an absent key, so it signals no first check yet.
            if( date_firstLaunch == 0 ) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong( DATE_FIRSTLAUNCH110, date_firstLaunch );
            }

            // Thresholds are zero, so the dialog shows on the first check
            if( ( launch_count >= 0 && System.currentTimeMillis() >= date_firstLaunch + (0) ) ) {
                // Passing the editor lets showDialog's commit save the count and time with the
                // flag.
                showDialog( mContext, editor );
            }

            // Persists count and time even if showDialog's commit was not reached.
            editor.commit();
        }
    }

    public static void showDialog( Context mContext, final SharedPreferences.Editor editor ) {
        final String DONT_SHOW_AGAIN110 = "dontshowagain110";
        if( editor != null ) {
            try {
                testTimerDialog = new Dialog( mContext );
                // Cancelable, so back closes the timer dialog without starting the chain.
                testTimerDialog.setCancelable( true );
                testTimerDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                testTimerDialog.setContentView( R.layout.demo_mock_test_timer );
                Window window = testTimerDialog.getWindow();
                window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
                window.setGravity( Gravity.CENTER );
                // demo_mock_test_timer must hold a RelativeLayout with id test; without it the
                // next line throws and the catch skips the flag.
                RelativeLayout button = testTimerDialog.findViewById( R.id.test );
                button.setOnClickListener( new MockTestStartListener( button, mContext ) );
                testTimerDialog.show();

                // set the flag to true in shared preferences
                editor.putBoolean( DONT_SHOW_AGAIN110, true );
                editor.commit();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Removes all keys in apprater110, letting showIfDue start the walkthrough again.
     */
    public static void clearPreferences( Context mContext ) {
        final String APP_RATER110 = "apprater110";
        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER110, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Marks the walkthrough as started without showing the timer dialog.
     */
    public static void suppress( Context mContext ) {
        final String APP_RATER110 = "apprater110";
        final String DONT_SHOW_AGAIN110 = "dontshowagain110";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER110, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        // set the flag to true in shared preferences
        editor.putBoolean( DONT_SHOW_AGAIN110, true );
        editor.commit();
    }

}
