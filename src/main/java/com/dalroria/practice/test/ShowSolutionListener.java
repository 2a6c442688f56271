/*
 * Requests the solution for the current question and switches the screen to the answer area. The
 * search view is made visible first. With a connection, it may show the glossary prompt, clears
 * the old answer and posts qid and pid to "/json/practices/solution/". It then labels the toggle
 * "View Question", shows the solution refresh button, sets ref to 1 and hides the matrix answer
 * view. When offline, only the alert follows the search view change.
 */
package com.dalroria.practice.test;

import android.view.View;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

import com.dalroria.dialogs.GlossaryPrompt;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;

class ShowSolutionListener implements View.OnClickListener {

	final ViewAnswer answer;
	/**
	 * Only "1", compared case-insensitively, takes the first branch; any other value takes the
	 * second.
	 */
	private final String mode;

	ShowSolutionListener(ViewAnswer answer, String mode) {
		this.answer = answer;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		this.answer.searchView.setVisibility(View.VISIBLE);
		// Show Solution
		if (new ConnectivityChecker().isConnected(this.answer)) {
			GlossaryPrompt.showIfDue(this.answer);

			ErrorAwareRequest solutionRequest;
			// Mode "1" shows solutionToggle and raises it to the front, while the other mode hides
			// it; apart from that, both branches send the same request.
			if (this.mode.equalsIgnoreCase("1")) {
				// Clear the previous answer
				this.answer.clearAnswerView();

				this.answer.solutionToggle.setVisibility(View.VISIBLE);

				solutionRequest = new ErrorAwareRequest(this.answer);
				solutionRequest.params = new ArrayList<>();

				solutionRequest.params.add(new BasicNameValuePair("qid", ViewAnswer.question_id));
				solutionRequest.params.add(new BasicNameValuePair("pid", ViewAnswer.urlKey));
				solutionRequest.execute(new String[] { "/json/practices/solution/", "updateSolutionView", "post", "json",
						"com.dalroria.practice.test.ViewAnswer" });

				this.answer.questionToggle.setText("View Question");
				ViewAnswer.answer_view.setVisibility(1);
				this.answer.solutionToggle.bringToFront();
				this.answer.showRefreshButton("solution");
				// Set ref for Question Toggle
				ViewAnswer.ref = 1;
			} else {
				this.answer.clearAnswerView();

				this.answer.solutionToggle.setVisibility(View.GONE);
				solutionRequest = new ErrorAwareRequest(this.answer);
				solutionRequest.params = new ArrayList<>();
				solutionRequest.params.add(new BasicNameValuePair("qid", ViewAnswer.question_id));
				solutionRequest.params.add(new BasicNameValuePair("pid", ViewAnswer.urlKey));
				solutionRequest.execute(new String[] { "/json/practices/solution/", "updateSolutionView", "post", "json",
						"com.dalroria.practice.test.ViewAnswer" });

				this.answer.questionToggle.setText("View Question");

				ViewAnswer.answer_view.setVisibility(1);

				this.answer.showRefreshButton("solution");
				// Set ref for Question Toggle
				ViewAnswer.ref = 1;

			}
			// Runs in both modes, so the matrix answer starts hidden until
			// ToggleMatrixAnswerListener shows it.
			ViewAnswer.matrix_answer_view.setVisibility(View.INVISIBLE);

		} else {
			this.answer.dialogHelper.showAlert(this.answer, "Error", "Check Network Connection.", false);
		}
	}
}
