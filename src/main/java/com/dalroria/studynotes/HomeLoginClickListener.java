/*
 * Sends the user to the Login screen from HomeRequestTask's error dialog, using the note
 * fragment's shared context.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;

class HomeLoginClickListener implements DialogInterface.OnClickListener {
	final HomeRequestTask task;

	HomeLoginClickListener(final HomeRequestTask task) {
		this.task = task;
	}

	final public void onClick(DialogInterface dialog, int id) {
		Intent i = new Intent(HomeFragment.context, Login.class);

		// CLEAR_TOP finishes the activities above an existing Login instance instead of stacking
		// another one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		HomeFragment.context.startActivity(i);
	}
}
