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
 * Third step when study notes are on. It replaces the solution guide with the study-notes guide
 * and hands its button to ViewAnswerFeedbackListener.
 */
class ShowStudyNotesListener implements View.OnClickListener {

	final ShowSolutionFromHintListener parent;
	private final RelativeLayout layout;
	private final Context context;
	
	ShowStudyNotesListener(ShowSolutionFromHintListener parent, RelativeLayout layout, Context context) {
		this.parent = parent;
		this.layout = layout;
		this.context = context;
		
		
	}
	
	@Override
	public void onClick(View v) {
				
		// Disabled first so a repeated tap cannot open a second study-notes dialog.
		layout.setEnabled(false);
		
		ViewAnswerHintPrompt.solutionDialog.dismiss();
		// Stored statically so later steps can reach and close it.
		ViewAnswerHintPrompt.studyNotesDialog = new Dialog(context);
		ViewAnswerHintPrompt.studyNotesDialog.setCancelable(true);
		ViewAnswerHintPrompt.studyNotesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewAnswerHintPrompt.studyNotesDialog.setContentView(R.layout.demo_viewanswer_studynotes);

		final Window window = ViewAnswerHintPrompt.studyNotesDialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);
		
		final RelativeLayout btnDemoHide = (RelativeLayout)ViewAnswerHintPrompt.studyNotesDialog.findViewById(R.id.test);
		btnDemoHide.setOnClickListener(new ViewAnswerFeedbackListener(btnDemoHide, context));
		
		ViewAnswerHintPrompt.studyNotesDialog.show();		
	}

}
