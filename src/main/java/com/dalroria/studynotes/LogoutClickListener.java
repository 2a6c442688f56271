/*
 * Logout button handler: it clears the stored token, then opens the login screen from the chapter
 * screen.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;
import com.dalroria.util.JsonStore;

class LogoutClickListener implements DialogInterface.OnClickListener  
{
	final StudyNotesChapter ctx;

	LogoutClickListener(StudyNotesChapter studyNotesChapter)
	{
		this.ctx = studyNotesChapter;
	}

	public void onClick(final DialogInterface dialog, final int id)
	{
		JsonStore js = new JsonStore();
		js.putString("token", null);
		final Intent intent = new Intent(this.ctx, Login.class);
		// CLEAR_TOP finishes the activities above an existing Login in the task, so going back
		// does not return to the chapter screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.ctx.startActivity(intent);
	}
}
