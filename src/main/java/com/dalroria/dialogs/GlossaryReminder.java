/*
 * Shows the glossary layout as a reminder dialog, tracked apart from GlossaryPrompt in the
 * preferences file apprater112. showIfDue counts checks and stamps the first-check time while
 * dontshowagain112 is unset, then lets showDialog display a non-cancelable full-window dialog and
 * set that flag through the same editor. reminderDialog is static so GlossaryReminderListener can
 * dismiss it; suppress sets the flag without a dialog and clearPreferences deletes the file's keys
 * so the reminder can appear again.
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

public class GlossaryReminder {

    /**
     * Set by showDialog before show; GlossaryReminderListener reads it to dismiss, so it holds
     * whichever reminder was built last.
     */
    public static Dialog reminderDialog = null;

    /**
     * Because the keys end in 112, this state is independent of GlossaryPrompt's; showing one
     * leaves the other's flag unset.
     */
    public static void showIfDue( Context mContext ) {
        // launch_count counts the checks made while dontshowagain is not set
        final String LAUNCH_COUNT112 = "launch_count112";
        final String APP_RATER112 = "apprater112";
        // date_firstlaunch is the time of the first check
        final String DATE_FIRSTLAUNCH112 = "date_firstlaunch112";
        final String DONT_SHOW_AGAIN112 = "dontshowagain112";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER112, Context.MODE_PRIVATE );
        if( !prefs.getBoolean( DONT_SHOW_AGAIN112, false ) ) {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment the launch counter on each check
            long launch_count = prefs.getLong( LAUNCH_COUNT112, 0 ) + 1;
            editor.putLong( LAUNCH_COUNT112, launch_count );

            // Record the time of the first check
            Long date_firstLaunch = prefs.getLong( DATE_FIRSTLAUNCH112, 0 );
            // A stored 0 means no first check yet, since getLong returns its default for a missing
            // key.
            if( date_firstLaunch == 0 ) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong( DATE_FIRSTLAUNCH112, date_firstLaunch );
            }

            // Thresholds are zero, so the dialog shows on the first check
            if( ( launch_count >= 0 && System.currentTimeMillis() >= date_firstLaunch + (0) ) ) {
                showDialog( mContext, editor );
            }

            // Persists the count and time even if showDialog stopped before reaching its own
            // commit.
            editor.commit();
        }
    }

    public static void showDialog( Context mContext, final SharedPreferences.Editor editor ) {
        final String DONT_SHOW_AGAIN112 = "dontshowagain112";
        if( editor != null ) {
            try {
                reminderDialog = new Dialog( mContext );
                // Not cancelable, so back presses and outside taps leave it open until the button
                // is tapped.
                reminderDialog.setCancelable( false );
                reminderDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                // Uses the same demo_glossery layout as GlossaryPrompt; it must contain a
                // RelativeLayout with id test, or the listener line below throws and the catch
                // skips showing and the flag.
                reminderDialog.setContentView( R.layout.demo_glossery );
                Window window = reminderDialog.getWindow();
                window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
                window.setGravity( Gravity.CENTER );
                RelativeLayout button = reminderDialog.findViewById( R.id.test );
                button.setOnClickListener( new GlossaryReminderListener( button ) );
                reminderDialog.show();
                // set the flag to true in shared preferences
                editor.putBoolean( DONT_SHOW_AGAIN112, true );
                editor.commit();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Deletes every key in apprater112, so the next showIfDue restarts the count at 1 and shows
     * the reminder.
     */
    public static void clearPreferences( Context mContext ) {
        final String APP_RATER112 = "apprater112";
        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER112, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Records the reminder as shown without displaying it.
     */
    public static void suppress( Context mContext ) {
        final String APP_RATER112 = "apprater112";
        final String DONT_SHOW_AGAIN112 = "dontshowagain112";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER112, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        // set the flag to true in shared preferences
        editor.putBoolean( DONT_SHOW_AGAIN112, true );
        editor.commit();
    }

}
