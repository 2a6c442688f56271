/*
 * Shows the mock test list dialog and records in the preferences file apprater107 that it was
 * shown. showIfDue counts checks and stamps the first-check time while dontshowagain107 is unset,
 * then showDialog displays a cancelable full-window dialog from demo_mocktestlist_sub and sets the
 * flag through the same editor. Its button is handed to a ShowStartDialogListener with the
 * caller's context. suppress sets the flag without a dialog; clearPreferences removes every key so
 * the dialog is offered again.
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

public class MockTestListPrompt {

    /**
     * Set by showDialog before show; it stays null until the first dialog is built.
     */
    public static Dialog mockTestListDialog = null;
    public static Dialog startDialog = null;

    /**
     * Trace on a fresh install: count goes from 0 to 1, the first-check time from 0 to now, the
     * dialog appears and the flag is saved; later calls stop at the flag check.
     */
    public static void showIfDue( Context mContext ) {
        // launch_count counts the checks made while dontshowagain is not set
        final String LAUNCH_COUNT107 = "launch_count107";
        final String APP_RATER107 = "apprater107";
        // date_firstlaunch is the time of the first check
        final String DATE_FIRSTLAUNCH107 = "date_firstlaunch107";
        final String DONT_SHOW_AGAIN107 = "dontshowagain107";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER107, Context.MODE_PRIVATE );
        if( !prefs.getBoolean( DONT_SHOW_AGAIN107, false ) ) {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment the launch counter on each check
            long launch_count = prefs.getLong( LAUNCH_COUNT107, 0 ) + 1;
            editor.putLong( LAUNCH_COUNT107, launch_count );

            // Record the time of the first check
            Long date_firstLaunch = prefs.getLong( DATE_FIRSTLAUNCH107, 0 );
            // getLong returns 0 for a missing key, so 0 means no first check is stored.
            if( date_firstLaunch == 0 ) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong( DATE_FIRSTLAUNCH107, date_firstLaunch );
            }

            // Thresholds are zero, so the dialog shows on the first check
            if( ( launch_count >= 0 && System.currentTimeMillis() >= date_firstLaunch + (0) ) ) {
                showDialog( mContext, editor );
            }

            // Saves the count and time even when showDialog did not reach its own commit.
            editor.commit();
        }
    }

    public static void showDialog( Context mContext, final SharedPreferences.Editor editor ) {
        final String DONT_SHOW_AGAIN107 = "dontshowagain107";
        if( editor != null ) {
            try {
                mockTestListDialog = new Dialog( mContext );
                // Cancelable, so back closes it without running the button's listener.
                mockTestListDialog.setCancelable( true );
                // Requested before setContentView, as Android refuses window features once content
                // exists.
                mockTestListDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                mockTestListDialog.setContentView( R.layout.demo_mocktestlist_sub );
                Window window = mockTestListDialog.getWindow();
                window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
                window.setGravity( Gravity.CENTER );
                // Needs a RelativeLayout with id test; a missing one throws on the next line and
                // the catch skips show and the flag.
                RelativeLayout button = mockTestListDialog.findViewById( R.id.test );
                button.setOnClickListener( new ShowStartDialogListener( button, mContext ) );
                mockTestListDialog.show();
                // set the flag to true in shared preferences
                editor.putBoolean( DONT_SHOW_AGAIN107, true );
                editor.commit();
            } catch (Exception ex) {
            }
        }
    }

    public static void clearPreferences( Context mContext ) {
        final String APP_RATER107 = "apprater107";
        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER107, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void suppress( Context mContext ) {
        final String APP_RATER107 = "apprater107";
        final String DONT_SHOW_AGAIN107 = "dontshowagain107";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER107, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        // set the flag to true in shared preferences
        editor.putBoolean( DONT_SHOW_AGAIN107, true );
        editor.commit();
    }

}
