/*
 * Manages stored state for the preferences file apprater109: clearPreferences deletes all its keys
 * and suppress sets dontshowagain109 to true. Nothing here reads the file or shows a dialog.
 */
package com.dalroria.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingPreferences {

    public static void clearPreferences( Context mContext ) {
        final String APP_RATER109 = "apprater109";
        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER109, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void suppress( Context mContext ) {
        final String APP_RATER109 = "apprater109";
        final String DONT_SHOW_AGAIN109 = "dontshowagain109";

        SharedPreferences prefs = mContext.getSharedPreferences( APP_RATER109, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        // set the flag to true in shared preferences
        editor.putBoolean( DONT_SHOW_AGAIN109, true );
        // commit writes synchronously, so the flag is stored by the time this method returns.
        editor.commit();
    }

}
