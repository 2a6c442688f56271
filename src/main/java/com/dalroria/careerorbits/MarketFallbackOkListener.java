/*
 * On OK in the update fallback dialog, clears the stored "token" value and starts Login through
 * the activity held by the parent MajorUpdateListener, then cancels the dialog.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.util.JsonStore;

class MarketFallbackOkListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent Class calling this class
	 */
	final MajorUpdateListener parent;	
	
	MarketFallbackOkListener(MajorUpdateListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		(new JsonStore()).putString("token", null);
		Intent intent = new Intent(parent.owner, Login.class);
		// CLEAR_TOP closes the activities above an existing Login in the task instead of stacking
		// a new Login on top of them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		parent.owner.startActivity(intent);
		dialog.cancel();
	}

}
