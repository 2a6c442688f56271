/*
 * Handles Yes on the logout confirmation. It passes null as the "token" value to JsonStore, then
 * starts Login with CLEAR_TOP, which finishes activities above an existing Login instance in the
 * task.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;
import com.dalroria.util.JsonStore;

class LogoutConfirmListener implements
		DialogInterface.OnClickListener {

	final StudyNotesDrawer instance;

	LogoutConfirmListener(StudyNotesDrawer studyNotesDrawer) {
		this.instance=studyNotesDrawer;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		JsonStore sStore = new JsonStore();
		sStore.putString("token", null);
		Intent intent=new Intent(instance,Login.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		instance.startActivity(intent);
	}
}
