/*
 * Logs the user out from a dialog button: it stores a null token through JsonStore, then starts
 * the Login activity from the instruction activity.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;
import com.dalroria.util.JsonStore;

/**
 * OnClick Listener for logout button click
 *
 */
class LogoutListener implements DialogInterface.OnClickListener {

	LogoutListener(MockTestInstruction mockInstruction) {
		this.instruction = mockInstruction;
	}

	final MockTestInstruction instruction;

	public void onClick(DialogInterface dialog, int id) {
		new JsonStore().putString("token", null);
		Intent intent = new Intent(instruction, Login.class);
		// CLEAR_TOP removes the activities above an existing Login instance in the task instead of
		// stacking another Login on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		instruction.startActivity(intent);
	}
}
