package com.dalroria.dialogs;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Ends the view-answer guide by closing the last dialog; nothing further opens.
 */
class DismissNextListener implements View.OnClickListener {

	final ShowNextListener parent;
	private final RelativeLayout layout;
	
	DismissNextListener(ShowNextListener parent, RelativeLayout layout) {
		this.parent = parent;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
				
		layout.setEnabled(false);
		
		ViewAnswerHintPrompt.nextDialog.dismiss();
		
	}

}
