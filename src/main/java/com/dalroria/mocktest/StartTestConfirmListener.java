/*
 * Handles a confirmed start. It launches PrepareMocktest with the mock id, name and template id
 * read from MockTestInstruction's static fields at click time, under the same extra keys that
 * MockDownloadTask uses when it opens MockQuestions.
 */
package com.dalroria.mocktest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * OnClick Listener for start test confirmation
 *
 */
class StartTestConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	StartTestConfirmListener(StartTestClickListener listener, Context context) {
		this.startClickListener = listener;
		this.context = context;
	}

	final StartTestClickListener startClickListener;
	private final Context context;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(context, PrepareMocktest.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra("mock_id", MockTestInstruction.mock_id);
		intent.putExtra("mock_name", MockTestInstruction.mock_name);
		intent.putExtra("template_id", MockTestInstruction.template_id);
		context.startActivity(intent);
	}

}
