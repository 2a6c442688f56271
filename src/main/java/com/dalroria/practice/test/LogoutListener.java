/*
 * On a dialog click, stores a null token through JsonStore and opens the Login activity with
 * FLAG_ACTIVITY_CLEAR_TOP, so if Login is already in the back stack, the activities above it are
 * closed.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;
import com.dalroria.util.JsonStore;

class LogoutListener implements DialogInterface.OnClickListener{

    final ViewAnswer answer;

    LogoutListener(ViewAnswer answer) {
        this.answer = answer;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        JsonStore lo = new JsonStore();
        lo.putString("token", null);
        Intent i = new Intent(this.answer, Login.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.answer.startActivity(i);
    }
}
