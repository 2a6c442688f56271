/*
 * Validates the feedback dialog and posts it. A status must be chosen; a "Needs Improvement"
 * status also needs a follow-up choice, and the follow-ups "Question", "Answer" and "Hint" also
 * need non-empty text in user_data. Valid input is posted to "/json/practices/practicefeedback"
 * together with the question id and key from ViewAnswer's static fields. The dialog is dismissed
 * only after the request has been started.
 */
package com.dalroria.practice.test;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import copl.smartprep.R;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;

class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackDialogListener parent;
	private final RadioGroup rg;
	private final RadioGroup rg2;

	FeedbackSubmitListener(FeedbackDialogListener parent, RadioGroup rg, RadioGroup rg2) {
		this.parent = parent;
		this.rg = rg;
		this.rg2 = rg2;
	}

	@Override
	public void onClick(View v) {

		ErrorAwareRequest feedbackRequest;

		// getCheckedRadioButtonId returns -1 when nothing in the group is checked, and that value
		// drives every branch below.
		int selectedId = this.rg.getCheckedRadioButtonId();
		int selectedId2 = this.rg2.getCheckedRadioButtonId();

		// Stays empty unless a follow-up is checked; only in that case is it sent as need_imp.
		String option_selected2 = "";
		if (selectedId == -1) {
			new AlertHelper().showAlert(this.parent.answer, "Error", "Please select an option.", false);
		} else if (((RadioButton) this.parent.answer.feedbackDialog.findViewById(selectedId)).getText().toString()
				.equalsIgnoreCase("Needs Improvement")
				&& selectedId2 == -1) {
			new AlertHelper().showAlert(this.parent.answer, "Error", "Please select an option.", false);
		} else {

			// A follow-up other than the three labels tested below passes without any text.
			if (selectedId2 != -1) {

				// get selected radio button from radioGroup
				RadioButton radioButton2 = (RadioButton) this.parent.answer.feedbackDialog.findViewById(selectedId2);
				option_selected2 = radioButton2.getText().toString();
				if (option_selected2.equalsIgnoreCase("Question")) {

					String fdbck_data;

					fdbck_data = ((EditText) this.parent.answer.feedbackDialog.findViewById(R.id.user_data)).getText()
							.toString();
					// Only emptiness is tested, so whitespace-only text passes; an error here
					// returns early and keeps the dialog open.
					if (fdbck_data.isEmpty() || fdbck_data.length() == 0 || fdbck_data.equals("") || fdbck_data == null) {
						new AlertHelper().showAlert(this.parent.answer, "Error",
								"Please provide your valuable input.", false);
						return;
					}

				}

				if (option_selected2.equalsIgnoreCase("Answer")) {

					String fdbck_data;

					fdbck_data = ((EditText) this.parent.answer.feedbackDialog.findViewById(R.id.user_data)).getText()
							.toString();
					if (fdbck_data.isEmpty() || fdbck_data.length() == 0 || fdbck_data.equals("") || fdbck_data == null) {
						new AlertHelper().showAlert(this.parent.answer, "Error",
								"Please provide your valuable input.", false);
						return;
					}
				}

				if (option_selected2.equalsIgnoreCase("Hint")) {

					String fdbck_data;

					fdbck_data = ((EditText) this.parent.answer.feedbackDialog.findViewById(R.id.user_data)).getText()
							.toString();
					if (fdbck_data.isEmpty() || fdbck_data.length() == 0 || fdbck_data.equals("") || fdbck_data == null) {
						new AlertHelper().showAlert(this.parent.answer, "Error",
								"Please provide your valuable input.", false);
						return;
					}
				}

			}

			// A new request object is built per submit and carries the form fields in params.
			feedbackRequest = new ErrorAwareRequest(this.parent.answer);
			feedbackRequest.params = new ArrayList<>();

			// The question id and key come from static fields on ViewAnswer, the same pair used by
			// the bookmark and solution requests.
			feedbackRequest.params.add(new BasicNameValuePair("question_id", ViewAnswer.question_id));

			feedbackRequest.params.add(new BasicNameValuePair("urlKey", ViewAnswer.urlKey));

			// get selected radio button from radioGroup
			RadioButton radioButton = (RadioButton) this.parent.answer.feedbackDialog.findViewById(selectedId);
			String option_selected = radioButton.getText().toString();

			// need_imp and user_data are added whenever a follow-up is checked; because
			// FeedbackStatusListener clears rg2 for other statuses, this normally goes with a
			// "Needs Improvement" status.
			if (selectedId2 != -1) {

				// get selected radio button from radioGroup
				RadioButton radioButton2 = (RadioButton) this.parent.answer.feedbackDialog.findViewById(selectedId2);
				option_selected2 = radioButton2.getText().toString();
				String fdbck_data;

				fdbck_data = ((EditText) this.parent.answer.feedbackDialog.findViewById(R.id.user_data)).getText()
						.toString();
				feedbackRequest.params.add(new BasicNameValuePair("need_imp", option_selected2));
				feedbackRequest.params.add(new BasicNameValuePair("user_data", fdbck_data));
			}

			// Hitting API
			ConnectivityChecker cc = new ConnectivityChecker();
			boolean success = cc.isConnected(this.parent.answer);
			// When offline, nothing is sent: an alert says so and the dialog stays open with the
			// entered feedback.
			if (success) {
				// question_status is added only once connectivity is confirmed, so params end up
				// as question_id, urlKey, then need_imp and user_data if present, then
				// question_status. For example, "Needs Improvement" with follow-up "Hint" and text
				// "typo" sends need_imp "Hint" and user_data "typo".
				feedbackRequest.params.add(new BasicNameValuePair("question_status", option_selected));
				feedbackRequest.execute(new String[] { "/json/practices/practicefeedback", "feedbackCallback", "post",
						"json", "com.dalroria.practice.test.ViewAnswer" });
			} else {
				new AlertHelper().showAlert(this.parent.answer, "Error", "Check Network Connection.", false);
				return;
			}

			// Dismissal follows execute in the same click; the return in the offline branch is
			// what skips it.
			this.parent.answer.feedbackDialog.dismiss();
		}
	}

}
