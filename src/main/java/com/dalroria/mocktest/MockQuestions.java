/*
 * Runs a timed mock test screen. onCreate reads the mock, template and customer ids, fills a
 * dialog with a numbered button grid per subject from the local mock tables, shows question 1, and
 * starts a countdown from either a stored resume time or the template's full duration.
 * loadQuestion renders one mock_questions row as HTML in a WebView, shows the answer panel that
 * matches its type code, and restores any stored answer. Save, mark-for-review and reset each
 * write user_option or review to the local row, post the same change to a server path, and
 * recolour the question's grid button through setQuestionState. Many methods share static state
 * (_context, dbhelper, currentQuestion, QuestionType, questionState), so setupQuestionPanel must
 * set _context before any helper runs. submitTest sends every answered row as one JSON object, and
 * mockSubmitSuccess clears the local data and opens MockPerformance.
 */
package com.dalroria.mocktest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.widget.VerticalTextView;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.dalroria.database.MockDatabaseHelper;
import com.dalroria.dialogs.MockTestPrompt;
import com.dalroria.widget.ErrorLogger;
import com.dalroria.widget.WebViewHelper;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MockQuestions extends SherlockActivity {

	/**
	 * Activity used by the helper methods for view lookups and dialogs. setupQuestionPanel assigns
	 * it before the grid is built or a question loads, and the casts to Activity below rely on
	 * that.
	 */
	static public Context _context;
	public static MockDatabaseHelper dbhelper;
	public static AlertHelper alert;
	/**
	 * Holds the question grid. Question buttons are found in it by their question number and
	 * subject tables by subject id plus 10000, so goToNextQuestion and setQuestionState only work
	 * after setupQuestionPanel has filled it.
	 */
	static public Dialog dialogQlist;
	/**
	 * Maps subject id text to the number of that subject's first question. Only its keys are read
	 * in this class, by setSubjectVisibility.
	 */
	public static HashMap<String, String> subjectMap;
	/**
	 * Maps radio-button labels to stored option numbers, A to 1 through D to 4. A checked label
	 * outside these keys gives null.
	 */
	public static HashMap<String, String> optionValue;
	/**
	 * Number (index_id) of the question on screen. It is set only when loadQuestion finds the row,
	 * and save, review and reset use it as their row key.
	 */
	public static int currentQuestion = 0;
	/**
	 * Subject id of the question on screen. It is 0 until the first question loads, which is why
	 * loadQuestion skips un-highlighting while it is 0.
	 */
	public static int currentSubject = 0;
	/**
	 * ques_id of the last saved or reviewed question, looked up after each local update. If the
	 * lookup finds no row, the value from an earlier question is sent.
	 */
	public static String questionId;
	public static String resetQuestionId;
	/**
	 * Type code of the question on screen, copied from column 9 in loadQuestion. Save, review and
	 * reset branch on it, and a code with no branch there makes those methods do nothing except
	 * reset's database write.
	 */
	public static int QuestionType;
	/**
	 * index_id values currently flagged for review, rebuilt by loadReviewList. Requests send its
	 * list text, e.g. [3, 7].
	 */
	public static ArrayList<String> reviewList;

	/**
	 * Template, customer and mock ids used to build the local queries and request parameters; set
	 * once in onCreate.
	 */
	private static int templateId;
	static int customerId;
	static int mockId;
	/**
	 * HTML style text appended to every question page. It stays empty until onCreate loads it.
	 */
	public static String questionCss = "";
	public static TextView timerView;
	/**
	 * Milliseconds left on the countdown. startTimer reads it, so setupQuestionPanel must set it
	 * first.
	 */
	public static long timeLeftMillis;
	public static String timer;
	/**
	 * Current countdown. startTimer replaces it with a new one each time, so the old one has to be
	 * cancelled first, as onResume does.
	 */
	CountDownTimer countDownTimer;
	/**
	 * Maps question number text to its grid state: visited, answered or review. setQuestionState
	 * holds the rules for changing it.
	 */
	public static HashMap<String, String> questionState;
	VerticalTextView verticalTextView;
	public static String mock_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mock_questions);
		// The dialog is built before setupQuestionPanel because the subject tables are added into
		// its layout and later code finds question buttons inside it.
		dialogQlist = new Dialog(this);
		dialogQlist.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogQlist.setContentView(R.layout.mock_question_list_dialog);
		Window window = dialogQlist.getWindow();
		// The dialog is sized to its content and centred, with a transparent window background so
		// only the layout's own background shows.
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);
		TextView closeQuestions_btn = (TextView) dialogQlist
				.findViewById(R.id.cancle_btn_mock);
		// The dialog is created once here and reused for the life of the screen, so its close
		// control is wired only once.
		closeQuestions_btn.setOnClickListener(new CloseQuestionListListener(
				this));
		timerView = (TextView) findViewById(R.id.Time);
		// Opens one writable database for the whole screen; the queries in this class all go
		// through dbhelper.database.
		dbhelper = new MockDatabaseHelper(this);
		dbhelper.database = dbhelper.getWritableDatabase();
		subjectMap = new HashMap<String, String>();
		optionValue = new HashMap<String, String>();
		// Answer widgets are read by their labels A to D and stored as 1 to 4. For example, a
		// checked B is saved as 2.
		optionValue.put("A", "1");
		optionValue.put("B", "2");
		optionValue.put("C", "3");
		optionValue.put("D", "4");
		alert = new AlertHelper();
		questionState = new HashMap<String, String>();
		Intent intent = getIntent();
		// Missing extras default to 0 for both ids.
		mockId = intent.getIntExtra("mock_id", 0);
		templateId = intent.getIntExtra("template_id", 0);
		mock_name = intent.getStringExtra("mock_name");
		JsonStore jStore = new JsonStore();
		// customer_id must be stored as decimal text. parseInt throws NumberFormatException on
		// anything else, including null, and onCreate stops at that point.
		customerId = Integer.parseInt(jStore.getString("customer_id"));
		RelativeLayout slider = (RelativeLayout) findViewById(R.id.slider);
		verticalTextView = (VerticalTextView) findViewById(R.id.verticaltextview_mock);
		slider.setOnClickListener(new QuestionListOpenListener(this));
		Button markReview = (Button) findViewById(R.id.mark_review);
		Button skipButton = (Button) findViewById(R.id.skip_btn);
		Button submitbtn = (Button) findViewById(R.id.submitbtn_test);
		Button resetButton = (Button) findViewById(R.id.reset_option);
		markReview.setOnClickListener(new MarkForReviewClickListener(this));
		skipButton.setOnClickListener(new NextQuestionClickListener(this));
		submitbtn.setOnClickListener(new SaveAnswerClickListener(this));
		resetButton.setOnClickListener(new ResetAnswerClickListener(this));
		// Loaded before setupQuestionPanel, because that call shows question 1 and appends this
		// CSS to its HTML.
		questionCss = loadCss();
		Button submitTest = (Button) findViewById(R.id.submitTest);
		submitTest.setOnClickListener(new SubmitTestClickListener(this));
		ImageButton toggleMatrix = (ImageButton) findViewById(R.id.matrix_toggle);
		toggleMatrix.setOnClickListener(new ToggleMatrixListener(this));

		// Builds the grid, loads question 1 and starts the countdown. It needs the dialog,
		// dbhelper, the maps and the CSS set up above.
		setupQuestionPanel(this);
		MockTestPrompt.showIfDue(this);
	}

	public void startTimer()

	{
		// timeLeftMillis must already be set. setupQuestionPanel calls this only after working it
		// out, and the pause, stop and destroy callbacks cancel this timer. Each tick keeps the
		// time left in timeLeftMillis, so onResume starts it again from there.
		countDownTimer = new QuestionTimer(this, timeLeftMillis, 1000L).start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate has already started a countdown, so the first onResume cancels it and starts a
		// new one from timeLeftMillis. After onPause the cancel hits a stopped timer, and the
		// restart resumes from the kept value.
		countDownTimer.cancel();
		startTimer();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics start for this screen, paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		SessionStore sessionStore2 = new SessionStore();
		String packageId = sessionStore2.getString("package_id");
		// Keeps the timer text in the local database for this mock and stops the countdown so no
		// tick runs while the screen is hidden.
		dbhelper.saveResumeTimer(mockId, timer);
		countDownTimer.cancel();
		JsonStore jStore = new JsonStore();
		String customerId = jStore.getString("customer_id");
		ErrorAwareRequest request = new ErrorAwareRequest(this);
		request.params = new ArrayList<NameValuePair>();
		request.params.add(new BasicNameValuePair("mock_id", "" + mockId));
		request.params.add(new BasicNameValuePair("student_id", customerId));
		request.params.add(new BasicNameValuePair("timer", timer));
		request.params.add(new BasicNameValuePair("flagged", "" + reviewList));
		request.params.add(new BasicNameValuePair("package_id", "" + packageId));
		ErrorAwareRequest.progressDialog.dismiss();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		// Same timer save and cancel as onPause and onStop, done before super.onDestroy.
		dbhelper.saveResumeTimer(mockId, timer);
		countDownTimer.cancel();
		SessionStore sessionStore2 = new SessionStore();
		String packageId = sessionStore2.getString("package_id");
		JsonStore jStore = new JsonStore();
		String customerId = jStore.getString("customer_id");
		ErrorAwareRequest request = new ErrorAwareRequest(this);
		request.params = new ArrayList<NameValuePair>();
		request.params.add(new BasicNameValuePair("mock_id", "" + mockId));
		request.params.add(new BasicNameValuePair("student_id", customerId));
		request.params.add(new BasicNameValuePair("timer", timer));
		request.params.add(new BasicNameValuePair("flagged", "" + reviewList));
		request.params.add(new BasicNameValuePair("package_id", packageId));
		ErrorAwareRequest.progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The timer text is saved before the countdown is cancelled, so the stored value matches
		// the last tick.
		dbhelper.saveResumeTimer(mockId, timer);
		countDownTimer.cancel();
		// Refreshes reviewList so the flagged list is current when the test pauses.
		loadReviewList();
		SessionStore sessionStore2 = new SessionStore();
		String packageId = sessionStore2.getString("package_id");
		JsonStore jStore = new JsonStore();
		String customerId = jStore.getString("customer_id");
		ErrorAwareRequest request = new ErrorAwareRequest(this);
		request.params = new ArrayList<NameValuePair>();
		request.params.add(new BasicNameValuePair("mock_id", "" + mockId));
		request.params.add(new BasicNameValuePair("student_id", customerId));
		request.params.add(new BasicNameValuePair("package_id", packageId));
		request.params.add(new BasicNameValuePair("timer", timer));
		request.params.add(new BasicNameValuePair("flagged", "" + reviewList));
		// The array holds the path, an empty callback name, the method, the format and this
		// class's name, the same layout every request in this class uses.
		request.execute(new String[] { "/json/mocktests/pausetest", "",
				"post", "json", "com.dalroria.mocktest.MockQuestions" });
		ErrorAwareRequest.progressDialog.dismiss();
		super.onPause();
	}

	public void onSuccess(String response, Context context) {

	}

	public void onFailure(String response, Context context) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both menu choices only open confirmation dialogs; the pause or tutorial change itself
		// happens in the listeners.
		if (item.getItemId() == R.id.pause_test) {
			AlertDialog.Builder builder = new AlertDialog.Builder(_context);
			builder.setMessage("Do you want to close this test?");
			builder.setCancelable(false).setPositiveButton("OK",
					new PauseConfirmListener(this));
			builder.setNegativeButton("Cancel", new PauseCancelListener(this));
			builder.show();

		}
		if (item.getItemId() == R.id.gd) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do you want to show/hide the tutorial?")
					.setCancelable(false)
					.setPositiveButton("Show tutorial ",
							new TutorialEnableListener(this))
					.setNegativeButton("Hide tutorial",
							new TutorialDisableListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.mock_questions, menu);
		MenuItem mockName = menu.findItem(R.id.practice5);
		JsonStore jStore = new JsonStore();
		// The menu item shows the mock name passed in the intent.
		mockName.setTitle(mock_name);
		return true;
	}

	private void setupQuestionPanel(Context context) {
		int qId = 1;
		// Generate section list
		_context = context;
		// Only the first template row is read; columns 2 to 5 are taken as marks, hours, minutes
		// and question count.
		Cursor templatecursor = dbhelper.database.rawQuery(
				"Select * from mock_template where template_id = " + templateId
						+ " Limit 0 , 1", null);
		templatecursor.moveToFirst();
		Long fullDurationMillis;
		if (templatecursor != null) {
			String marks = "" + templatecursor.getString(2);
			int hours = templatecursor.getInt(3);
			int minutes = templatecursor.getInt(4);
			int totalQuestions = templatecursor.getInt(5);
			TextView header = (TextView) ((Activity) context)
					.findViewById(R.id.questiontype);
			// Header example: 1 hour 30 minutes, 200 marks and 90 questions gives 90 Mins | 200
			// Marks | 90 Questions.
			header.setText("" + (hours * 60 + minutes) + " Mins" + " | "
					+ marks + " Marks" + " | " + totalQuestions + " Questions");
			// Full duration in milliseconds, used when no resume time is stored. For example, 1 h
			// 30 min gives 3,600,000 + 1,800,000 = 5,400,000.
			fullDurationMillis = (3600 * 1000L) * hours + (60 * 1000L) * minutes
					+ (0 * 1000L);
		} else {
			fullDurationMillis = null;
		}
		templatecursor.close();
		// Subjects come in order_id order, which fixes both the tab order and the global question
		// numbering.
		Cursor c = dbhelper.database.rawQuery(
				"Select * from mock_subject where mock_id =" + templateId
						+ " Order By order_id ASC ", null);
		LinearLayout ll = (LinearLayout) dialogQlist
				.findViewById(R.id.secton_question_block_dialog);
		// add subject list scroll
		try {
			// With no subject rows, nothing is added to the tabs or the dialog, but the states,
			// question 1 and the timer still load below.
			boolean hasRecords = c.moveToFirst();

			if (hasRecords) {

				LinearLayout sectionList = (LinearLayout) ((Activity) context)
						.findViewById(R.id.section_list);
				sectionList.setGravity(Gravity.CENTER_VERTICAL);
				sectionList.setPadding(2, 2, 2, 2);
				// The weight sum equals the subject count and each tab has weight 1, so the tabs
				// share the width equally.
				sectionList.setWeightSum(c.getCount());

				do {
					// subjectMap maps each subject id (column 2) to the number of its first
					// question. Its keys plus 10000 are the ids of the per-subject tables in the
					// dialog.
					sectionList.addView(createSectionView(context,
							c.getInt(2), c.getString(5)));

					// Add subsub section

					subjectMap.put("" + c.getInt(2), "" + qId);
					// Sub-sections are matched on column 0 of the subject row, while the tab id,
					// table id and subjectMap use column 2.
					String query = "Select * from mock_subSection where mock_id ="
							+ templateId
							+ " AND subject_id = "
							+ c.getInt(0)
							+ " Order By order_id ASC ";
					Cursor ss = dbhelper.database.rawQuery(query, null);
					// Each subject gets one table holding its sub-section labels, question button
					// rows and a colour legend.
					TableLayout t = new TableLayout(context);
					// Setting the parameters for the TableLayout
					t.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

					// Stretch all the columns of the table to the screen by
					// default
					t.setStretchAllColumns(true);
					t.setVisibility(View.GONE);
					// The table's id is the subject id plus 10000, which keeps it apart from the
					// question numbers of the buttons. setSubjectVisibility uses it to show only
					// the current subject's question grid.
					t.setId(c.getInt(2) + 10000);
					// A subject with no sub-sections still gets its table with the legend rows.
					if (ss != null && ss.moveToFirst()) {
						do {
							// inner row
							TableRow row = new TableRow(context);
							TextView subSectionLabel = new TextView(context);
							subSectionLabel.setText(ss.getString(5));
							subSectionLabel.setPadding(10, 10, 10, 10);
							row.addView(subSectionLabel);
							row.setBackgroundColor(Color.parseColor("#f4f4f4"));
							t.addView(row);

							// Add table rows for questions - 5 items in one row
							String querys = "Select 1 from mock_questions where mock_id ="
									+ mockId
									+ " AND subSection_id = "
									+ ss.getInt(0)
									+ " Order By order_id ASC ";
							// Only the row count of this query is used: it is the number of
							// buttons for this sub-section.
							Cursor mcursorq = dbhelper.database.rawQuery(
									querys, null);
							// Because length comes from the count, the loop below makes exactly
							// that many buttons.
							int length = mcursorq.getCount();
							if (mcursorq != null) {
								int tempq = 1;

								// Each pass builds one row of up to five buttons. qId runs across
								// all sub-sections and subjects, so button ids and labels are the
								// global question numbers 1..N. With 7 questions, the first pass
								// adds 5 buttons (tempq ends at 6) and the pass with i = 6 adds 2;
								// with 0 questions no row is made.
								for (int i = 1; i <= length; i += 5) {
									TableRow rowq = new TableRow(context);
									LinearLayout lrow = new LinearLayout(
											context);
									lrow.setWeightSum(5.0f);
									lrow.setOrientation(LinearLayout.HORIZONTAL);
									Button buttond = new Button(context);
									// Each button is 40 by 40 pixels with weight 1 inside a row
									// whose weight sum is 5, so a short last row's buttons get the
									// same share as in a full row.
									buttond.setLayoutParams(new LinearLayout.LayoutParams(
											40, 40, 1.0f));
									buttond.setText("" + qId);
									buttond.setId(qId);
									buttond = styleQuestionButton(buttond,
											context, qId);
									qId++;
									lrow.addView(buttond);
									tempq++;
									if (tempq <= length) {
										Button buttond1 = new Button(context);
										buttond1.setLayoutParams(new LinearLayout.LayoutParams(
												40, 40, 1.0f));
										buttond1.setText("" + qId);
										buttond1 = styleQuestionButton(
												buttond1, context, qId);
										buttond1.setId(qId);
										qId++;
										lrow.addView(buttond1);
										tempq++;
									}
									if (tempq <= length) {
										Button buttond2 = new Button(context);
										buttond2.setLayoutParams(new LinearLayout.LayoutParams(
												40, 40, 1.0f));
										buttond2.setText("" + qId);
										buttond2 = styleQuestionButton(
												buttond2, context, qId);
										buttond2.setId(qId);
										qId++;
										lrow.addView(buttond2);
										tempq++;
									}
									if (tempq <= length) {
										Button buttond3 = new Button(context);
										buttond3.setLayoutParams(new LinearLayout.LayoutParams(
												40, 40, 1.0f));
										buttond3.setText("" + qId);
										buttond3 = styleQuestionButton(
												buttond3, context, qId);
										buttond3.setId(qId);
										qId++;
										lrow.addView(buttond3);
										tempq++;
									}
									if (tempq <= length) {
										Button buttond4 = new Button(context);
										buttond4.setLayoutParams(new LinearLayout.LayoutParams(
												40, 40, 1.0f));
										buttond4.setText("" + qId);
										buttond4 = styleQuestionButton(
												buttond4, context, qId);
										buttond4.setId(qId);
										qId++;
										lrow.addView(buttond4);
										tempq++;
									}
									rowq.addView(lrow);
									t.addView(rowq);
								}

							}
							mcursorq.close();
						} while (ss.moveToNext());
					}
					ss.close();
					// table rows for question type colors
					TableRow rs = new TableRow(context);
					// Legend rows: a thin spacer, then four sample buttons with the drawables
					// setQuestionState applies. Normal is not visited, blue is review, green is
					// answered, and red is visited but unanswered.
					LinearLayout lplan = new LinearLayout(context);
					lplan.setWeightSum(1.0f);
					LinearLayout lsrow = new LinearLayout(context);
					lsrow.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, 10, 1.0f));
					lsrow.setBackgroundColor(Color.parseColor("#f2f2f2"));
					lplan.addView(lsrow);
					rs.addView(lplan);
					t.addView(rs);

					TableRow ls = new TableRow(context);
					LinearLayout lp = new LinearLayout(context);
					lp.setWeightSum(2.0f);
					Button buttons = new Button(context);
					buttons.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
					buttons.setText("Not Visited");
					// The dimension in pixels divided by the density gives a density-independent
					// number for setTextSize. For example, 24 px at density 2.0 gives 12.
					float heading3 = context.getResources().getDimension(
							R.dimen.heading6);
					float finalfontpixel1 = heading3
							/ context.getResources().getDisplayMetrics().density;
					buttons.setTextSize(finalfontpixel1);
					buttons.setTextColor(Color.parseColor("#333333"));
					buttons.setBackgroundResource(R.drawable.mock_normal);
					lp.addView(buttons);
					Button buttons1 = new Button(context);
					buttons1.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
					buttons1.setText("Marked");
					float heading4 = context.getResources().getDimension(
							R.dimen.heading6);
					float finalfontpixel2 = heading4
							/ context.getResources().getDisplayMetrics().density;
					buttons1.setTextSize(finalfontpixel2);
					buttons1.setTextColor(Color.parseColor("#ffffff"));
					buttons1.setBackgroundResource(R.drawable.mock_blue);
					lp.addView(buttons1);
					ls.addView(lp);
					t.addView(ls);

					TableRow lsb = new TableRow(context);
					LinearLayout ls2 = new LinearLayout(context);
					ls2.setWeightSum(2.0f);
					Button buttonsb = new Button(context);
					buttonsb.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
					buttonsb.setText("Answered");
					float heading5 = context.getResources().getDimension(
							R.dimen.heading6);
					float finalfontpixel3 = heading5
							/ context.getResources().getDisplayMetrics().density;
					buttonsb.setTextSize(finalfontpixel3);
					buttonsb.setTextColor(Color.parseColor("#ffffff"));
					buttonsb.setBackgroundResource(R.drawable.mock_green);
					ls2.addView(buttonsb);
					Button buttons1b = new Button(context);
					buttons1b.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
					buttons1b.setText("Not Answered");
					float heading6 = context.getResources().getDimension(
							R.dimen.heading6);
					float finalfontpixel5 = heading6
							/ context.getResources().getDisplayMetrics().density;
					buttons1b.setTextSize(finalfontpixel5);
					buttons1b.setBackgroundResource(R.drawable.mock_red);
					buttons1b.setTextColor(Color.parseColor("#ffffff"));
					ls2.addView(buttons1b);
					lsb.addView(ls2);
					t.addView(lsb);
					ll.addView(t); // Add the table

				} while (c.moveToNext());

			}
		} catch (Exception e) {
			// Any failure while building the grid is logged and the method carries on, so a partly
			// built grid still gets its states, question 1 and the timer.
			ErrorLogger.logError(e);
		}
		c.close();

		// The buttons must exist before this call, since setQuestionState finds each one in the
		// dialog by its question number.
		loadAnsweredStates();
		loadQuestion(1);

		// A stored resume time for this mock replaces the full duration.
		if (dbhelper.tableExists("mock_timer")) {
			Cursor check = dbhelper.database.rawQuery(
					"Select * from mock_timer where mock_id = " + mockId
							+ " Limit 0 , 1", null);
			boolean checks = check.moveToFirst();
			if (checks) {
				String startTime = check.getString(1);
				// The stored text is h:m:s or m:s. For example, 1:05:30 gives 3,600,000 + 300,000
				// + 30,000 = 3,930,000 ms, and 05:30 gives 300,000 + 30,000 = 330,000 ms.
				String[] timer = startTime.split(":");
				String minute = timer[1].trim();
				if (timer.length == 3) {

					timeLeftMillis = (3600 * 1000L) * Integer.parseInt(timer[0])
							+ (60 * 1000L) * Integer.parseInt(minute)
							+ (1000L) * Integer.parseInt(timer[2]);
				} else {
					timeLeftMillis = (0 * 1000L)
							+ (60 * 1000L) * Integer.parseInt(timer[0])
							+ (1000L) * Integer.parseInt(timer[1]);
				}
			} else
				timeLeftMillis = fullDurationMillis;
			check.close();

		}

		else
			timeLeftMillis = fullDurationMillis;
		// Started last, once timeLeftMillis holds either the resumed or the full duration.
		startTimer();

	}

	/**
	 * Makes one subject tab with id subject_id + 20000, which setSubjectHighlight looks up. An
	 * empty name shows as Section, and a click goes to SubjectTabClickListener with the subject
	 * id.
	 */
	private TextView createSectionView(Context context, int subject_id,
			String name) {
		TextView section = new TextView(context);
		if (name.equalsIgnoreCase("")) {
			name = "Section";
		}
		section.setText(name);
		section.setId(subject_id + 20000);
		section.setPadding(4, 4, 4, 4);
		float heading7 = context.getResources().getDimension(R.dimen.heading6);
		float finalfontpixel5 = heading7
				/ context.getResources().getDisplayMetrics().density;
		section.setTextSize(finalfontpixel5);
		section.setGravity(Gravity.CENTER);
		section.setTextColor(Color.parseColor("#ffffff"));
		section.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		section.setOnClickListener(new SubjectTabClickListener(this, subject_id));

		return section;
	}

	/**
	 * Gives a grid button the not-visited look and a click listener that carries its question
	 * number. It returns the same button, so callers can reassign it.
	 */
	private Button styleQuestionButton(Button buttond, Context context, int qId) {
		buttond.setPadding(1, 1, 1, 1);
		buttond.setTextColor(context.getResources().getColor(
				R.color.MockTextcolor));
		float heading2 = context.getResources().getDimension(R.dimen.heading6);
		float finalfontpixel = heading2
				/ context.getResources().getDisplayMetrics().density;
		buttond.setTextSize(finalfontpixel);
		buttond.setBackgroundResource(R.drawable.mock_normal);

		QuestionListItemClickListener listener = new QuestionListItemClickListener(
				this, qId);
		buttond.setOnClickListener(listener);
		return buttond;
	}

	/**
	 * Shows question qId from mock_questions and updates the grid. If no row has that index_id,
	 * the question shown, currentQuestion and the grid stay as they were.
	 */
	void loadQuestion(int qId) {
		WebView qView = (WebView) ((Activity) _context)
				.findViewById(R.id.question_part);
		qView = WebViewHelper.applyWebSettings(qView);
		String query = "Select * From mock_questions where mock_id = " + mockId
				+ " And index_id  = " + qId;
		Cursor c = dbhelper.database.rawQuery(query, null);

		LinearLayout activeQuestion = null;
		boolean hasRecords = c.moveToNext();
		if (hasRecords) {
			MockQuestions.currentQuestion = qId;
			// Before currentSubject is replaced, the old subject's tab gets its plain colours
			// back. A value of 0 means no question has loaded yet.
			if (currentSubject > 0) {
				setSubjectHighlight(0);
			}
			// Column 3 is the subject id, matching the tab and table ids built in
			// setupQuestionPanel.
			currentSubject = c.getInt(3);

			// Set question type
			int mcqType = c.getInt(9);
			QuestionType = mcqType;

			// set marks and negative marks
			TextView marks = (TextView) ((Activity) _context)
					.findViewById(R.id.question_marks);
			marks.setText("Maximum Marks: " + c.getInt(6));
			TextView marksneg = (TextView) ((Activity) _context)
					.findViewById(R.id.question_neg_marks);
			marksneg.setText("Negative Marks: " + c.getInt(7));

			// Load selector corresponding to question type
			int activePortionId = 0;

			LinearLayout singleCorrect = (LinearLayout) ((Activity) _context)
					.findViewById(R.id.single_correct);
			LinearLayout multipleCorrect = (LinearLayout) ((Activity) _context)
					.findViewById(R.id.multiple_correct);
			LinearLayout integer = (LinearLayout) ((Activity) _context)
					.findViewById(R.id.integer);
			LinearLayout matrix = (LinearLayout) ((Activity) _context)
					.findViewById(R.id.table_matrix);
			// All four answer panels are hidden first, so only the one matching this type is shown
			// below.
			singleCorrect.setVisibility(View.GONE);
			multipleCorrect.setVisibility(View.GONE);
			integer.setVisibility(View.GONE);
			matrix.setVisibility(View.GONE);
			Cursor columnA = null;
			Cursor columnB = null;

			// Type 1 builds a check-box grid: a header row of column numbers, then one row per
			// Column A option labelled A, B, C and so on, with one box per Column B option.
			if (mcqType == 1) {

				columnA = dbhelper.database
						.rawQuery(
								"Select * From matrix_options where mock_id = "
										+ mockId + " And ques_id  = "
										+ c.getInt(2) + " And left = 1", null);
				columnB = dbhelper.database
						.rawQuery(
								"Select * From matrix_options where mock_id = "
										+ mockId + " And ques_id  = "
										+ c.getInt(2) + " And left = 0", null);
				int columnACount = columnA.getCount();
				int columnBCount = columnB.getCount();
				TableLayout table = (TableLayout) ((Activity) _context)
						.findViewById(R.id.table_matrix_boxes);
				table.removeAllViews();
				// Box ids start at 1012 and rise row by row; getMatrixAnswer and restoreAnswer
				// convert them with 1000. With 3 Column B options, row A has 1012 to 1014 and row
				// B has 1015 to 1017, so ticking A1 and B3 saves ,12,17.
				int matrixCheckBoxId = 1012;

				for (int i = 0; i <= columnACount; i++) {
					TableRow matrixRow = new TableRow(_context);
					if (i == 0) {
						TextView cornerLabel = new TextView(_context);
						cornerLabel.setText(" ");
						matrixRow.addView(cornerLabel);
						for (int j = 1; j <= columnBCount; j++) {
							TextView columnLabel = new TextView(_context);
							columnLabel.setText("" + j);
							columnLabel.setGravity(Gravity.CENTER);
							matrixRow.addView(columnLabel);
						}

					} else {
						TextView rowLabel = new TextView(_context);
						// (char)(i + 64) turns row 1 into A, row 2 into B and so on.
						rowLabel.setText(Character.toString((char) (i + 64)));
						matrixRow.addView(rowLabel);
						for (int k = 1; k <= columnBCount; k++) {
							CheckBox check = new CheckBox(_context);
							check.setId(matrixCheckBoxId);
							matrixRow.addView(check);
							matrixCheckBoxId++;
						}

					}
					table.addView(matrixRow);
				}
				activePortionId = R.id.table_matrix;

			} else if (mcqType == 2 || mcqType == 3 || mcqType == 10) {

				// Codes 2, 3 and 10 share the single-choice radio group, code 4 uses the four
				// check boxes, and code 7 the integer radio group. Each panel is cleared so the
				// previous question's choice does not carry over.
				RadioGroup single = (RadioGroup) ((Activity) _context)
						.findViewById(R.id.single_correct_radio_group);
				single.clearCheck();
				activePortionId = R.id.single_correct;
			} else if (mcqType == 4) {

				CheckBox mradioButton0 = (CheckBox) ((Activity) _context)
						.findViewById(R.id.radio_mulit_0);
				CheckBox mradioButton1 = (CheckBox) ((Activity) _context)
						.findViewById(R.id.radio_mulit_1);
				CheckBox mradioButton2 = (CheckBox) ((Activity) _context)
						.findViewById(R.id.radio_mulit_2);
				CheckBox mradioButton3 = (CheckBox) ((Activity) _context)
						.findViewById(R.id.radio_mulit_3);
				mradioButton0.setChecked(false);
				mradioButton1.setChecked(false);
				mradioButton2.setChecked(false);
				mradioButton3.setChecked(false);
				activePortionId = R.id.multiple_correct;
			} else if (mcqType == 7) {
				RadioGroup integer1 = (RadioGroup) ((Activity) _context)
						.findViewById(R.id.integer_radio_group);
				integer1.clearCheck();
				activePortionId = R.id.integer;
			}
			// The chosen panel is shown and raised above the others.
			activeQuestion = (LinearLayout) ((Activity) _context)
					.findViewById(activePortionId);
			activeQuestion.setVisibility(View.VISIBLE);
			activeQuestion.bringToFront();

			// Load options
			try {
				AssetManager am = _context.getAssets();
				InputStream is = am.open("css.txt");
				is.toString();
				is.close();
			} catch (Exception e) {
				ErrorLogger.logError(e);
			}
			// The page is built as the question part, then the options, then the asset CSS, before
			// it is loaded.
			String questionData = "<div class=\"wrapword\"><div class=\"ques-part\">";

			// Only type 2 prints the paragraph from column 16 above the question.
			if (c.getInt(9) == 2) {
				questionData += "<div class=\"Qtitle\" >Paragraph</div>"
						+ "<p>" + c.getString(16) + "</p>";
			}

			String questionType = "";
			questionType += "<div class=\"Qtitle\" >" + "Question No. "
					+ MockQuestions.currentQuestion + "</div>"
					+ "<div class=\"clear\"></div>";
			questionType += "<p>" + c.getString(10) + "</p>" + "</div>";

			// Matrix questions list the Column A and Column B option texts from column 2 of
			// matrix_options; both cursors are closed here after use.
			if (mcqType == 1) {
				questionType += "<div class=\"colomnBox\"><table class=\"matrixTab\"><thead class=\"noBorder\"><th width=\"50%\"><div class=\"matrix-col-I\">Column A</div></th>"
						+ "<th width=\"50%\"><div class=\"matrix-col-I\">Column B</div></th></thead>"
						+ "<tr class=\"border\">"
						+ "<td style=\"vertical-align:top;\">"
						+ "<ul class=\"MatrixCol1\">";
				if (columnA.moveToFirst()) {
					do {
						questionType += "<li style=\"text-align:left;\"><span class=\"options\">"
								+ columnA.getString(2) + "</span></li>";
					} while (columnA.moveToNext());
				}
				questionType += "</ul>" + "</td>"
						+ "<td style=\"vertical-align:top;\">"
						+ "<ul class=\"MatrixCol2\">";

				if (columnB.moveToFirst()) {
					do {
						questionType += "<li style=\"text-align:left;\"><span class=\"options\">"
								+ columnB.getString(2) + "</span></li>";
					} while (columnB.moveToNext());
				}
				questionType += "</ul>" + "</td>" + "</tr></table></div>";
				columnA.close();
				columnB.close();
			} else if (mcqType == 2 || mcqType == 3 || mcqType == 4
					|| mcqType == 10) {
				// The four option texts come from columns 11 to 14. Type 7 shows no option list in
				// the HTML.
				questionType += "<ul class=\"singletype\">"
						+ "<li><span class=\"options\">" + c.getString(11)
						+ "</span></li>"
						+ "<li><span class=\"options\">" + c.getString(12)
						+ "</span></li>"
						+ "<li><span class=\"options\">" + c.getString(13)
						+ "</span></li>"
						+ "<li><span class=\"options\">" + c.getString(14)
						+ "</span></li>" + "</ul>";
			}
			questionData = questionData + questionType + "</div>";
			questionData += questionCss;
			qView.loadDataWithBaseURL("", questionData, "text/html", "utf-8",
					"");
			// Restore previous answer
			String answer = c.getString(15);
			// Column 15 holds the saved answer; the text null, in any letter case, means
			// unanswered and skips restoring.
			if (answer != null && !answer.equalsIgnoreCase("null")) {
				restoreAnswer(mcqType, activePortionId, answer);
			}
			// After rendering, the subject's table is shown in the dialog, the question is marked
			// visited (an answered or review state is kept), and the new subject tab is
			// highlighted.
			setSubjectVisibility(currentSubject, true);
			setQuestionState(MockQuestions.currentQuestion, "visited");
			setSubjectHighlight(1);
		}
		c.close();
	}

	/**
	 * Saves the current answer only when one is chosen. Each branch reads its widget, updates
	 * user_option locally, looks up ques_id, posts savequestion with review 0, paints the button
	 * answered, shows a toast and moves to the next question.
	 */
	final void saveAnswer()
	{ SessionStore sessionStore2 = new SessionStore();
	String packageId = sessionStore2.getString("package_id");
		String answer = "";
		// Single-choice types: getSingleOption returns "0" after showing its own alert, or null
		// when the label is not A to D. Both leave the row untouched.
		if ((QuestionType == 3)
				|| (QuestionType == 10)
				|| (QuestionType == 2)) {
			answer = getSingleOption();
			if (answer == null || answer.equalsIgnoreCase("0")) {

			} else {
				// The row is keyed by question number, mock and student. For example, question 5
				// with B checked stores user_option 2.
				String query = "Update mock_questions set user_option ='"
						+ answer + "' where index_id = "
						+ MockQuestions.currentQuestion + " And mock_id ="
						+ mockId + " And student_id = " + customerId;

				// submitTest later reads answers from this local column, not from the server.
				dbhelper.database.execSQL(query);

				// ques_id is looked up after the update; if no row matches, questionId keeps the
				// value from an earlier question.
				String qq = "Select  ques_id from mock_questions where  index_id = "
						+ MockQuestions.currentQuestion
						+ "  And mock_id ="
						+ mockId + " And student_id = " + customerId;
				Cursor cs = dbhelper.database.rawQuery(qq, null);
				if (cs.moveToNext()) {

					questionId = cs.getString(0);

				}
				cs.close();
				ErrorAwareRequest request = new ErrorAwareRequest(this);
				request.params = new ArrayList<NameValuePair>();
				request.params.add(new BasicNameValuePair("index_id", ""
						+ MockQuestions.currentQuestion));
				request.params
						.add(new BasicNameValuePair("mock_id", "" + mockId));
				request.params
						.add(new BasicNameValuePair("ques_id", questionId));
				request.params.add(new BasicNameValuePair("answer_id", ""
						+ answer));
				request.params.add(new BasicNameValuePair("student_id", ""
						+ customerId));
				request.params.add(new BasicNameValuePair("review", "0"));
				request.params.add(new BasicNameValuePair("package_id", ""
						+ packageId));
				request.execute(new String[] { "/json/mocktests/savequestion",
						"", "post", "json", "com.dalroria.mocktest.MockQuestions" });
				ErrorAwareRequest.progressDialog.dismiss();
				// The button is painted answered before moving on, but a question already flagged
				// for review keeps its blue state.
				setQuestionState(MockQuestions.currentQuestion, "answered");

				// show toast
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater
						.inflate(R.layout.toast,
								(ViewGroup) findViewById(R.id.toast_layout_root));
				TextView text = (TextView) layout.findViewById(R.id.text);
				text.setText("Question has been saved!");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				// display next question
				goToNextQuestion();
			}
		} else if (QuestionType == 7) {
			// Integer type: only null counts as no choice, so the stored value is the checked
			// button's own label text.
			answer = getIntegerOption();
			if (answer == null) {

			} else {
				String query = "Update mock_questions set user_option ='"
						+ answer + "' where index_id = "
						+ MockQuestions.currentQuestion + " And mock_id ="
						+ mockId + " And student_id = " + customerId;

				dbhelper.database.execSQL(query);
				String qq = "Select  ques_id from mock_questions where  index_id = "
						+ MockQuestions.currentQuestion
						+ "  And mock_id ="
						+ mockId + " And student_id = " + customerId;
				Cursor cs = dbhelper.database.rawQuery(qq, null);
				if (cs.moveToNext()) {

					questionId = cs.getString(0);

				}
				cs.close();
				Log.d("mu", answer);
				ErrorAwareRequest request = new ErrorAwareRequest(this);
				request.params = new ArrayList<NameValuePair>();
				request.params.add(new BasicNameValuePair("index_id", ""
						+ MockQuestions.currentQuestion));
				request.params
						.add(new BasicNameValuePair("mock_id", "" + mockId));
				request.params
						.add(new BasicNameValuePair("ques_id", questionId));
				request.params.add(new BasicNameValuePair("answer_id", ""
						+ answer));
				request.params.add(new BasicNameValuePair("student_id", ""
						+ customerId));
				request.params.add(new BasicNameValuePair("review", "0"));
				request.params.add(new BasicNameValuePair("package_id", ""
						+ packageId));
				request.execute(new String[] { "/json/mocktests/savequestion",
						"", "post", "json", "com.dalroria.mocktest.MockQuestions" });

				ErrorAwareRequest.progressDialog.dismiss();
				setQuestionState(MockQuestions.currentQuestion, "answered");

				// show toast
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater
						.inflate(R.layout.toast,
								(ViewGroup) findViewById(R.id.toast_layout_root));
				TextView text = (TextView) layout.findViewById(R.id.text);
				text.setText("Question has been saved!");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				// display next question
				goToNextQuestion();
			}
		} else if (QuestionType == 4) {
			// Multiple choice: the answer is the checked positions joined by commas, e.g. the
			// first and third boxes give 1,3. "0" means the alert was shown.
			answer = getMultipleOption();
			if (answer == null || answer.equalsIgnoreCase("0")) {

			} else {

				String query = "Update mock_questions set user_option ='"
						+ answer + "' where index_id = "
						+ MockQuestions.currentQuestion + " And mock_id ="
						+ mockId + " And student_id = " + customerId;

				dbhelper.database.execSQL(query);
				String qq = "Select  ques_id from mock_questions where  index_id = "
						+ MockQuestions.currentQuestion
						+ "  And mock_id ="
						+ mockId + " And student_id = " + customerId;
				Cursor cs = dbhelper.database.rawQuery(qq, null);
				if (cs.moveToNext()) {

					questionId = cs.getString(0);

				}
				cs.close();
				ErrorAwareRequest request = new ErrorAwareRequest(this);
				request.params = new ArrayList<NameValuePair>();
				request.params.add(new BasicNameValuePair("index_id", ""
						+ MockQuestions.currentQuestion));
				request.params
						.add(new BasicNameValuePair("mock_id", "" + mockId));
				request.params
						.add(new BasicNameValuePair("ques_id", questionId));
				request.params.add(new BasicNameValuePair("answer_id", ""
						+ answer));
				request.params.add(new BasicNameValuePair("student_id", ""
						+ customerId));
				request.params.add(new BasicNameValuePair("review", "0"));
				request.params.add(new BasicNameValuePair("package_id", ""
						+ packageId));
				request.execute(new String[] { "/json/mocktests/savequestion",
						"", "post", "json", "com.dalroria.mocktest.MockQuestions" });
				ErrorAwareRequest.progressDialog.dismiss();

				setQuestionState(MockQuestions.currentQuestion, "answered");

				// show toast
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater
						.inflate(R.layout.toast,
								(ViewGroup) findViewById(R.id.toast_layout_root));
				TextView text = (TextView) layout.findViewById(R.id.text);
				text.setText("Question has been saved!");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				// display next question
				goToNextQuestion();
			}
		} else if (QuestionType == 1) {
			// Matrix type: the answer is each ticked box id minus 1000 with a leading comma, e.g.
			// ,12,17.
			answer = getMatrixOption();
			if (answer == null || answer.equalsIgnoreCase("0")) {

			} else {

				String query = "Update mock_questions set user_option ='"
						+ answer + "' where index_id = "
						+ MockQuestions.currentQuestion + " And mock_id ="
						+ mockId + " And student_id = " + customerId;

				dbhelper.database.execSQL(query);
				String qq = "Select  ques_id from mock_questions where  index_id = "
						+ MockQuestions.currentQuestion
						+ "  And mock_id ="
						+ mockId + " And student_id = " + customerId;
				Cursor cs = dbhelper.database.rawQuery(qq, null);
				if (cs.moveToNext()) {

					questionId = cs.getString(0);

				}
				cs.close();
				ErrorAwareRequest request = new ErrorAwareRequest(this);
				request.params = new ArrayList<NameValuePair>();
				request.params.add(new BasicNameValuePair("index_id", ""
						+ MockQuestions.currentQuestion));
				request.params
						.add(new BasicNameValuePair("mock_id", "" + mockId));
				request.params
						.add(new BasicNameValuePair("ques_id", questionId));
				request.params.add(new BasicNameValuePair("answer_id", ""
						+ answer));
				request.params.add(new BasicNameValuePair("student_id", ""
						+ customerId));
				request.params.add(new BasicNameValuePair("review", "0"));
				request.params.add(new BasicNameValuePair("package_id", ""
						+ packageId));
				request.execute(new String[] { "/json/mocktests/savequestion",
						"", "post", "json", "com.dalroria.mocktest.MockQuestions" });

				ErrorAwareRequest.progressDialog.dismiss();
				setQuestionState(MockQuestions.currentQuestion, "answered");

				// show toast
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater
						.inflate(R.layout.toast,
								(ViewGroup) findViewById(R.id.toast_layout_root));
				TextView text = (TextView) layout.findViewById(R.id.text);
				text.setText("Question has been saved!");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				// display next question
				goToNextQuestion();
			}
		}
	}

	final void goToNextQuestion() {
		// Grid ids run 1..N without gaps, so a button with the next number means a next question
		// exists. Past the last one, an alert asks the user to submit.
		Button nextButton = (Button) dialogQlist.findViewById(currentQuestion + 1);
		if (nextButton != null) {
			loadQuestion(currentQuestion + 1);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					_context);
			builder.setMessage("No more questions left. If you have completed the test, "
					+ "please submit.")
					.setCancelable(false)
					.setNegativeButton("OK", new QuestionsCancelListener(this));
			AlertDialog alertq = builder.create();
			alertq.show();
		}

	}

	/**
	 * Repaints the grid from the local rows when the screen opens. A row that is both answered and
	 * flagged ends as review, since setQuestionState never moves a question out of review.
	 */
	private void loadAnsweredStates() {

		String query = "Select index_id,user_option , review from mock_questions where mock_id ="
				+ mockId
				+ " And student_id="
				+ customerId
				+ " Order By order_id ASC ";
		Cursor c = dbhelper.database.rawQuery(query, null);
		// Any user_option other than the text null marks the question answered, and review = 1
		// marks it review.
		if (c.moveToFirst()) {
			do {
				if (!c.getString(1).equalsIgnoreCase("null")) {
					setQuestionState(c.getInt(0), "answered");
				}
				if (c.getInt(2) == 1) {
					setQuestionState(c.getInt(0), "review");
				}
			} while (c.moveToNext());
		}
		c.close();
	}

	/**
	 * Rebuilds reviewList from scratch on each call, so it mirrors the review flags now in the
	 * database for this mock and student.
	 */
	private void loadReviewList() {
		String query = "Select index_id from mock_questions where  mock_id = "
				+ mockId + " And student_id = " + customerId + " And review = 1 ";
		Cursor c = dbhelper.database.rawQuery(query, null);
		reviewList = new ArrayList<String>();
		if (c.moveToFirst()) {
			do {
				String index = c.getString(0);

				reviewList.add(index);
			} while (c.moveToNext());
		}
		c.close();

	}

	/**
	 * Unlike saveAnswer, this needs no choice. The getter's result is stored, and is the text null
	 * when nothing is chosen; review is set to 1; and markreview is posted with the flagged list
	 * and the timer.
	 */
	final void markForReview() {
		SessionStore sessionStore2 = new SessionStore();
		String packageId = sessionStore2.getString("package_id");
		String answer = "0";
		if ((QuestionType == 3)
				|| (QuestionType == 10)
				|| (QuestionType == 2)) {
			// getSingleAnswer returns the mapped option or the text null. String concatenation
			// writes a Java null as null too, so the row reads as unanswered either way.
			answer = getSingleAnswer();
			String query = "Update mock_questions set user_option ='"
					+ answer + "' where index_id = "
					+ MockQuestions.currentQuestion + " And mock_id =" + mockId
					+ " And student_id = " + customerId;

			dbhelper.database.execSQL(query);
			String qq = "Select  ques_id from mock_questions where  index_id = "
					+ MockQuestions.currentQuestion + "  And mock_id ="
					+ mockId + " And student_id = " + customerId;
			Cursor cs = dbhelper.database.rawQuery(qq, null);
			if (cs.moveToNext()) {

				questionId = cs.getString(0);

			}
			cs.close();

			if (answer == "null") {
				answer = "";
			}
			String reviewquery = "Update mock_questions set review = 1 where index_id = "
					+ MockQuestions.currentQuestion
					+ " And mock_id ="
					+ mockId + " And student_id = " + customerId;

			dbhelper.database.execSQL(reviewquery);
			// Rebuild reviewList after the review flag is written so "flagged" includes this
			// question.
			loadReviewList();
			ErrorAwareRequest request = new ErrorAwareRequest(this);
			request.params = new ArrayList<NameValuePair>();
			request.params.add(new BasicNameValuePair("index_id", ""
					+ MockQuestions.currentQuestion));
			request.params.add(new BasicNameValuePair("mock_id", "" + mockId));
			request.params.add(new BasicNameValuePair("ques_id", questionId));
			request.params.add(new BasicNameValuePair("answer_id", ""
					+ answer));
			request.params.add(new BasicNameValuePair("student_id", ""
					+ customerId));

			request.params.add(new BasicNameValuePair("review", "1"));
			// flagged is the list's text form, e.g. [3, 7] when questions 3 and 7 are flagged.
			request.params.add(new BasicNameValuePair("flagged", ""
					+ reviewList));
			request.params.add(new BasicNameValuePair("package_id", ""
					+ packageId));
			request.params.add(new BasicNameValuePair("timer", "" + timer));

			request.execute(new String[] { "/json/mocktests/markreview", "",
					"post", "json", "com.dalroria.mocktest.MockQuestions" });
			ErrorAwareRequest.progressDialog.dismiss();
			// The button turns blue, and from then on only a reset can change its state.
			setQuestionState(MockQuestions.currentQuestion, "review");
			goToNextQuestion();

		} else if (QuestionType == 7) {
			// getIntegerAnswer returns Java null when nothing is checked. The concatenation writes
			// it as the text null, so submitTest skips this row.
			answer = getIntegerAnswer();
			String query = "Update mock_questions set user_option ='"
					+ answer + "' where index_id = "
					+ MockQuestions.currentQuestion + " And mock_id =" + mockId
					+ " And student_id = " + customerId;

			dbhelper.database.execSQL(query);
			String qq = "Select  ques_id from mock_questions where  index_id = "
					+ MockQuestions.currentQuestion + "  And mock_id ="
					+ mockId + " And student_id = " + customerId;
			Cursor cs = dbhelper.database.rawQuery(qq, null);
			if (cs.moveToNext()) {

				questionId = cs.getString(0);

			}
			cs.close();

			if (answer == "null") {
				answer = "";
			}
			String reviewquery = "Update mock_questions set review = 1 where index_id = "
					+ MockQuestions.currentQuestion
					+ " And mock_id ="
					+ mockId + " And student_id = " + customerId;

			dbhelper.database.execSQL(reviewquery);
			loadReviewList();
			ErrorAwareRequest request = new ErrorAwareRequest(this);
			request.params = new ArrayList<NameValuePair>();
			request.params.add(new BasicNameValuePair("index_id", ""
					+ MockQuestions.currentQuestion));
			request.params.add(new BasicNameValuePair("mock_id", "" + mockId));
			request.params.add(new BasicNameValuePair("ques_id", questionId));
			request.params.add(new BasicNameValuePair("answer_id", ""
					+ answer));
			request.params.add(new BasicNameValuePair("student_id", ""
					+ customerId));

			request.params.add(new BasicNameValuePair("review", "1"));
			request.params.add(new BasicNameValuePair("flagged", ""
					+ reviewList));
			request.params.add(new BasicNameValuePair("package_id", ""
					+ packageId));
			request.params.add(new BasicNameValuePair("timer", "" + timer));
			request.execute(new String[] { "/json/mocktests/markreview", "",
					"post", "json", "com.dalroria.mocktest.MockQuestions" });
			ErrorAwareRequest.progressDialog.dismiss();
			setQuestionState(MockQuestions.currentQuestion, "review");
			goToNextQuestion();

		} else if (QuestionType == 4) {
			// The multiple-choice getter returns e.g. 2,4, or the text null when no box is ticked.
			answer = getMultipleAnswer();
			Log.d("mu", answer);
			String query = "Update mock_questions set user_option ='"
					+ answer + "' where index_id = "
					+ MockQuestions.currentQuestion + " And mock_id =" + mockId
					+ " And student_id = " + customerId;

			dbhelper.database.execSQL(query);
			String qq = "Select  ques_id from mock_questions where  index_id = "
					+ MockQuestions.currentQuestion + "  And mock_id ="
					+ mockId + " And student_id = " + customerId;
			Cursor cs = dbhelper.database.rawQuery(qq, null);
			if (cs.moveToNext()) {

				questionId = cs.getString(0);

			}
			cs.close();

			if (answer == "null") {
				answer = "";
			}
			String reviewquery = "Update mock_questions set review = 1 where index_id = "
					+ MockQuestions.currentQuestion
					+ " And mock_id ="
					+ mockId + " And student_id = " + customerId;

			dbhelper.database.execSQL(reviewquery);
			loadReviewList();
			ErrorAwareRequest request = new ErrorAwareRequest(this);
			request.params = new ArrayList<NameValuePair>();
			request.params.add(new BasicNameValuePair("index_id", ""
					+ MockQuestions.currentQuestion));
			request.params.add(new BasicNameValuePair("mock_id", "" + mockId));
			request.params.add(new BasicNameValuePair("ques_id", questionId));
			request.params.add(new BasicNameValuePair("answer_id", ""
					+ answer));
			request.params.add(new BasicNameValuePair("student_id", ""
					+ customerId));
			request.params.add(new BasicNameValuePair("review", "1"));
			request.params.add(new BasicNameValuePair("flagged", ""
					+ reviewList));
			request.params.add(new BasicNameValuePair("package_id", ""
					+ packageId));
			request.params.add(new BasicNameValuePair("timer", "" + timer));
			request.execute(new String[] { "/json/mocktests/markreview", "",
					"post", "json", "com.dalroria.mocktest.MockQuestions" });
			ErrorAwareRequest.progressDialog.dismiss();
			setQuestionState(MockQuestions.currentQuestion, "review");
			goToNextQuestion();
		} else if (QuestionType == 1) {
			// The matrix getter gives the ticked box ids minus 1000 with a leading comma, or the
			// text null.
			answer = getMatrixAnswer();
			String query = "Update mock_questions set user_option ='"
					+ answer + "' where index_id = "
					+ MockQuestions.currentQuestion + " And mock_id =" + mockId
					+ " And student_id = " + customerId;
			dbhelper.database.execSQL(query);
			String qq = "Select  ques_id from mock_questions where  index_id = "
					+ MockQuestions.currentQuestion + "  And mock_id ="
					+ mockId + " And student_id = " + customerId;
			Cursor cs = dbhelper.database.rawQuery(qq, null);
			if (cs.moveToNext()) {

				questionId = cs.getString(0);

			}
			cs.close();

			if (answer == "null") {
				answer = "";
			}
			String reviewquery = "Update mock_questions set review = 1 where index_id = "
					+ MockQuestions.currentQuestion
					+ " And mock_id ="
					+ mockId + " And student_id = " + customerId;
			dbhelper.database.execSQL(reviewquery);
			loadReviewList();
			ErrorAwareRequest request = new ErrorAwareRequest(this);
			request.params = new ArrayList<NameValuePair>();
			request.params.add(new BasicNameValuePair("index_id", ""
					+ MockQuestions.currentQuestion));
			request.params.add(new BasicNameValuePair("mock_id", "" + mockId));
			request.params.add(new BasicNameValuePair("ques_id", questionId));
			request.params.add(new BasicNameValuePair("answer_id", ""
					+ answer));
			request.params.add(new BasicNameValuePair("student_id", ""
					+ customerId));
			request.params.add(new BasicNameValuePair("review", "1"));
			request.params.add(new BasicNameValuePair("flagged", ""
					+ reviewList));
			request.params.add(new BasicNameValuePair("package_id", ""
					+ packageId));
			request.params.add(new BasicNameValuePair("timer", "" + timer));
			request.execute(new String[] { "/json/mocktests/markreview", "",
					"post", "json", "com.dalroria.mocktest.MockQuestions" });
			ErrorAwareRequest.progressDialog.dismiss();
			setQuestionState(MockQuestions.currentQuestion, "review");
			goToNextQuestion();

		}

	}

	final void resetAnswer()
	{
		// Only the widgets of the current type are cleared, but the stored answer and review flag
		// are cleared below whatever the type.
		if ((QuestionType == 3)
				|| (QuestionType == 10)
				|| (QuestionType == 2)) {
			RadioGroup single = (RadioGroup) findViewById(R.id.single_correct_radio_group);
			single.clearCheck();
		} else if (QuestionType == 7) {
			RadioGroup integer1 = (RadioGroup) findViewById(R.id.integer_radio_group);
			integer1.clearCheck();

		} else if (QuestionType == 4) {

			CheckBox mradioButton0 = (CheckBox) findViewById(R.id.radio_mulit_0);
			CheckBox mradioButton1 = (CheckBox) findViewById(R.id.radio_mulit_1);
			CheckBox mradioButton2 = (CheckBox) findViewById(R.id.radio_mulit_2);
			CheckBox mradioButton3 = (CheckBox) findViewById(R.id.radio_mulit_3);
			mradioButton0.setChecked(false);
			mradioButton1.setChecked(false);
			mradioButton2.setChecked(false);
			mradioButton3.setChecked(false);

		} else if (QuestionType == 1) {

			TableLayout mtable = (TableLayout) ((Activity) _context)
					.findViewById(R.id.table_matrix_boxes);
			// Walks every row of the matrix table and unticks each check box; label cells are
			// skipped by the type check.
			for (int i = 0, m = mtable.getChildCount(); i < m; i++) {
				View mobj = mtable.getChildAt(i);
				if (mobj instanceof TableRow) {
					TableRow mtr = ((TableRow) mobj);
					for (int j = 0; j < mtr.getChildCount(); j++) {
						if (mtr.getChildAt(j) instanceof CheckBox) {
							CheckBox mc = ((CheckBox) mtr.getChildAt(j));
							mc.setChecked(false);
						}

					}
				}
			}
		}

		// Writes the text null, which loadAnsweredStates and submitTest read as unanswered, and
		// drops the review flag.
		String query = "Update mock_questions set user_option ='null', review = 0 where index_id = "
				+ MockQuestions.currentQuestion + " And mock_id =" + mockId
				+ " And student_id = " + customerId;
		dbhelper.database.execSQL(query);

		String qq = "Select  ques_id from mock_questions where  index_id = "
				+ MockQuestions.currentQuestion + "  And mock_id =" + mockId
				+ " And student_id = " + customerId;
		Cursor cs = dbhelper.database.rawQuery(qq, null);
		if (cs.moveToNext()) {

			// Kept in resetQuestionId, apart from the questionId used by save and review.
			resetQuestionId = cs.getString(0);

		}
		cs.close();
		SessionStore sessionStore2 = new SessionStore();
		String packageId = sessionStore2.getString("package_id");
		ErrorAwareRequest request = new ErrorAwareRequest(this);
		request.params = new ArrayList<NameValuePair>();
		request.params.add(new BasicNameValuePair("index_id", ""
				+ MockQuestions.currentQuestion));
		request.params.add(new BasicNameValuePair("mock_id", "" + mockId));
		request.params.add(new BasicNameValuePair("ques_id", resetQuestionId));
		request.params.add(new BasicNameValuePair("student_id", ""
				+ customerId));
		request.params.add(new BasicNameValuePair("package_id", ""
				+ packageId));

		request.execute(new String[] { "/json/mocktests/resetquestion", "",
				"post", "json", "com.dalroria.mocktest.MockQuestions" });
		ErrorAwareRequest.progressDialog.dismiss();
		// visited_reset forces the grid state back to visited, even from answered or review, which
		// setQuestionState otherwise never allows.
		setQuestionState(MockQuestions.currentQuestion, "visited_reset");
	}

	/**
	 * Reads the css.txt asset into a string that is appended to each question page. On any error
	 * it logs and returns an empty string, and pages then render without it.
	 */
	private String loadCss() {
		AssetManager assetManager = getAssets();
		String fileData = "";
		try {

			InputStream inputStream = assetManager.open("css.txt");
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
			fileData = new String(buffer);
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		return fileData;
	}

	/**
	 * Ticks the widgets that match a stored answer. A parse or lookup failure is logged and stops
	 * the restore at that point.
	 */
	private void restoreAnswer(int type, int panelId, String answer) {
		try {

			if (answer != null) {
				if (type == 2
						|| type == 10
						|| type == 3) {
					// Single choice: a stored 3 selects the view named single_radio2, since stored
					// numbers start at 1 and view names at 0.
					int id = _context.getResources().getIdentifier(
							"single_radio" + (Integer.parseInt(answer) - 1),
							"id", _context.getPackageName());
					RadioButton r = (RadioButton) ((Activity) _context)
							.findViewById(id);
					r.setChecked(true);
				} else if (type == 4) {
					// Multiple choice: 1,3 ticks radio_mulit_0 and radio_mulit_2; empty pieces are
					// skipped.
					String[] options = answer.split(",");
					for (int o = 0; o < options.length; o++) {
						if (!options[o].equalsIgnoreCase("")) {
							int id = _context.getResources().getIdentifier(
									"radio_mulit_"
											+ (Integer.parseInt(options[o]) - 1),
									"id", _context.getPackageName());
							CheckBox r = (CheckBox) ((Activity) _context)
									.findViewById(id);
							r.setChecked(true);
						}
					}
				} else if (type == 7) {
					// Integer: the stored text is the button's label, so 5 selects the view named
					// radio5.
					int id = _context.getResources().getIdentifier(
							"radio" + answer, "id", _context.getPackageName());
					RadioButton r = (RadioButton) ((Activity) _context)
							.findViewById(id);
					r.setChecked(true);
				} else if (type == 1) {
					// Matrix: ,12,17 splits into an empty first piece, which is skipped, then ids
					// 1012 and 1017.
					String[] options = answer.split(",");
					for (int o = 0; o < options.length; o++) {
						if (!options[o].equalsIgnoreCase("")) {
							CheckBox r = (CheckBox) ((Activity) _context)
									.findViewById(Integer.parseInt(options[o]) + 1000);
							r.setChecked(true);
						}
					}
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * Reader used when marking for review. It returns the A to D label mapped to 1 to 4, or the
	 * text null when nothing is checked or the lookup fails, and shows no alert.
	 */
	private String getSingleAnswer() {
		String answer = "null";
		RadioGroup single = (RadioGroup) findViewById(R.id.single_correct_radio_group);
		int selected = 0;
		try {
			selected = single.getCheckedRadioButtonId();
			RadioButton tx = (RadioButton) findViewById(selected);
			String ans = tx.getText().toString();
			answer = optionValue.get(ans);

		} catch (Exception e) {
		}
		return answer;
	}

	/**
	 * Returns the checked button's label, or Java null when nothing is checked, with no alert.
	 */
	private String getIntegerAnswer() {
		String answer = null;
		RadioGroup integer = (RadioGroup) findViewById(R.id.integer_radio_group);
		int selected = 0;
		try {
			selected = integer.getCheckedRadioButtonId();
			RadioButton tx = (RadioButton) findViewById(selected);
			String ans = tx.getText().toString();
			answer = ans;

		} catch (Exception e) {

		}
		return answer;
	}

	/**
	 * Joins the checked positions 1 to 4 in order; boxes 2 and 4 give 2,4, and no ticked box gives
	 * the text null.
	 */
	private String getMultipleAnswer() {
		String answer = "";
		CheckBox mradioButton0 = (CheckBox) findViewById(R.id.radio_mulit_0);
		CheckBox mradioButton1 = (CheckBox) findViewById(R.id.radio_mulit_1);
		CheckBox mradioButton2 = (CheckBox) findViewById(R.id.radio_mulit_2);
		CheckBox mradioButton3 = (CheckBox) findViewById(R.id.radio_mulit_3);
		try {

			if (mradioButton0.isChecked()) {
				answer = "1";
			}
			if (mradioButton1.isChecked()) {
				if (answer.equalsIgnoreCase("")) {
					answer = "2";
				} else {
					answer += ",2";
				}
			}
			if (mradioButton2.isChecked()) {
				if (answer.equalsIgnoreCase("")) {
					answer = "3";
				} else {
					answer += ",3";
				}
			}
			if (mradioButton3.isChecked()) {
				if (answer.equalsIgnoreCase("")) {
					answer = "4";
				} else {
					answer += ",4";
				}
			}
			if (answer.equalsIgnoreCase("")) {
				answer = "null";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return answer;
	}

	/**
	 * Same scan as getMatrixOption, but it returns the text null when nothing is ticked and shows
	 * no alert.
	 */
	private String getMatrixAnswer() {
		String answer = "";
		TableLayout mtable = (TableLayout) ((Activity) _context)
				.findViewById(R.id.table_matrix_boxes);
		for (int i = 0, m = mtable.getChildCount(); i < m; i++) {
			View mobj = mtable.getChildAt(i);
			if (mobj instanceof TableRow) {
				TableRow mtr = ((TableRow) mobj);
				for (int j = 0; j < mtr.getChildCount(); j++) {
					if (mtr.getChildAt(j) instanceof CheckBox) {
						CheckBox mc = ((CheckBox) mtr.getChildAt(j));
						if (mc.isChecked()) {
							answer += "," + (mc.getId() - 1000);
						}
					}

				}
			}
		}
		if (answer.equalsIgnoreCase("")) {
			answer = "null";

		}

		return answer;

	}

	/**
	 * With no button checked, the checked id is -1 and the lookup gives no view. The exception
	 * path then shows an alert and returns "0", which saveAnswer treats as no choice.
	 */
	private String getSingleOption() {

		String answer = "null";
		RadioGroup single = (RadioGroup) findViewById(R.id.single_correct_radio_group);
		int selected = 0;
		try {
			selected = single.getCheckedRadioButtonId();
			RadioButton tx = (RadioButton) findViewById(selected);

			String ans = tx.getText().toString();
			answer = optionValue.get(ans);

		} catch (Exception e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					_context);
			builder.setMessage("Please select an option first.")
					.setCancelable(false)
					.setNegativeButton("Ok",
							new QuestionsDialogCancelListener(this));
			AlertDialog alertdialog = builder.create();
			alertdialog.show();
			answer = "0";
		}

		return answer;
	}

	/**
	 * Works like getSingleOption, but the label itself is the answer and a failure returns null
	 * rather than "0".
	 */
	private String getIntegerOption() {
		String answer = null;

		RadioGroup integer = (RadioGroup) findViewById(R.id.integer_radio_group);
		int selected = 0;
		try {
			selected = integer.getCheckedRadioButtonId();
			RadioButton tx = (RadioButton) findViewById(selected);

			String ans = tx.getText().toString();
			answer = ans;

		} catch (Exception e) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					_context);
			builder.setMessage("Please select an option first.")
					.setCancelable(false)
					.setNegativeButton("Ok",
							new QuestionsDismissListener(this));
			AlertDialog alertdialog = builder.create();
			alertdialog.show();
			answer = null;
		}
		return answer;
	}

	/**
	 * Builds the same comma list as getMultipleAnswer; with nothing checked it shows an alert and
	 * returns "0".
	 */
	private String getMultipleOption() {
		String answer = "";
		CheckBox mradioButton0 = (CheckBox) findViewById(R.id.radio_mulit_0);
		CheckBox mradioButton1 = (CheckBox) findViewById(R.id.radio_mulit_1);
		CheckBox mradioButton2 = (CheckBox) findViewById(R.id.radio_mulit_2);
		CheckBox mradioButton3 = (CheckBox) findViewById(R.id.radio_mulit_3);
		try {

			if (mradioButton0.isChecked()) {
				answer = "1";
			}
			if (mradioButton1.isChecked()) {
				if (answer.equalsIgnoreCase("")) {
					answer = "2";
				} else {
					answer += ",2";
				}
			}
			if (mradioButton2.isChecked()) {
				if (answer.equalsIgnoreCase("")) {
					answer = "3";
				} else {
					answer += ",3";
				}
			}
			if (mradioButton3.isChecked()) {
				if (answer.equalsIgnoreCase("")) {
					answer = "4";
				} else {
					answer += ",4";
				}
			}
			if (answer.equalsIgnoreCase("")) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						_context);
				builder.setMessage("Please choose an option.")
						.setCancelable(false)
						.setNegativeButton("OK",
								new QuestionsCloseListener(this));
				AlertDialog alert = builder.create();
				alert.show();
				answer = "0";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return answer;
	}

	/**
	 * Scans every check box in the matrix table. Each ticked box adds a comma and its id minus
	 * 1000, so the result starts with a comma; nothing ticked shows an alert and returns "0".
	 */
	private String getMatrixOption() {
		String answer = "";
		TableLayout mtable = (TableLayout) ((Activity) _context)
				.findViewById(R.id.table_matrix_boxes);
		for (int i = 0, m = mtable.getChildCount(); i < m; i++) {
			View mobj = mtable.getChildAt(i);
			if (mobj instanceof TableRow) {
				TableRow mtr = ((TableRow) mobj);
				for (int j = 0; j < mtr.getChildCount(); j++) {
					if (mtr.getChildAt(j) instanceof CheckBox) {
						CheckBox mc = ((CheckBox) mtr.getChildAt(j));
						if (mc.isChecked()) {
							answer += "," + (mc.getId() - 1000);
						}
					}

				}
			}
		}
		if (answer.equalsIgnoreCase("")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					_context);
			builder.setMessage("Please choose an option.")
					.setCancelable(false)
					.setNegativeButton("OK", new QuestionsHideListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			answer = "0";
		}
		return answer;

	}

	private void setSubjectVisibility(int subId, boolean visible) {
		// Shows only the table for subId and hides every other subject's table, using subjectMap's
		// keys plus 10000 as table ids.
		for (String subject : subjectMap.keySet()) {
			int tempSubId = Integer.parseInt(subject);
			TableLayout subjectTable = (TableLayout) dialogQlist
					.findViewById(tempSubId + 10000);
			// With visible false, every table is hidden, including the one for subId.
			if (tempSubId == subId) {
				if (visible) {
					subjectTable.setVisibility(View.VISIBLE);
				} else {
					subjectTable.setVisibility(View.GONE);
				}
			} else {
				subjectTable.setVisibility(View.GONE);
			}
		}
	}

	private void setQuestionState(int questionId, String action) {
		int bgImage = 0;
		String textColor = "#ffffff";
		// Transition rules: a question with no state takes any action, review is final, answered
		// may only become review, and visited may become anything. For example, answered then
		// visited stays answered (green), and answered then review turns blue.
		String state = questionState.get("" + questionId);
		if (state == null) {
			questionState.put("" + questionId, action);
		} else if (state != "review") {
			if (state == "answered"
					&& (action == "review" || action == "answered")) {
				questionState.put("" + questionId, action);
			} else if (state == "visited") {
				questionState.put("" + questionId, action);
			}
		}
		// The colour comes from the stored state, not the action: blue for review, green for
		// answered, red for visited.
		state = questionState.get("" + questionId);
		if (state == "review") {
			bgImage = R.drawable.mock_blue;
			textColor = "#ffffff";
		} else if (state == "answered") {

			bgImage = R.drawable.mock_green;
			textColor = "#ffffff";
		} else if (state == "visited") {
			textColor = "#ffffff";
			bgImage = R.drawable.mock_red;
		}

		// Reset overrides the rules above and leaves the button red as visited.
		if (action == "visited_reset") {
			questionState.put("" + questionId, "visited");
			textColor = "#ffffff";
			bgImage = R.drawable.mock_red;
		}

		// bgImage stays 0 only for a state outside the three handled, and the button is then left
		// unchanged.
		if (bgImage != 0) {
			Button qButton = (Button) dialogQlist.findViewById(questionId);
			qButton.setBackgroundResource(bgImage);
			qButton.setTextColor(Color.parseColor(textColor));

		}
	}

	final void submitTest() {
		try {
			// Only rows whose user_option is not the text null are sent; this query passes its
			// values as bound arguments.
			String query = "Select index_id,student_id , mock_id , ques_id , user_option From mock_questions where student_id = ? "
					+ "And mock_id = ? And user_option != 'null'";
			String[] selectionArg = { "" + customerId, "" + mockId };
			Cursor cursor = dbhelper.database.rawQuery(query, selectionArg);
			JSONObject jsondata = new JSONObject();
			if (cursor.moveToFirst()) {
				do {
					JSONObject json = new JSONObject();
					json.put("index_id", cursor.getString(0));
					json.put("mock_id", cursor.getString(2));
					json.put("ques_id", cursor.getString(3));
					json.put("user_option", cursor.getString(4));
					// Each answered row becomes one entry keyed index_<n>. For example, question 3
					// answered 2 adds index_3 with index_id 3, mock_id, ques_id and user_option 2.
					jsondata.put("index_" + cursor.getString(0), json);
				} while (cursor.moveToNext());

				SessionStore sessionStore2 = new SessionStore();
				String packageId = sessionStore2.getString("package_id");
				Log.d("pkgid", packageId);

				ErrorAwareRequest request = new ErrorAwareRequest(this);
				request.params = new ArrayList<NameValuePair>();
				request.params.add(new BasicNameValuePair("userResponse",
						jsondata.toString()));
				request.params.add(new BasicNameValuePair("student_id",
						"" + customerId));
				request.params.add(new BasicNameValuePair("mock_id", ""
						+ mockId));

				request.params.add(new BasicNameValuePair("package_id", ""
						+ packageId));

				// calls mockSubmitSuccess
				request.execute(new String[] { "/json/mocktests/submitMockTest",
						"mockSubmitSuccess", "post", "json",
						"com.dalroria.mocktest.MockQuestions" });
				// The progress dialog is made non-cancellable for the submission.
				ErrorAwareRequest.progressDialog.setCancelable(false);

			} else {
				// With no answered row, the user is told to attempt questions and no request is
				// made.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						_context);
				builder.setMessage(
						"You have not attempted any of the questions. "
								+ "Please attempt the questions to submit the test.")
						.setCancelable(false)
						.setNegativeButton("OK",
								new QuestionsNoopListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
			cursor.close();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	public void mockSubmitSuccess(String json, Context context) {
		try {
			JSONObject object = new JSONObject(json);
			JSONObject data = object.getJSONObject("data");
			String status = data.getString("message");
			// indexOf gives -1 when Success is absent, and the check needs a position above 0. For
			// example, Test Success gives 5 and passes.
			int sPos = status.indexOf("Success");
			if (sPos > 0) {
				// delete mock
				dbhelper.deleteMockData(mockId, 0);

				// The local data for this mock has just been deleted; the results screen gets the
				// mock id, student id and mock name.
				Intent intent = new Intent(_context, MockPerformance.class);
				intent.putExtra("mock_id", mockId);
				intent.putExtra("student_id", customerId);
				intent.putExtra("mock_name", mock_name);
				_context.startActivity(intent);
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * With pos 1, the tab of currentSubject gets the selected look, a white background with
	 * header-colour text; any other value restores the header background with white text. A failed
	 * lookup is ignored.
	 */
	private void setSubjectHighlight(int pos) {
		try {
			if (pos == 1) {
				TextView subjectTab = (TextView) ((Activity) _context)
						.findViewById(currentSubject + 20000);
				subjectTab.setTextColor(_context.getResources().getColor(
						R.color.header_bg));
				subjectTab.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				TextView subjectTab = (TextView) ((Activity) _context)
						.findViewById(currentSubject + 20000);
				subjectTab.setTextColor(Color.parseColor("#ffffff"));
				subjectTab.setBackgroundColor(_context.getResources().getColor(
						R.color.header_bg));

			}

		} catch (Exception e) {
		}

	}

	/**
	 * Submits only when ConnectivityChecker reports a connection and otherwise shows an error
	 * alert; either way it returns the connectivity result.
	 */
	final boolean submitTestIfOnline() {
		ConnectivityChecker checker = new ConnectivityChecker();

		Boolean isConnected = checker.isConnected(getApplicationContext());
		if (isConnected) {
			submitTest();
			return isConnected;
		} else {
			alert.showAlert(this, "Error",
					"Please Check Network Connection.", false);
			return isConnected;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly. It asks for confirmation, and the two listeners
		// handle the choice.
		AlertDialog.Builder builder = new AlertDialog.Builder(_context);
		builder.setMessage("Do you want to close this test?");
		builder.setCancelable(false).setPositiveButton("OK",
				new OpenMockListListener(this));
		builder.setNegativeButton("Cancel",
				new QuestionsBackCancelListener(this));
		builder.show();

	}

}
