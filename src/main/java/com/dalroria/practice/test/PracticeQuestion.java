/*
 * Runs one practice question screen: onCreate checks the login token, picks a layout from the
 * stored question type, wires the footer buttons and posts a request for the question, and
 * onSuccess fills that layout from the reply. Question text, answer, question id and matrix size
 * are kept in static fields, so the submit methods only work after onSuccess has run for the
 * current question. Each submit method reads the user's choice from the views, compares it with
 * the stored answer where it can, and hands the result to ViewAnswer before closing this screen.
 * When the stored revision_list is 5, submit is disabled and the saved answer is shown checked and
 * locked.
 */
package com.dalroria.practice.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.AboutApps;
import com.dalroria.careerorbits.Login;
import com.dalroria.careerorbits.MyTestProgram;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
import com.dalroria.dialogs.PracticeQuestionPrompt;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.ErrorLogger;
import com.dalroria.widget.WebViewHelper;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The static fields are shared with code outside a single call: onCreate and onSuccess write them,
 * and the submit methods and restoreSavedAnswer read them later.
 */
public class PracticeQuestion extends SherlockActivity {

	/**
	 * Filled from the reply's "question" field and passed to ViewAnswer as the "question" extra.
	 */
	public static String question;
	public static String question_ref;
	public static String question_id;
	/**
	 * The correct answer as the server sends it: one digit for single-correct, a comma list for
	 * multiple-correct and matrix, or a literal value for direct answers.
	 */
	public static String answer;
	String encodedUrlKey;
	public static SessionStore packageInfo;
	public static int enStudynotes;
	public static LinearLayout footerView_disStudynotes;
	/**
	 * Matrix size from the reply: left_col is the number of checkbox rows and right_col the number
	 * of columns; submitMatrixAnswer relies on both.
	 */
	public static int left_col;
	public static int right_col;
	AlertHelper dialogHelper = new AlertHelper();
	TextView submitButton;
	TextView skipButton;
	TextView chapterNameView;
	TextView questionTypeView;
	TextView studyNotesButton;
	RadioGroup optradioButton;
	public static int revision_list_id;

	// -----------------------------------------------------------------------------------------------------------
	// OnCreate
	// -----------------------------------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		/* Check user session */
		JsonStore userSession = new JsonStore();
		String token = userSession.getString("token");
		try {
			// No token (null after logout) or an empty one sends the user to login and stops
			// building this screen.
			if (token == null || token.equalsIgnoreCase("")) {
				Intent intent = new Intent(this, Login.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return;
			}
		} catch (Exception e) {
		}

		/* Checking the Network */
		ConnectivityChecker cc = new ConnectivityChecker();
		Boolean isInternetPresent = cc.isConnected(getApplicationContext());
		if (!isInternetPresent) {
			dialogHelper.showAlert(this, "Error", "Check Network Connection.",
					false);
		}
		packageInfo = new SessionStore();
		String questionTypeId = packageInfo.getString("question_type_id");
		// Parsed outside any try, so a missing or non-numeric "revision_list" value throws
		// NumberFormatException here.
		revision_list_id = Integer.parseInt(packageInfo
				.getString("revision_list"));
		enStudynotes = packageInfo.getInt("enStudynotes");

		/* Setting Views for different question type */
		if (questionTypeId.equalsIgnoreCase("3")
				|| questionTypeId.equalsIgnoreCase("10")) {
			setContentView(R.layout.single_correct_activity);
			ImageButton refreshButton = (ImageButton) findViewById(R.id.refresh);
			// Brought to the front so the refresh button stays above the other views in the
			// layout.
			refreshButton.bringToFront();
			footerView_disStudynotes = (LinearLayout) findViewById(R.id.footerView);
			studyNotesButton = (TextView) findViewById(R.id.StudyNotesbtn_test);
			if (enStudynotes == 0) {
				studyNotesButton.setEnabled(false);
				// With study notes hidden, the lower weight sum lets the remaining footer buttons
				// share the full width.
				footerView_disStudynotes.setWeightSum(2);
				studyNotesButton.setVisibility(View.GONE);
			}
		} else if (questionTypeId.equalsIgnoreCase("4")) {
			setContentView(R.layout.multiple_correct_activity);
			ImageButton refreshButton = (ImageButton) findViewById(R.id.refresh);
			refreshButton.bringToFront();
			footerView_disStudynotes = (LinearLayout) findViewById(R.id.footerView);
			studyNotesButton = (TextView) findViewById(R.id.StudyNotesbtn_test);
			if (enStudynotes == 0) {
				studyNotesButton.setEnabled(false);
				footerView_disStudynotes.setWeightSum(2);
				studyNotesButton.setVisibility(View.GONE);
			}
		} else if (questionTypeId.equalsIgnoreCase("7")) {
			setContentView(R.layout.integer_type_activity);
			ImageButton refreshButton = (ImageButton) findViewById(R.id.refresh);
			refreshButton.bringToFront();
			footerView_disStudynotes = (LinearLayout) findViewById(R.id.footerView);
			studyNotesButton = (TextView) findViewById(R.id.StudyNotesbtn_test);
			if (enStudynotes == 0) {
				studyNotesButton.setEnabled(false);
				footerView_disStudynotes.setWeightSum(2);
				studyNotesButton.setVisibility(View.GONE);
			}
		} else if (questionTypeId.equalsIgnoreCase("2")) {
			setContentView(R.layout.comprehensive_type_activity);
			ImageButton refreshButton = (ImageButton) findViewById(R.id.refresh);
			refreshButton.bringToFront();
			footerView_disStudynotes = (LinearLayout) findViewById(R.id.footerView);
			studyNotesButton = (TextView) findViewById(R.id.StudyNotesbtn_test);
			if (enStudynotes == 0) {
				studyNotesButton.setEnabled(false);
				footerView_disStudynotes.setWeightSum(2);
				studyNotesButton.setVisibility(View.GONE);
			}
		}/* Matrix Type Question */
		else if (questionTypeId.equalsIgnoreCase("1")) {
			setContentView(R.layout.matrix_type_activity);
			footerView_disStudynotes = (LinearLayout) findViewById(R.id.footerView);
			studyNotesButton = (TextView) findViewById(R.id.StudyNotesbtn_test);
			Button matrixBtn = (Button) findViewById(R.id.clickmatrix);
			// Only the matrix layout has this button; its listener gets the activity and the
			// button itself.
			matrixBtn.setOnClickListener(new MatrixToggleListener(this,matrixBtn));
			ImageButton refreshButton = (ImageButton) findViewById(R.id.refresh);
			refreshButton.bringToFront();
			if (enStudynotes == 0) {
				studyNotesButton.setEnabled(false);
				// The matrix footer uses a weight sum of 3 here rather than 2.
				footerView_disStudynotes.setWeightSum(3);
				studyNotesButton.setVisibility(View.GONE);
			}
		}

		/* Linking the views */
		chapterNameView = (TextView) findViewById(R.id.chaptername);
		questionTypeView = (TextView) findViewById(R.id.questiontype);
		chapterNameView.setText(packageInfo.getString("chapter_name"));
		questionTypeView.setText(packageInfo.getString("question_type_name"));
		skipButton = (TextView) findViewById(R.id.skipbtn_test);
		// In revision mode 5 the skip button is relabelled "Next", since no answer can be
		// submitted.
		if (revision_list_id == 5) {
			skipButton.setText("Next");
		}
		studyNotesButton.setOnClickListener(new OpenStudyNotesListener(this));
		skipButton.setOnClickListener(new SkipQuestionListener(this));
		submitButton = (TextView) findViewById(R.id.submitbtn_test);
		// Submit works only outside revision mode 5; there it is disabled and its background is
		// darkened with a multiply filter.
		if (revision_list_id != 5) {
			submitButton.setOnClickListener(new QuestionTypeDispatchListener(this));
		} else {
			submitButton.setEnabled(false);
			submitButton.getBackground().setColorFilter(Color.DKGRAY,PorterDuff.Mode.MULTIPLY);
		}

		/* Requesting question & answer to server */
		encodedUrlKey = packageInfo.getString("urlKey");
		try {
			encodedUrlKey = URLEncoder.encode(encodedUrlKey, "utf-8");
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		
		// The request goes out only when the network check passed, so without a connection the
		// screen keeps its empty layout and the alert is shown.
		if (isInternetPresent) {
			ErrorAwareRequest postRequest = new ErrorAwareRequest(this);
			postRequest.params = new ArrayList<NameValuePair>();
			postRequest.params.add(new BasicNameValuePair("skipped",packageInfo.getString("skipped")));
			// Path is /json/practices/question/{key}/{revision_list}/{para_id}, with the stored
			// "skipped" value sent as a post parameter; the last argument names this class.
			postRequest.execute(new String[] {"/json/practices/question/"+ encodedUrlKey+"/"+ packageInfo.getString("revision_list") + "/"+ packageInfo.getString("para_id"),"","post","json","com.dalroria.practice.test.PracticeQuestion" });
		    ErrorAwareRequest.progressDialog.setCancelable(false);
		} else {
			dialogHelper.showAlert(this, "Error", "Check Network Connection.",false);
		}
		
		PracticeQuestionPrompt.launchAndShow(this);
	} // end of onCreate

	// -----------------------------------------------------------------------------------------------------------
	// Success while check response
	// -----------------------------------------------------------------------------------------------------------

	public void onSuccess(String response, Context currentContext) {

		// Views are found through the given context, not this instance, so the context must be the
		// activity that loaded one of the question layouts.
		WebView questionView = (WebView) ((Activity) currentContext).findViewById(R.id.question_part);

        ImageButton refreshBtn = (ImageButton) ((Activity) currentContext).findViewById(R.id.refresh);
		WebView mywebview = WebViewHelper.applyWebSettings(questionView);
		SessionStore store = new SessionStore();

		try {
			// Every field comes from the "data" object; a parse error or missing key drops into
			// the catch below, which only logs it and leaves the screen partly filled.
			JSONObject reply = new JSONObject(response).getJSONObject("data");
			question = reply.getString("question");
			question_ref = reply.getString("question");

			// A current_question of 0 means the server has no question to show; the only action
			// offered is Back, and no answer fields are read.
			if (Integer.parseInt(reply.getString("current_question")) == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(currentContext);
				builder.setMessage("No question available.").setCancelable(false)
						.setPositiveButton("Back",new OpenChapterListener(this, currentContext));
				AlertDialog alert = builder.create();
				alert.show();
			} 
			else {
				answer = reply.getString("answer");
				int clearSkip = reply.getInt("clear_skip");
				// A clear_skip of 1 empties the stored "skipped" value, which onCreate sends as a
				// parameter with the next question request.
				if (clearSkip == 1) {
					packageInfo.putString("skipped", "");
				}
                WebViewHelper.loadHtml(mywebview, question);
                	
				refreshBtn.setOnClickListener(new ShowQuestionListener(this,currentContext));
				// Runs after the question HTML is loaded; it only changes the views when revision
				// mode is 5.
				restoreSavedAnswer(currentContext,
						Integer.parseInt(packageInfo.getString("question_type_id")),answer);

				String current_question = reply.getString("current_question");
				int total = reply.getInt("total");
				int remaining = reply.getInt("remaining");
				TextView questionTypeText = (TextView) ((Activity) currentContext).findViewById(R.id.questiontype);
				// The type label gains the counts, for example "Name [20,5]" when total is 20 and
				// remaining is 5.
				questionTypeText.setText(packageInfo.getString("question_type_name") + " [" + total+ "," + remaining + "]");

				// Kept statically for the submit methods, and stored so the value survives outside
				// this activity.
				question_id = current_question;
				store.getString("skipped");
				store.putString("current_question", "" + current_question);

				// Matrix questions have no fixed checkbox layout, so the grid is built here from
				// left_col and right_col.
				if (store.getString("question_type_id").equalsIgnoreCase("1")) {
					List<String> answerArr = new ArrayList<String>();
					answerArr = Arrays.asList(answer.split(","));
					left_col = reply.getInt("left_col");
					right_col = reply.getInt("right_col");
					TableLayout tableMatrix = (TableLayout) ((Activity) currentContext).findViewById(R.id.table_matrix);
					// Checkbox ids start at 12 and rise row by row; submitMatrixAnswer walks the
					// same range, so both starting values must stay equal.
					int checkBoxId = 12;

					// Runs left_col + 1 times: row 0 holds the column numbers and rows 1..left_col
					// hold the checkboxes.
					for (int i = 0; i <= left_col; i++) {
						TableRow tableRow = new TableRow(currentContext);
						if (i == 0) {
							TextView cornerLabel = new TextView(currentContext);
							cornerLabel.setText(" ");
							tableRow.addView(cornerLabel);
							for (int j = 1; j <= right_col; j++) {
								TextView columnLabel = new TextView(currentContext);
								columnLabel.setText("" + j);
								columnLabel.setGravity(Gravity.CENTER);
								tableRow.addView(columnLabel);
							}
						} else {
							TextView rowLabel = new TextView(currentContext);
							// Row labels are letters from the row index: 1 + 64 = 65 gives "A", 2
							// gives "B".
							rowLabel.setText(Character.toString((char) (i + 64)));
							tableRow.addView(rowLabel);
							for (int j = 1; j <= right_col; j++) {
								CheckBox checkBox = new CheckBox(currentContext);
								// In revision mode 5 the saved answer is a comma list of checkbox
								// ids, so a box is checked when its id is listed, e.g. "13,17".
								if (revision_list_id == 5) {
									if (answerArr.contains("" + checkBoxId)) {
										checkBox.setChecked(true);
									}
								}
								checkBox.setId(checkBoxId);
								tableRow.addView(checkBox);
								// Ids run row-major: with right_col 3, row A gets 12, 13 and 14
								// and row B starts at 15.
								checkBoxId++;
							}
						}
						tableMatrix.addView(tableRow);
					}
				}

				// Comprehension questions store their paragraph id, which onCreate places in the
				// next request path.
				if (store.getString("question_type_id").equalsIgnoreCase("2")) {
					String para_id = reply.getString("para_id");
					store.putString("para_id", "" + para_id);
				}

				// Raised again after content is added so the refresh button is not covered.
				refreshBtn.bringToFront();
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	// -----------------------------------------------------------------------------------------------------------
	// Failure while check response
	// -----------------------------------------------------------------------------------------------------------
	public void onFailure(String response, Context currentContent) {
	}

	// -----------------------------------------------------------------------------------------------------------
	// Submit button for Single Correct Type
	// -----------------------------------------------------------------------------------------------------------

	final void submitRadioChoice() {
		// Reads the group on each submit, so it must be in the loaded layout; a missing group
		// throws and lands in the catch below.
		optradioButton = (RadioGroup) findViewById(R.id.radio1111);

		/* Getting the user's answer */
		try {
			int userAnswer = optradioButton.getCheckedRadioButtonId();
			// The group returns -1 when no button is checked, so the user is prompted instead of
			// being sent on.
			if (userAnswer == -1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Please choose an option.")
						.setCancelable(false)
						.setNegativeButton("OK", new DismissNoticeListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				// The checked button's text is read as the option letter.
				RadioButton userOptButton = (RadioButton) findViewById(userAnswer);
				String userOption = userOptButton.getText().toString();

				Intent intent = new Intent(this, ViewAnswer.class);
				intent.putExtra("question", question);

				// Letters map to digits A=1, B=2, C=3, D=4; only one test can match, so any other
				// text leaves point at 0, which is compared with the answer as-is.
				int point;
				if (userOption.equalsIgnoreCase("A")) {
					point = 1;
				} else {
					point = 0;
				}

				if (userOption.equalsIgnoreCase("B")) {
					point = point + 2;
				}

				if (userOption.equalsIgnoreCase("C")) {
					point = point + 3;
				}

				if (userOption.equalsIgnoreCase("D")) {
					point = point + 4;
				}

				// The digit is compared as a string, e.g. choosing "C" gives "3", and it is right
				// only if answer is "3".
				if (("" + point).equalsIgnoreCase(answer)) {
					intent.putExtra("right", "1");
				} else {
					intent.putExtra("right", "0");
				}
				// The answer digits are turned back into letters for display, e.g. "3" becomes
				// "C".
				String ra = answer.replace("1", "A");
				ra = ra.replace("2", "B");
				ra = ra.replace("3", "C");
				ra = ra.replace("4", "D");
				intent.putExtra("right_answer", ra);
				intent.putExtra("question_id", question_id);
				intent.putExtra("userOption", userOption);
				// This screen is finished before ViewAnswer starts, so going back from the result
				// does not return to this question.
				finish();
				startActivity(intent);
			}
		} catch (Exception e) {
			// Any failure above, such as a missing view, is treated as no choice made.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Please choose an option.").setCancelable(false)
					.setNegativeButton("OK", new DismissAlertListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	// -----------------------------------------------------------------------------------------------------------
	// Submit button for Multiple Correct Type (checkbox)
	// -----------------------------------------------------------------------------------------------------------

	final void submitCheckboxChoice() {
		/* Getting the user's answer */
		CheckBox ofirst = (CheckBox) findViewById(R.id.radio0);
		CheckBox osec = (CheckBox) findViewById(R.id.radio1);
		CheckBox othird = (CheckBox) findViewById(R.id.radio2);
		CheckBox ofourth = (CheckBox) findViewById(R.id.radio3);

		// Built in the fixed order 1 to 4 with commas, e.g. first and third ticked gives "1,3".
		String optradioText = "";
		try {

			Intent intent = new Intent(this, ViewAnswer.class);
			intent.putExtra("question", question);

			if (ofirst.isChecked()) {
				optradioText = "1";
			}

			if (osec.isChecked()) {
				if (optradioText.equalsIgnoreCase("")) {
					optradioText = "2";
				} else {
					optradioText = optradioText + ",2";
				}
			}

			if (othird.isChecked()) {
				if (optradioText.equalsIgnoreCase("")) {
					optradioText = "3";
				} else {
					optradioText = optradioText + ",3";
				}
			}

			if (ofourth.isChecked()) {
				if (optradioText.equalsIgnoreCase("")) {
					optradioText = "4";
				} else {
					optradioText = optradioText + ",4";
				}
			}

			// An empty string means nothing was ticked, so the user is prompted and stays on the
			// question.
			if (optradioText.equalsIgnoreCase("")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Please choose an option.")
						.setCancelable(false)
						.setNegativeButton("OK",
								new DismissWarningListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				// A plain string comparison, so it is right only when the answer lists the same
				// digits in the same ascending order, e.g. "1,3".
				if (optradioText.equalsIgnoreCase(answer)) {
					intent.putExtra("right", "1");
				} else {
					intent.putExtra("right", "0");
				}
				// Digits in the comma list become letters, e.g. "1,3" becomes "A,C".
				String ra = answer.replace("1", "A");
				ra = ra.replace("2", "B");
				ra = ra.replace("3", "C");
				ra = ra.replace("4", "D");
				intent.putExtra("right_answer", ra);
				intent.putExtra("question_id", question_id);
				intent.putExtra("userOption", optradioText);
				finish();
				startActivity(intent);
			}
		} catch (Exception e) {

		}
	}

	// -----------------------------------------------------------------------------------------------------------
	// Submit button for Single Correct Type(with direct value)
	// -----------------------------------------------------------------------------------------------------------

	final void submitRadioChoiceDirect() {
		// Used where the button labels are the answer values themselves rather than option
		// letters.
		optradioButton = (RadioGroup) findViewById(R.id.radio1111);

		/* Getting the user's answer */
		int userAnswer = optradioButton.getCheckedRadioButtonId();
		if (userAnswer == -1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Please choose an option.").setCancelable(false)
					.setNegativeButton("OK", new DismissInfoListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			RadioButton userOptButton = (RadioButton) findViewById(userAnswer);
			String userOption = userOptButton.getText().toString();
			try {
				Intent intent = new Intent(this, ViewAnswer.class);
				intent.putExtra("question", question);

				// The label text is compared directly, e.g. label "7" is right only for answer
				// "7", and the answer is passed on unchanged.
				if (userOption.equalsIgnoreCase(answer)) {
					intent.putExtra("right", "1");
				} else {
					intent.putExtra("right", "0");
				}
				intent.putExtra("right_answer", answer);
				intent.putExtra("question_id", question_id);
				intent.putExtra("userOption", userOption);
				finish();
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	// -----------------------------------------------------------------------------------------------------------
	// Go back to the chapter list
	// -----------------------------------------------------------------------------------------------------------
	@Override
	public void onBackPressed() {
		// Back opens the chapter list; with CLEAR_TOP and SINGLE_TOP an existing chapter screen
		// below this one is reused and the activities above it, this one included, are closed.
		Intent intent = new Intent(this, PracticeSubjectChapter.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	// -----------------------------------------------------------------------------------------------------------
	// Restoring answer
	// -----------------------------------------------------------------------------------------------------------

	private void restoreSavedAnswer(Context currentContext,int questionTypeId, String answerValue) {

		// Only revision mode 5 shows a saved answer; in other modes the inputs stay as the layout
		// made them.
		if (revision_list_id == 5) {
			if (questionTypeId == 3 || questionTypeId == 2
					|| questionTypeId == 10) {
				boolean checked = false;
				// These types store the answer as a 1-based option number.
				int ansId = Integer.parseInt(answerValue);

				RadioGroup optradio = (RadioGroup) ((Activity) currentContext).findViewById(R.id.radio1111);
				int count = optradio.getChildCount();
				for (int i = 0; i < count; i++) {
					View o = optradio.getChildAt(i);
					// A 1-based answer matches child index answer - 1, e.g. "2" checks the second
					// button; every other child is disabled.
					if (o instanceof RadioButton && (ansId - 1) == i) {
						checked = true;
					} else {
						checked = false;
					}
					if (checked) {
						((RadioButton) o).setChecked(true);
					} else {
						((RadioButton) o).setEnabled(false);
					}
				}
				// Disabling the group does not disable its children, which is why each unchosen
				// button is disabled in the loop.
				optradio.setEnabled(false);
			} 
			else if (questionTypeId == 7) {
				boolean checked = false;
				// This type stores the answer as a 0-based child index.
				int ansId = Integer.parseInt(answerValue);
				RadioGroup optradio = (RadioGroup) ((Activity) currentContext).findViewById(R.id.radio1111);
				int count = optradio.getChildCount();

				for (int i = 0; i < count; i++) {
					View o = optradio.getChildAt(i);
					// Here answer "0" checks the first button, unlike the 1-based types above.
					if (o instanceof RadioButton && ansId == i) {
						checked = true;
					} else {
						checked = false;
					}
					if (checked) {
						((RadioButton) o).setChecked(true);
					} else {
						((RadioButton) o).setEnabled(false);
					}
				}
				optradio.setEnabled(false);

			} 
			else if (questionTypeId == 4) {
				// The multiple-correct answer is a comma list of option numbers, e.g. "2,4" ticks
				// the second and fourth boxes.
				List<String> answerArr = new ArrayList<String>();
				answerArr = Arrays.asList(answerValue.split(","));
				CheckBox ofirst = (CheckBox) ((Activity) currentContext).findViewById(R.id.radio0);
				CheckBox osec = (CheckBox) ((Activity) currentContext).findViewById(R.id.radio1);
				CheckBox othird = (CheckBox) ((Activity) currentContext).findViewById(R.id.radio2);
				CheckBox ofourth = (CheckBox) ((Activity) currentContext).findViewById(R.id.radio3);
				if (answerArr.contains("1")) {
					ofirst.setChecked(true);
				}

				if (answerArr.contains("2")) {
					osec.setChecked(true);
				}

				if (answerArr.contains("3")) {
					othird.setChecked(true);
				}
				if (answerArr.contains("4")) {
					ofourth.setChecked(true);
				}
				// All four boxes are locked whether or not they were ticked, so the saved answer
				// can only be viewed.
				ofirst.setEnabled(false);
				osec.setEnabled(false);
				othird.setEnabled(false);
				ofourth.setEnabled(false);
			}
		}
	}

	public void createCheckBoxes(int r, int c, Context currentContext) {
		TableLayout tableMatrix = (TableLayout) findViewById(R.id.table_matrix);

		for (int i = 1; i <= r; i++) {
			TableRow tableRow = new TableRow(currentContext);

			CheckBox rdio2 = new CheckBox(currentContext);
			rdio2.setId(i);
			tableRow.addView(rdio2);
		}
	}

	final void submitMatrixAnswer() {

		int r = left_col;
		int c = right_col;
		// One checkbox per cell: for a 2 x 3 grid, ids 12 to 17 are read.
		int userMatrixAnswerCount = r * c;
		int firstCheckBoxId = 12;
		String userMatrixAnswer = "";
		for (int i = firstCheckBoxId; i < (firstCheckBoxId + userMatrixAnswerCount); i++) {
			// Each id in the range must exist, as built by onSuccess; a missing box throws outside
			// the try below.
			CheckBox radioChecked = (CheckBox) findViewById(i);
			if (radioChecked.isChecked()) {
				if (userMatrixAnswer.equalsIgnoreCase("")) {
					// Checked ids are joined in ascending order, e.g. "13,17".
					userMatrixAnswer = userMatrixAnswer + i;
				} else {
					userMatrixAnswer = userMatrixAnswer + "," + i;
				}
			}
		}
		try {

			Intent intent = new Intent(this, ViewAnswer.class);
			intent.putExtra("question", question);

			if (userMatrixAnswer.equalsIgnoreCase("")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Please choose an option.")
						.setCancelable(false)
						.setNegativeButton("OK",
								new DismissPromptListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				// The matrix answer is not graded here: right is sent as "-1" with both the user's
				// ids and the stored answer.
				intent.putExtra("right", "-1");
				intent.putExtra("right_answer", answer);
				intent.putExtra("question_id", question_id);
				intent.putExtra("userOption", userMatrixAnswer);
				finish();
				startActivity(intent);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Start analytics tracking for this activity
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stop the analytics tracking
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu titles are filled from stored data each time the menu is created.
		getSupportMenuInflater().inflate(R.menu.practice_main2, menu);

		MenuItem menuItem = menu.findItem(R.id.UserName2);
		MenuItem menuItem1 = menu.findItem(R.id.practice2);

		JsonStore userSession = new JsonStore();
		// First and last name joined by one space; the char concatenates into the string.
		String loginUserName = userSession.getString("firstname") + ' '+ userSession.getString("lastname");
		menuItem.setTitle(loginUserName);

		SessionStore packageInfo = new SessionStore();
		// A fresh SessionStore is used here, separate from the static packageInfo set in onCreate.
		String packageName = packageInfo.getString("package_name");
		menuItem1.setTitle(packageName);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Home goes to the chapter list like Back and returns true right away, so it skips the
		// call to super at the end.
		case android.R.id.home:
			Intent i = new Intent(this, PracticeSubjectChapter.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			return true;

		case R.id.rahulmenu:
			// Opens the performance screen with the same flags as the other menu targets.
			Intent i1 = new Intent(this, AllPerformace.class);
			i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i1);
			break;
		case R.id.changetest:
			Intent practice = new Intent(this, TestListDashboard.class);
			practice.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(practice);
			break;
		case R.id.gd:
			// Lets the user choose whether the tutorial is shown or hidden; the dialog cannot be
			// cancelled, so one of the two buttons must be chosen.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do you want to show/hide the tutorial?")
					.setCancelable(false)
					.setPositiveButton("Show tutorial ",
							new EnableTutorialListener(this))
					.setNegativeButton("Hide tutorial",
							new DisableTutorialListener(this));
			AlertDialog alert = builder.create();
			alert.show();

			break;

		case R.id.recentorder:
			Intent intent = new Intent(this, RecentOrder.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);

			break;
		case R.id.UserName2:

			Intent userName = new Intent(this, AccountInfo.class);
			userName.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(userName);
			break;

		case R.id.MyTests2:
			Intent mtpIntent = new Intent(this, MyTestProgram.class);
			mtpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mtpIntent);
			break;

		case R.id.TermsandConditions2:
			Intent termsIntent = new Intent(this, TermsCondition.class);
			termsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(termsIntent);
			break;

		case R.id.aboutourapp2:
			Intent aboutIntent = new Intent(this, AboutApps.class);
			aboutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(aboutIntent);
			break;
		case R.id.logout2:
			// Logout needs confirmation; Yes and No are handled by listeners built with this
			// activity.
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("Are you sure you want to logout?")
					.setCancelable(false)
					.setPositiveButton("Yes",	new LogoutFromQuestionListener(this))
					.setNegativeButton("No",new DismissQuestionListener(this));
			AlertDialog alert1 = builder1.create();
			alert1.show();

			break;

		}
		// Every case that breaks out of the switch, and any unhandled item, also reaches super.
		return super.onOptionsItemSelected(item);
	}
	
}
