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
 * Second step when study notes are on. It shows the same solution layout as ShowSolutionListener,
 * but its button leads to the study-notes guide instead of feedback.
 */
class ShowSolutionFromHintListener implements View.OnClickListener {

	private final RelativeLayout layout; 
	private final Context context;
	
	ShowSolutionFromHintListener(RelativeLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
		
		
	}
	
	@Override
	public void onClick(View v) {
				
		layout.setEnabled(false);
		
		ViewAnswerHintPrompt.hintDialog.dismiss();
		// Reuses the static solutionDialog field, which ShowStudyNotesListener dismisses next.
		ViewAnswerHintPrompt.solutionDialog = new Dialog(context);
		ViewAnswerHintPrompt.solutionDialog.setCancelable(true);
		ViewAnswerHintPrompt.solutionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewAnswerHintPrompt.solutionDialog.setContentView(R.layout.demo_viewanswer_solution);

		final Window window = ViewAnswerHintPrompt.solutionDialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);
		
		final RelativeLayout btnDemoHide = (RelativeLayout)ViewAnswerHintPrompt.solutionDialog.findViewById(R.id.test);
		btnDemoHide.setOnClickListener(new ShowStudyNotesListener(this, btnDemoHide, context));
		
		ViewAnswerHintPrompt.solutionDialog.show();		
	}

}
