/*
 * Dialog button handler for MockListAcitvity that only cancels the dialog; the activity reference
 * is not read.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class MockListCancelListener implements DialogInterface.OnClickListener {
	final MockListAcitvity activity;
	MockListCancelListener(MockListAcitvity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
