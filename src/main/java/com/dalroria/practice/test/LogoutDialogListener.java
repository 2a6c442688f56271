/*
 * Ends the session from the instruction screen and starts Login with the instruction activity as
 * the context.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;
import com.dalroria.util.JsonStore;

/**
 * Logout confirmation handler.
 */
class LogoutDialogListener implements DialogInterface.OnClickListener{

    final PracticeInstruction instruction;

    LogoutDialogListener(PracticeInstruction instruction) {
        this.instruction = instruction;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        JsonStore lo = new JsonStore();
        // Stores null under "token" before moving to Login.
        lo.putString("token", null);
        Intent i = new Intent(this.instruction, Login.class);
        // CLEAR_TOP makes an existing Login instance in this task the top screen and closes every
        // screen above it; without one, a new Login is simply started on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.instruction.startActivity(i);
    }
}
