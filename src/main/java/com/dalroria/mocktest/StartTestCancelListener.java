/*
 * "No" handler for the start-test confirmation built by StartTestClickListener. It cancels that
 * dialog, which leaves the user on the instruction screen with no test started.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick Listener for start test cancel confirmation
 *
 */
class StartTestCancelListener implements
		android.content.DialogInterface.OnClickListener {

	StartTestCancelListener(StartTestClickListener startClickListener) {
		this.startClickListener = startClickListener;
	}

	final StartTestClickListener startClickListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
