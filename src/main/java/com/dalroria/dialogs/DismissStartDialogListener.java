package com.dalroria.dialogs;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes the start guide held in MockTestListPrompt.startDialog. The button is disabled first so
 * repeat taps do nothing.
 */
class DismissStartDialogListener implements View.OnClickListener {

	final ShowStartDialogListener parent;
	private final RelativeLayout layout;
	
	DismissStartDialogListener(ShowStartDialogListener parent, RelativeLayout layout) {
		this.parent = parent;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
				
		layout.setEnabled(false);
		
		MockTestListPrompt.startDialog.dismiss();
		
	}

}
