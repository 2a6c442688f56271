/*
 * Click handler for the instructions screen that opens the subject and chapter screen only when a
 * network connection is present, and otherwise shows a network error alert.
 */
package com.dalroria.practice.test;

import android.content.Intent;
import android.view.View;

import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;

class InstructionStartListener implements View.OnClickListener {

    final PracticeInstruction instruction;

    InstructionStartListener(PracticeInstruction instruction) {
        this.instruction = instruction;
    }

    @Override
    public void onClick(View v) {
        ConnectivityChecker conn = new ConnectivityChecker();
        // The instruction activity serves as the context both for the connection check and for
        // launching the next screen.
        if (conn.isConnected(instruction)) {
            Intent intentPic = new Intent(instruction,PracticeSubjectChapter.class);
            instruction.startActivity(intentPic);

        } else {
            new AlertHelper().showAlert(instruction, "Error", "Check Network Connection.", false);
        }
    }

}
