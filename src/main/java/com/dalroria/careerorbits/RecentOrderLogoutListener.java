/*
 * On click, clears the stored "token" value and starts Login with FLAG_ACTIVITY_CLEAR_TOP from the
 * RecentOrder activity. The clicked dialog itself is not cancelled here.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.util.JsonStore;

class RecentOrderLogoutListener implements DialogInterface.OnClickListener {

	/**
	 * This is the parent Activity calling this class
	 */
	final RecentOrder owner;

	RecentOrderLogoutListener(RecentOrder parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		(new JsonStore()).putString("token", null);
		Intent intent = new Intent(owner, Login.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
	}

}
