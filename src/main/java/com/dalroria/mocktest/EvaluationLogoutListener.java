/*
 * Logs the user out from the evaluation screen when the dialog button is pressed: it clears the
 * stored token and starts the Login activity.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;
import com.dalroria.util.JsonStore;

class EvaluationLogoutListener implements DialogInterface.OnClickListener {
    final MockEvaluation activity;

    EvaluationLogoutListener(MockEvaluation activity) {
        this.activity = activity;
    }

    /**
     * The token is cleared before leaving, so Login starts without it. CLEAR_TOP closes any
     * activities above an existing Login instance.
     */
    public void onClick(DialogInterface dialog, int id) {
        new JsonStore().putString("token", null);
        
        Intent intentMainMain = new Intent(activity, Login.class);
        intentMainMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The current activity is not finished here. The back stack changes only through
        // CLEAR_TOP, and only when Login is already in it.
        activity.startActivity(intentMainMain);
    }
}
