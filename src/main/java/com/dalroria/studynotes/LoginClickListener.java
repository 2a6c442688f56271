/*
 * Opens the Login screen from RequestTask's error dialog, using the task's drawer activity to
 * start it; CLEAR_TOP finishes any activities above an existing Login.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;

class LoginClickListener implements DialogInterface.OnClickListener {
	final RequestTask task;

	LoginClickListener(final RequestTask task) {
		this.task = task;
	}

	final public void onClick(DialogInterface dialog, int id) {
		Intent i = new Intent(task.activity, Login.class);

		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		task.activity.startActivity(i);
	}
}
