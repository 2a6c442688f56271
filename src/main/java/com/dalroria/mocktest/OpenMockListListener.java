/*
 * Cancels the clicked dialog, then starts MockListAcitvity through the static context on
 * MockQuestions rather than through the stored questions field. That static context must be set
 * before this button is clicked.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.MockListAcitvity;

/**
 * OnClick Listener for Mock list open button click
 *
 */
class OpenMockListListener implements
		android.content.DialogInterface.OnClickListener {

	OpenMockListListener(MockQuestions mockQuestions) {
		this.questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(MockQuestions._context,
				MockListAcitvity.class);
		MockQuestions._context.startActivity(intent);
	}

}
