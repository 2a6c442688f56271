/*
 * Sends the user to Login when Ok is tapped on FetchTopicsTask's error-status dialog; CLEAR_TOP
 * removes activities above an existing Login in the task.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;

class LoginRedirectListener implements DialogInterface.OnClickListener {
	final FetchTopicsTask task;

	LoginRedirectListener(FetchTopicsTask fetchTopicsTask) {
		this.task = fetchTopicsTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Intent intent = new Intent(task.instance, Login.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		task.instance.startActivity(intent);
	}
}
