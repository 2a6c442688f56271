/*
 * On each click, builds and shows a fresh feedback dialog from the activity_practice_feedback
 * layout and stores it in ViewAnswer.feedbackDialog. The status, cancel and submit listeners wired
 * here all look up their views through that field.
 */
package com.dalroria.practice.test;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import copl.smartprep.R;

class FeedbackDialogListener implements View.OnClickListener {

	final ViewAnswer answer;

	FeedbackDialogListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		// A new Dialog is created per click, so choices made in an earlier dialog are not carried
		// over.
		this.answer.feedbackDialog = new Dialog(this.answer);
		this.answer.feedbackDialog.setContentView(R.layout.activity_practice_feedback);
		this.answer.feedbackDialog.setTitle("Question Feedback");
		this.answer.feedbackDialog.setCancelable(true);
		RadioGroup rg = (RadioGroup) this.answer.feedbackDialog.findViewById(R.id.question_status);
		RadioGroup rg2 = (RadioGroup) this.answer.feedbackDialog.findViewById(R.id.select_btn);

		Button submit_feedback = (Button) this.answer.feedbackDialog.findViewById(R.id.submit_btn);
		Button cancel_feedback = (Button) this.answer.feedbackDialog.findViewById(R.id.cancel_dialog);
		// rg is the status group and rg2 the follow-up group; the status listener clears rg2
		// whenever the status moves away from "Needs Improvement".
		rg.setOnCheckedChangeListener(new FeedbackStatusListener(this, rg2));

		cancel_feedback.setOnClickListener(new FeedbackCancelListener(this));

		submit_feedback.setOnClickListener(new FeedbackSubmitListener(this, rg, rg2));
		this.answer.feedbackDialog.show();
	}

}
