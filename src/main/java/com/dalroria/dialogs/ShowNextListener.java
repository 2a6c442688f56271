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
 * Fourth step when study notes are off. It swaps the feedback guide for the last guide, whose
 * button only closes it.
 */
class ShowNextListener implements View.OnClickListener {

	final ShowFeedbackListener parent;
	private final RelativeLayout layout;
	private final Context context;
	
	ShowNextListener(ShowFeedbackListener parent, RelativeLayout layout, Context context) {
		this.parent = parent;
		this.layout = layout;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
				
		// Disabling the button keeps a repeat tap from opening a second last-step dialog.
		layout.setEnabled(false);
		
		ViewAnswerHintPrompt.feedbackDialog.dismiss();
		ViewAnswerHintPrompt.nextDialog = new Dialog(context);
		ViewAnswerHintPrompt.nextDialog.setCancelable(true);
		ViewAnswerHintPrompt.nextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewAnswerHintPrompt.nextDialog.setContentView(R.layout.demo_viewanswer_next);

		final Window window = ViewAnswerHintPrompt.nextDialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);
		
		final RelativeLayout btnDemoHide = (RelativeLayout)ViewAnswerHintPrompt.nextDialog.findViewById(R.id.test);
		btnDemoHide.setOnClickListener(new DismissNextListener(this, btnDemoHide));
		
		ViewAnswerHintPrompt.nextDialog.show();
			
	}

}
