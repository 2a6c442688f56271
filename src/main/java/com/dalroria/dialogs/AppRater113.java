/*
 * Edits the private preferences file "apprater113": one method removes every key in it, the other
 * sets "dontshowagain113" to true. Both save with commit(), which writes synchronously and returns
 * a success flag that is ignored here.
 */
package com.dalroria.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppRater113 {

    public static void resetPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater113", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void disablePrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater113", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("dontshowagain113", true);
        editor.commit();
    }
}
