/*
 * Shows a glossary dialog and records in the private preferences file apprater114 that it was
 * shown. While dontshowagain114 is unset, showIfDue bumps a launch counter, stamps the first-check
 * time and hands its editor to showDialog, which shows a non-cancelable full-window dialog and
 * sets the flag. The dialog is kept in a static field for GlossaryPromptListener to dismiss;
 * suppress sets the flag directly and clearPreferences wipes the file.
 */
package com.dalroria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import copl.smartprep.R;

public class GlossaryPrompt {

    /**
     * Filled by showDialog before show and read by GlossaryPromptListener to dismiss, so it holds
     * whichever dialog was built last and stays null before the first one.
     */
    public static Dialog glossaryDialog = null;

    /**
     * Fresh install: count 0 becomes 1, first-check time 0 becomes now, the test passes and the
     * flag is stored, so the next call returns at the flag check without raising the count.
     */
    public static void showIfDue( Context mContext ) {
        // launch_count counts the checks made while dontshowagain is not set
        final String LAUNCH_COUNT114 = "launch_count114";
        final String APP_RATER114 = "apprater114";
        // date_firstlaunch is the time of the first check
        final String DATE_FIRSTLAUNCH114 = "date_firstlaunch114";
        final String DONT_SHOW_AGAIN114 = "dontshowagain114";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER114, Context.MODE_PRIVATE );
        if( !prefs.getBoolean( DONT_SHOW_AGAIN114, false ) ) {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment the launch counter on each check
            long launch_count = prefs.getLong( LAUNCH_COUNT114, 0 ) + 1;
            editor.putLong( LAUNCH_COUNT114, launch_count );

            // Record the time of the first check
            Long date_firstLaunch = prefs.getLong( DATE_FIRSTLAUNCH114, 0 );
            // getLong yields the default 0 for a missing key, so 0 marks that no first check is
            // stored yet.
            if( date_firstLaunch == 0 ) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong( DATE_FIRSTLAUNCH114, date_firstLaunch );
            }

            // Thresholds are zero, so the dialog shows on the first check
            if( ( launch_count >= 0 && System.currentTimeMillis() >= date_firstLaunch + (0) ) ) {
                // Sharing this editor lets showDialog's commit save the count and time along with
                // the flag.
                showDialog( mContext, editor );
            }

            // Saves the count and time even when showDialog returned before its own commit.
            editor.commit();
        }
    }

    public static void showDialog( Context mContext, final SharedPreferences.Editor editor ) {
        final String DONT_SHOW_AGAIN114 = "dontshowagain114";
        if( editor != null ) {
            try {
                glossaryDialog = new Dialog( mContext );
                // Back presses and outside taps cannot close it, so the button's listener is the
                // way out.
                glossaryDialog.setCancelable( false );
                // Must come before setContentView; Android rejects window feature requests once
                // content is added.
                glossaryDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                glossaryDialog.setContentView( R.layout.demo_glossery );
                Window window = glossaryDialog.getWindow();
                // Full-window size with a transparent background leaves the layout's own drawing
                // as the visible dialog.
                window.setLayout( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT );
                window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
                window.setGravity( Gravity.CENTER );
                // The layout needs a RelativeLayout with id test; without it the next line throws
                // and the catch skips both show and the flag.
                RelativeLayout button = glossaryDialog.findViewById( R.id.test );
                button.setOnClickListener( new GlossaryPromptListener( button ) );
                glossaryDialog.show();
                // set the flag to true in shared preferences
                editor.putBoolean( DONT_SHOW_AGAIN114, true );
                editor.commit();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Removing all keys, flag included, makes the next showIfDue act as on a fresh install,
     * restarting the count at 1.
     */
    public static void clearPreferences( Context mContext ) {
        final String APP_RATER114 = "apprater114";
        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER114, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void suppress( Context mContext ) {
        final String APP_RATER114 = "apprater114";
        final String DONT_SHOW_AGAIN114 = "dontshowagain114";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER114, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        // set the flag to true in shared preferences
        editor.putBoolean( DONT_SHOW_AGAIN114, true );
        editor.commit();
    }

}
