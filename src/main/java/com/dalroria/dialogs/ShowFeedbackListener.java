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
 * Third step. It replaces the solution guide with the feedback guide and wires the new button to
 * the final step.
 */
class ShowFeedbackListener implements View.OnClickListener {

	final ShowSolutionListener parent;
	private final Context context;
	private final RelativeLayout layout;
	
	ShowFeedbackListener(ShowSolutionListener parent, RelativeLayout layout, Context context) {
		this.parent = parent;
		this.layout = layout;
		this.context = context;
		
		
	}
	
	@Override
	public void onClick(View v) {
				
		// Stops a second tap from creating a further feedback dialog.
		layout.setEnabled(false);
		
		ViewAnswerHintPrompt.solutionDialog.dismiss();
		// Kept in the static field that ShowNextListener dismisses. A new dialog here overwrites
		// any earlier one.
		ViewAnswerHintPrompt.feedbackDialog = new Dialog(context);
		ViewAnswerHintPrompt.feedbackDialog.setCancelable(true);
		ViewAnswerHintPrompt.feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewAnswerHintPrompt.feedbackDialog.setContentView(R.layout.demo_viewanswer_feedback);

		final Window window = ViewAnswerHintPrompt.feedbackDialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);
		
		final RelativeLayout btnDemoHide = (RelativeLayout)ViewAnswerHintPrompt.feedbackDialog.findViewById(R.id.test);
		btnDemoHide.setOnClickListener(new ShowNextListener(this, btnDemoHide, context));
		
		ViewAnswerHintPrompt.feedbackDialog.show();		
	}

}
