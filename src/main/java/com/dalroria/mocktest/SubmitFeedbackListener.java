/*
 * Validates and sends the answers in the feedback dialog. A status must be chosen; Needs
 * Improvement also needs an improvement type, and the Question, Answer and Hint types need text.
 * On success it builds a post with the question id, an encoded key of package, subtest and
 * subject, the optional improvement fields and the status. It closes the dialog once the request
 * is started, while each failed check shows an alert and leaves the dialog open.
 */
package com.dalroria.mocktest;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.ErrorLogger;

import copl.smartprep.R;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class SubmitFeedbackListener implements View.OnClickListener {
    final FeedbackClickListener feedbackClick;
    private final RadioGroup statusGroup;
    private final RadioGroup actionGroup;
    private final Dialog dialog;
    
    SubmitFeedbackListener(FeedbackClickListener feedbackClick, RadioGroup statusGroup, RadioGroup actionGroup, Dialog dialog) {
        this.feedbackClick = feedbackClick;
        this.statusGroup = statusGroup;
        this.actionGroup = actionGroup;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        int selectedId = statusGroup.getCheckedRadioButtonId();
        int improvementId = actionGroup.getCheckedRadioButtonId();
        // -1 is RadioGroup's value when no button is checked.
        if (selectedId == -1) {
            new AlertHelper().showAlert(feedbackClick.activity, "Error", "Please select an option.", false);
        } else {
            final RadioButton radioButton = (RadioButton) dialog.findViewById(selectedId);
            // The improvement choice is required only for the Needs Improvement label, compared
            // ignoring case.
            if (radioButton.getText().toString().equalsIgnoreCase("Needs Improvement") && improvementId == -1) {
                new AlertHelper().showAlert(feedbackClick.activity, "Error", "Please select an option.", false);
            } else {
                // Only the labels Question, Answer and Hint need text, and each returns early on
                // empty input. Whitespace alone passes, and any other label is not checked.
                if (improvementId != -1) {
                    RadioButton improvementButton = (RadioButton) dialog.findViewById(improvementId);
                    if (improvementButton.getText().toString().equalsIgnoreCase("Question")) {
                        String userData = ((EditText) dialog.findViewById(R.id.user_data)).getText().toString();
                        if (userData.isEmpty() || userData.length() == 0 || userData.equals("") || userData == null) {
                            new AlertHelper().showAlert(feedbackClick.activity, "Error", "Please provide your valuable input.", false);
                            return;
                        }
                    }

                    if (improvementButton.getText().toString().equalsIgnoreCase("Answer")) {
                        String userData = ((EditText) dialog.findViewById(R.id.user_data)).getText().toString();
                        if (userData.isEmpty() || userData.length() == 0 || userData.equals("") || userData == null) {
                            new AlertHelper().showAlert(feedbackClick.activity, "Error", "Please provide your valuable input.", false);
                            return;
                        }
                    }

                    if (improvementButton.getText().toString().equalsIgnoreCase("Hint")) {
                        String userData = ((EditText) dialog.findViewById(R.id.user_data)).getText().toString();
                        if (userData.isEmpty() || userData.length() == 0 || userData.equals("") || userData == null) {
                            new AlertHelper().showAlert(feedbackClick.activity, "Error", "Please provide your valuable input.", false);
                            return;
                        }
                    }

                }

                SessionStore sessionStore = new SessionStore();
                String mockSubtestId = sessionStore.getString("subtest_id");
                // Both maps are keyed by the current question id as a string. For id 42 the
                // entries under "42" must hold whole numbers, or parseInt throws and nothing is
                // sent.
                int subjectId = Integer.parseInt(MockEvaluation.subjectMap.get("" + MockEvaluation.current_question_id));
                int questionId = Integer.parseInt(MockEvaluation.questionMap.get("" + MockEvaluation.current_question_id));

                String encData = "";
                // With package_id 12, subtest 5 and subject 3 the text is 12n5n3. Base64.DEFAULT
                // wraps lines and ends the output with a newline. If encoding fails, urlKey is
                // sent empty.
                String endcodeTxt = MockEvaluation.package_id + "n" + mockSubtestId + "n" + subjectId;
                byte[] data;
                try {
                    data = endcodeTxt.getBytes("UTF-8");
                    encData = Base64.encodeToString(data, Base64.DEFAULT);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }

                ErrorAwareRequest feedbackRequest = new ErrorAwareRequest(feedbackClick.activity);
                feedbackRequest.params = new ArrayList<>();
                feedbackRequest.params.add(new BasicNameValuePair("question_id", "" + questionId));
                feedbackRequest.params.add(new BasicNameValuePair("urlKey", encData));
                final RadioButton statusButton = (RadioButton) dialog.findViewById(selectedId);
                // Improvement fields are sent only when a type is chosen; the text goes as typed,
                // and may be empty for labels not checked above.
                if (improvementId != -1) {
                    final RadioButton radioImprovement = (RadioButton) dialog.findViewById(improvementId);
                    EditText editText = (EditText) dialog.findViewById(R.id.user_data);
                    feedbackRequest.params.add(new BasicNameValuePair("user_data", editText.getText().toString()));
                    feedbackRequest.params.add(new BasicNameValuePair("need_imp", radioImprovement.getText().toString()));
                }
                // Offline, nothing is sent: an alert says so and the dialog stays open with the
                // entered feedback.
                if (new ConnectivityChecker().isConnected(feedbackClick.activity)) {
                    // question_status is added only after the connectivity check passes; execute
                    // gets the feedback path plus callback and class names as strings.
                    feedbackRequest.params.add(new BasicNameValuePair("question_status", statusButton.getText().toString()));
                    feedbackRequest.execute(new String[] {"/json/mocktests/practicefeedback", "feedbackCallback", "post", "json", "com.dalroria.mocktest.MockEvaluation"});
                } else {
                    new AlertHelper().showAlert(feedbackClick.activity, "Error", "Check Network Connection.", false);
                    return;
                }

                // The dialog closes as soon as the request is started; any reply is handled
                // outside this listener.
                dialog.dismiss();
            }
        }
    }
}
