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
 * Second step when study notes are off. It replaces the hint with the solution guide and wires the
 * new button to the feedback step.
 */
class ShowSolutionListener implements View.OnClickListener {

	private final RelativeLayout layout;
	private final Context context;
	
	ShowSolutionListener(RelativeLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
		
		
	}
	
	@Override
	public void onClick(View v) {
				
		// Disabled so a second tap cannot dismiss again or create another solution dialog.
		layout.setEnabled(false);
		
		ViewAnswerHintPrompt.hintDialog.dismiss();
		// Stored statically so ShowFeedbackListener can dismiss it.
		ViewAnswerHintPrompt.solutionDialog = new Dialog(context);
		ViewAnswerHintPrompt.solutionDialog.setCancelable(true);
		ViewAnswerHintPrompt.solutionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewAnswerHintPrompt.solutionDialog.setContentView(R.layout.demo_viewanswer_solution);

		final Window window = ViewAnswerHintPrompt.solutionDialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);
		
		final RelativeLayout btnDemoHide = (RelativeLayout)ViewAnswerHintPrompt.solutionDialog.findViewById(R.id.test);
		btnDemoHide.setOnClickListener(new ShowFeedbackListener(this, btnDemoHide, context));
		
		ViewAnswerHintPrompt.solutionDialog.show();		
	}

}
