package com.dalroria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import copl.smartprep.R;

/**
 * Replaces the mock test list guide with the start guide, whose button only closes it.
 */
class ShowStartDialogListener implements View.OnClickListener {

	private final RelativeLayout layout;
	private final Context context;
	
	ShowStartDialogListener(RelativeLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
		
		
	}
	
	@Override
	public void onClick(View v) {
				
		// Disabling the button keeps a repeat tap from dismissing again and opening a second start
		// dialog.
		layout.setEnabled(false);
		
		MockTestListPrompt.mockTestListDialog.dismiss();
		// Kept in MockTestListPrompt.startDialog, where DismissStartDialogListener finds it.
		MockTestListPrompt.startDialog = new Dialog(context);
		MockTestListPrompt.startDialog.setCancelable(true);
		MockTestListPrompt.startDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MockTestListPrompt.startDialog.setContentView(R.layout.demo_mocktestlist_start);

		final Window window = MockTestListPrompt.startDialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);
		
		final RelativeLayout btnDemoHide = (RelativeLayout)MockTestListPrompt.startDialog.findViewById(R.id.test);
		btnDemoHide.setOnClickListener(new DismissStartDialogListener(this, btnDemoHide));
		
		MockTestListPrompt.startDialog.show();
			
	}

}
