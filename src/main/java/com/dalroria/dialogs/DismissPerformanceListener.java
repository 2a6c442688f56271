package com.dalroria.dialogs;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes the performance guide. The button is disabled first so repeated taps do nothing.
 */
class DismissPerformanceListener implements View.OnClickListener {

	private final RelativeLayout layout;
	
	DismissPerformanceListener(RelativeLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
				
		layout.setEnabled(false);
		
		PerformancePrompt.performanceDialog.dismiss();
				
	}

}
