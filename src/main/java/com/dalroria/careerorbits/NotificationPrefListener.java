/*
 * Handles a notification choice on the TestListDashboard. It cancels the clicked dialog and shows
 * a non-cancelable tutorial question, whose Yes and No buttons go to TutorialChoiceYesListener and
 * TutorialChoiceNoListener. It then commits notificationId under the "notification" key in the
 * owner's preferences.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class NotificationPrefListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent Activity calling this class
	 */
	final TestListDashboard owner;
	/**
	 * The value written to the "notification" preference when this button is clicked.
	 */
	private final int notificationId;
	
	NotificationPrefListener(TestListDashboard parent, int notificationId) {
		owner = parent;
		this.notificationId = notificationId;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setMessage("Do you want to see the tutorial.")
				.setCancelable(false)
				.setPositiveButton("Yes", new TutorialChoiceYesListener(this))
				.setNegativeButton("No", new TutorialChoiceNoListener(this));
		AlertDialog alert = builder.create();
		alert.show();

		SharedPreferences.Editor editor = owner.preferences.edit();
		editor.putInt("notification", notificationId);
		editor.commit();
	}
}
