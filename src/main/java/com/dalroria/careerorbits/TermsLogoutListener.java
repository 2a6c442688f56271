/*
 * Dialog button handler on TermsCondition that logs the user out with the same steps
 * BackLogoutListener runs from the dashboard.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.util.JsonStore;

class TermsLogoutListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent Class calling the current class
	 */
	final TermsCondition owner;
	
	TermsLogoutListener(TermsCondition parent) {
		owner = parent;
	}
	
	/**
	 * The token is cleared before Login opens, so no session carries over. CLEAR_TOP removes
	 * activities above an existing Login.
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		(new JsonStore()).putString("token", null);
		// owner is the Context of the Login intent and also the activity that starts it. The
		// dialog itself is not cancelled here.
		Intent intent = new Intent(owner, Login.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
	}

}
