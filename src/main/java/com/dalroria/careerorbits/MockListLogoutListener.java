/*
 * Logout handler that writes a null token into a new JsonStore and then starts Login with
 * FLAG_ACTIVITY_CLEAR_TOP. If a Login instance already exists in the task, that flag finishes the
 * activities above it.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.util.JsonStore;

class MockListLogoutListener implements DialogInterface.OnClickListener {
	final MockListAcitvity activity;
	MockListLogoutListener(MockListAcitvity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		final JsonStore source = new JsonStore();
		source.putString("token", null);
		Intent intent =new Intent(activity,Login.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
