/*
 * Shows the graded review of one mock test. onCreate posts the mock, package and student ids to
 * the evaluation endpoint, and updateLayout turns the reply into subject tabs plus a dialog of
 * numbered question buttons coloured by result. Questions are numbered from 1 across every subject
 * and section, and three static maps tie each number to its question id and subject, so later
 * steps need only the number. loadQuestion highlights the question's subject and requests its
 * content, and updateQuestionView fills the question, solution and hint web views. showPanel and
 * showRefreshButtons switch among those views, nextQuestion steps forward with wrap-around, and
 * the action bar search finds text in the solution view. State lives in static fields, and
 * _context is set only once updateLayout runs, so every method that reads it needs the layout
 * reply first.
 */
package com.dalroria.mocktest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.AboutApps;
import com.dalroria.careerorbits.MyTestProgram;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
import com.dalroria.dialogs.MockEvalPrompt;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.DeviceChecker;
import com.dalroria.widget.ErrorLogger;
import com.dalroria.widget.VerticalTextView;
import com.dalroria.widget.WebViewHelper;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnQueryTextListener itself so that the action-bar search drives find-in-page on the
 * solution view.
 */
public class MockEvaluation extends SherlockActivity implements
		OnQueryTextListener {

	public static int mock_id, package_id;
	public static int student_id;
	public static Button hint_btn, question_btn, solution_btn, next_btn;
	/**
	 * Set from the callback's context in updateLayout. selectSubject, loadQuestion, showPanel and
	 * showRefreshButtons all reach views through it, so they depend on the first layout reply
	 * having arrived.
	 */
	public static Context _context;
	public static int current_question_id;
	/**
	 * Holds the id of the highlighted subject tab, which is core_id + 20000. The default 0 means
	 * no tab has been highlighted yet, and loadQuestion checks for that before un-highlighting.
	 */
	public static int currentSubject;
	/**
	 * All three maps are keyed by strings. questionMap maps a question number to the server
	 * question id, subjectMap maps a question number to its subject's core_id, and
	 * subject_question_map maps a core_id to that subject's first question number.
	 */
	public static HashMap<String, String> questionMap, subjectMap,
			subject_question_map;
	/**
	 * Hold the HTML of the question currently shown, as last set by updateQuestionView.
	 */
	public static String question, answer, hint;
	public static String mock_name;
	public static ImageButton ref;
	/**
	 * Used only by the search callbacks; updateQuestionView looks up the same view again by id.
	 */
	WebView solutionView;
	VerticalTextView verticalTextView;
	SearchView searchView;
	/**
	 * Lists every question button, grouped per subject in TableLayouts. The button ids equal the
	 * question numbers, and nextQuestion depends on that.
	 */
	public static Dialog dialogQlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mock_evaluation);

		// The dialog is built before the request below, so its question block exists when
		// updateLayout fills it.
		dialogQlist = new Dialog(MockEvaluation.this);

		solutionView = (WebView) findViewById(R.id.solution_view1);
		dialogQlist.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogQlist.setContentView(R.layout.mock_question_list_dialog);

		Window window = dialogQlist.getWindow();
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		SessionStore sessionstore = new SessionStore();
		// Integer.parseInt throws NumberFormatException unless the session holds a numeric
		// package_id.
		package_id = Integer.parseInt(sessionstore.getString("package_id"));

		TextView closeButton = (TextView) dialogQlist
				.findViewById(R.id.cancle_btn_mock);
		closeButton.setOnClickListener(new CancelDialogClickListener(this));

		subjectMap = new HashMap<String, String>();
		subject_question_map = new HashMap<String, String>();
		questionMap = new HashMap<String, String>();

		hint_btn = (Button) findViewById(R.id.hint12);
		solution_btn = (Button) findViewById(R.id.solution_btn12);
		question_btn = (Button) findViewById(R.id.question_btn12);

		next_btn = (Button) findViewById(R.id.next_btn);
		ref = (ImageButton) findViewById(R.id.refresh);
		final ImageButton ref1 = (ImageButton) findViewById(R.id.refresh1);
		final ImageButton ref2 = (ImageButton) findViewById(R.id.refresh2);
		final ImageButton ref3 = (ImageButton) findViewById(R.id.refresh3);

		ref.bringToFront();
		ref.setOnClickListener(new ShowQuestionClickListener(this));

		next_btn.setOnClickListener(new ResetViewClickListener(this, ref1, ref2, ref3));
		hint_btn.setOnClickListener(new HintClickListener(this));

		// A stored enSolution of 0 greys out the solution button and gives it no listener. Any
		// other value wires the button up.
		int solution_allowed = new SessionStore().getInt("enSolution");

		if (solution_allowed == 0) {
			solution_btn.setEnabled(false);
			solution_btn.setTextColor(Color.parseColor("#333333"));
			solution_btn.setBackgroundResource(R.drawable.disable_btn);
		} else {
			solution_btn.setOnClickListener(new SolutionClickListener(this));
		}
		question_btn.setOnClickListener(new QuestionClickListener(this));

		Intent intent = getIntent();
		mock_id = intent.getIntExtra("mock_id", 0);
		mock_name = intent.getStringExtra("mock_name");

		Log.d("hdjfhdskj", intent.getStringExtra("mock_name"));
		JsonStore jsonStore = new JsonStore();
		student_id = Integer.parseInt(jsonStore.getString("customer_id"));

		ErrorAwareRequest errorAwareRequest = new ErrorAwareRequest(this);
		errorAwareRequest.params = new ArrayList<NameValuePair>();
		errorAwareRequest.params.add(new BasicNameValuePair("mock_id", ""
				+ mock_id));
		errorAwareRequest.params.add(new BasicNameValuePair("package_id", ""
				+ package_id));
		errorAwareRequest.params.add(new BasicNameValuePair("student_id", ""
				+ student_id));

		// The callback is named by the string updateLayout together with this class name, so
		// renaming that method or moving the class means updating these strings too.
		errorAwareRequest
				.execute("/json/mocktests/mock_evaluation/", "updateLayout",
						"post", "json", "com.dalroria.mocktest.MockEvaluation");

		// This is set on ErrorAwareRequest's static dialog only after execute, so the user can
		// dismiss the wait.
		ErrorAwareRequest.progressDialog.setCancelable(true);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.slider);

		verticalTextView = (VerticalTextView) findViewById(R.id.verticaltextview_eva);

		layout.setOnClickListener(new ShowQuestionListListener(this));
		MockEvalPrompt.showIfDue(this);
		ImageButton feedback_btn = (ImageButton) findViewById(R.id.feedback_btn);
		feedback_btn.setOnClickListener(new FeedbackClickListener(this));
	}

	public void feedbackCallback(String data, Context context) {
		AlertHelper alertHelper = new AlertHelper();
		alertHelper.showAlert(context, "Status",
				"Feedback Submitted successfully.", true);

	}
	/**
	 * Callback for the evaluation reply. Each entry of data.MockDetails becomes a tab in
	 * section_list and a TableLayout in the dialog, holding a header row per section, rows of
	 * question buttons and a legend. countQuestion runs on across subjects, so if the first
	 * subject has 10 questions, the second subject's first button is numbered 11.
	 */
	public void updateLayout(String data, Context context) {
		try {
			_context = context;
			JSONObject responseJson = new JSONObject(data);
			JSONObject mock_data = responseJson.getJSONObject("data");

			mock_name = mock_data.getString("mock_name");

			// Starts at 1 and is never reset per subject or section. This gives every question a
			// unique number that serves as its button id and its map key.
			int countQuestion = 1;
			LinearLayout srclayout = (LinearLayout) dialogQlist
					.findViewById(R.id.secton_question_block_dialog);

			int count = 0;

			JSONArray subjectsJson = mock_data.getJSONArray("MockDetails");

			LinearLayout subjectList = (LinearLayout) ((Activity) context)
					.findViewById(R.id.section_list);

			subjectList.setGravity(Gravity.CENTER_VERTICAL);
			subjectList.setPadding(2, 2, 2, 2);
			int cnt = subjectsJson.length();

			// A weight sum equal to the subject count, with each tab at weight 1, splits the bar
			// evenly; three subjects take a third each.
			subjectList.setWeightSum(cnt);

			for (count = 0; count < subjectsJson.length(); count++) {
				JSONObject subjectEntry = subjectsJson.getJSONObject(count);
				JSONObject subjectDetails = subjectEntry.getJSONObject("Subject");
				int core_id = subjectDetails.getInt("core_id");

				String alias = subjectDetails.getString("alias");

				subjectList.addView(createSubjectTab(context, core_id, alias));

				TableLayout mocklayout = new TableLayout(context);
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				mocklayout.setLayoutParams(params);
				mocklayout.setStretchAllColumns(true);

				// Only the first subject's table starts visible; selectSubject swaps tables later.
				if (count != 0) {
					mocklayout.setVisibility(View.GONE);
				}

				// The table id is core_id + 10000, apart from the question numbers of the
				// buttons, and its tab's id is core_id + 20000 (see createSubjectTab).
				// selectSubject relies on these offsets to get from the tab back to the table, so
				// they must change together.
				mocklayout.setId(core_id + 10000);
				// Records where this subject's numbering begins, before any of its buttons use up
				// numbers.
				subject_question_map.put("" + core_id, "" + countQuestion);

				JSONArray sectionJson = subjectsJson.getJSONObject(count)
						.getJSONArray("Section");

				for (int a = 0; a < sectionJson.length(); a++) {

					JSONObject jsonobject = sectionJson.getJSONObject(a);
					JSONObject sectionDetail = jsonobject
							.getJSONObject("SectionDetail");

					TableRow row = new TableRow(context);
					TextView textview = new TextView(context);

					textview.setText(sectionDetail.getString("alias"));
					textview.setPadding(10, 10, 10, 10);
					row.addView(textview);
					row.setBackgroundColor(Color.parseColor("#f4f4f4"));
					textview.setTextSize(context.getResources().getDimension(
							R.dimen.heading6)
							/ context.getResources().getDisplayMetrics().density);
					mocklayout.addView(row);

					JSONArray jsonarray = jsonobject.getJSONArray("Questions");

					// count2 is the 1-based position, within this section, of the next question to
					// place. A slot is filled only while count2 does not pass values.
					int count2 = 1, values = jsonarray.length();

					// Lay out the question buttons five per row
					for (int b = 0; b < values; b += 5) {

						// Each pass places up to five buttons, the first one unconditionally. With
						// values = 7, b = 0 fills positions 1 to 5 and leaves count2 at 6; then b
						// = 5 fills positions 6 and 7, and count2 = 8 skips the last three slots.
						TableRow trRow = new TableRow(context);
						LinearLayout linearlayout = new LinearLayout(context);
						linearlayout.setWeightSum(5);

						Button button1 = new Button(context);
						button1.setLayoutParams(new LinearLayout.LayoutParams(
								40, 40, 1f));

						button1.setText(countQuestion + "");
						// The id equals the question number, which nextQuestion probes to detect
						// the end of the list.
						button1.setId(countQuestion);

						JSONObject jsonobject3 = jsonarray.getJSONObject(b);

						questionMap.put(countQuestion + "", jsonobject3
								.getJSONObject("Question").getString("ques_id"));

						subjectMap.put("" + countQuestion, core_id + "");

						button1 = styleQuestionButton(button1, context,
								countQuestion, jsonobject3.getJSONObject(
										"UserOption").getString("attempted"));
						// Incremented only after styling, because the listener attached in
						// styleQuestionButton captures the current number.
						countQuestion++;

						linearlayout.addView(button1);

						count2++;
						if (count2 <= values) {

							Button btn = new Button(context);

							btn.setLayoutParams(new LinearLayout.LayoutParams(
									40, 40, 1f));
							btn.setText(countQuestion + "");
							btn.setId(countQuestion);

							// Index b + 1 is in range here: count2 is b + 2 at this point, and
							// passing the check means at least two questions remain from b.
							jsonobject3 = jsonarray.getJSONObject(b + 1);
							questionMap.put(countQuestion + "", jsonobject3
									.getJSONObject("Question").getString(
											"ques_id"));

							subjectMap.put("" + countQuestion, core_id + "");

							btn = styleQuestionButton(
									btn,
									context,
									countQuestion,
									jsonobject3.getJSONObject("UserOption")
											.getString("attempted"));
							countQuestion++;

							linearlayout.addView(btn);
							count2++;

						}

						if (count2 <= values) {

							Button btn = new Button(context);

							btn.setLayoutParams(new LinearLayout.LayoutParams(
									40, 40, 1f));
							btn.setText(countQuestion + "");
							btn.setId(countQuestion);

							jsonobject3 = jsonarray.getJSONObject(b + 2);
							questionMap.put(countQuestion + "", jsonobject3
									.getJSONObject("Question").getString(
											"ques_id"));

							subjectMap.put("" + countQuestion, core_id + "");

							btn = styleQuestionButton(
									btn,
									context,
									countQuestion,
									jsonobject3.getJSONObject("UserOption")
											.getString("attempted"));
							countQuestion++;

							linearlayout.addView(btn);
							count2++;
						}

						if (count2 <= values) {

							Button btn = new Button(context);

							btn.setLayoutParams(new LinearLayout.LayoutParams(
									40, 40, 1f));
							btn.setText(countQuestion + "");
							btn.setId(countQuestion);

							jsonobject3 = jsonarray.getJSONObject(b + 3);
							questionMap.put(countQuestion + "", jsonobject3
									.getJSONObject("Question").getString(
											"ques_id"));

							subjectMap.put("" + countQuestion, core_id + "");

							btn = styleQuestionButton(
									btn,
									context,
									countQuestion,
									jsonobject3.getJSONObject("UserOption")
											.getString("attempted"));
							countQuestion++;

							linearlayout.addView(btn);
							count2++;
						}

						if (count2 <= values) {

							Button btn = new Button(context);

							btn.setLayoutParams(new LinearLayout.LayoutParams(
									40, 40, 1f));
							btn.setText(countQuestion + "");
							btn.setId(countQuestion);

							jsonobject3 = jsonarray.getJSONObject(b + 4);
							subjectMap.put("" + countQuestion, core_id + "");
							questionMap.put(countQuestion + "", jsonobject3
									.getJSONObject("Question").getString(
											"ques_id"));

							btn = styleQuestionButton(
									btn,
									context,
									countQuestion,
									jsonobject3.getJSONObject("UserOption")
											.getString("attempted"));
							countQuestion++;

							linearlayout.addView(btn);
							count2++;
						}

						trRow.addView(linearlayout);
						mocklayout.addView(trRow);

					}
				}

				// After the sections come a thin 10-pixel spacer row and then a legend. Its three
				// buttons reuse the backgrounds that styleQuestionButton gives unattempted,
				// correct and incorrect questions, and none of them gets a click listener.
				TableRow row = new TableRow(context);
				LinearLayout linearlayout = new LinearLayout(context);

				linearlayout.setWeightSum(1);

				LinearLayout lay = new LinearLayout(context);

				lay.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 10, 1f));
				lay.setBackgroundColor(Color.parseColor("#f2f2f2"));
				linearlayout.addView(lay);

				row.addView(linearlayout);
				mocklayout.addView(row);

				TableRow row1 = new TableRow(context);
				LinearLayout linearlayout1 = new LinearLayout(context);

				linearlayout1.setWeightSum(1);

				Button btn = new Button(context);

				btn.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						1f));

				btn.setText("Unattempted Question");
				btn.setTextSize(context.getResources().getDimension(
						R.dimen.heading6)
						/ context.getResources().getDisplayMetrics().density);
				btn.setTextColor(Color.parseColor("#333333"));
				btn.setBackgroundResource(R.drawable.mock_normal);
				linearlayout1.addView(btn);

				row1.addView(linearlayout1);
				mocklayout.addView(row1);

				TableRow row2 = new TableRow(context);
				LinearLayout linearlayout2 = new LinearLayout(context);

				linearlayout2.setWeightSum(2);

				Button btn1 = new Button(context);

				btn1.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						1f));

				btn1.setText("Correct");
				btn1.setTextSize(context.getResources().getDimension(
						R.dimen.heading6)
						/ context.getResources().getDisplayMetrics().density);
				btn1.setTextColor(Color.parseColor("#ffffff"));

				btn1.setBackgroundResource(R.drawable.mock_green);
				linearlayout2.addView(btn1);

				Button btn2 = new Button(context);

				btn2.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						1f));

				btn2.setText("Incorrect");
				btn2.setTextSize(context.getResources().getDimension(
						R.dimen.heading6)
						/ context.getResources().getDisplayMetrics().density);
				btn2.setBackgroundResource(R.drawable.mock_red);
				btn2.setTextColor(Color.parseColor("#ffffff"));
				linearlayout2.addView(btn2);

				row2.addView(linearlayout2);
				mocklayout.addView(row2);

				// Each subject's table is appended to the dialog's block in MockDetails order.
				srclayout.addView(mocklayout);
			}

		} catch (Exception e) {
			// A parse error is logged and ends the build where it happened; subjects and buttons
			// added up to that point stay in place.
			ErrorLogger.logError(e);
		}

		// This call is outside the try, so question 1 is requested whether or not the build
		// completed. It also selects the first question's subject tab.
		loadQuestion(1);
	}

	/**
	 * Styles the tab whose id is in currentSubject. Status 1 marks it selected with a white
	 * background and header_bg text; any other value restores white text on header_bg. Either way
	 * it then hides every TableLayout in the dialog block and shows this subject's table. So when
	 * loadQuestion calls with 0 and then with 1, only the new subject's table is left visible.
	 * Exceptions are logged and ignored.
	 */
	private void selectSubject(int status) {
		try {
			TextView text_subject;
			if (status == 1) {

				text_subject = (TextView) ((Activity) _context)
						.findViewById(currentSubject);
				text_subject.setTextColor(_context.getResources().getColor(
						R.color.header_bg));
				text_subject.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {

				text_subject = (TextView) ((Activity) _context)
						.findViewById(currentSubject);
				text_subject.setTextColor(Color.parseColor("#ffffff"));
				text_subject.setBackgroundColor(_context.getResources()
						.getColor(R.color.header_bg));
			}

			// Turns the tab's +20000 offset into the table's +10000 to reach the subject's
			// TableLayout.
			TableLayout tablelay = (TableLayout) dialogQlist
					.findViewById(currentSubject - 10000);

			LinearLayout linear = (LinearLayout) dialogQlist
					.findViewById(R.id.secton_question_block_dialog);

			// Only TableLayout children are hidden; other views in the block keep their
			// visibility.
			for (int i = 0; i < linear.getChildCount(); i++) {
				if (linear.getChildAt(i) instanceof TableLayout)
					linear.getChildAt(i)
							.setVisibility(View.GONE);
			}
			tablelay.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * Builds one tab of the subject bar. Its id is core_id + 20000; currentSubject holds that id,
	 * and selectSubject maps it back to the subject's table.
	 */
	private TextView createSubjectTab(Context context, int core_id, String alias) {
		TextView text_subject = new TextView(context);

		// A blank alias would leave an empty tab, so the label falls back to Section.
		if (alias.equalsIgnoreCase("")) {
			alias = "Section";
		}
		text_subject.setText(alias);
		text_subject.setPadding(4, 4, 4, 4);
		text_subject.setId(core_id + 20000);
		// getDimension returns pixels, and dividing by density gives the dp value, which
		// setTextSize takes as sp; for example, 24 px at density 1.5 gives 16. The same conversion
		// is used for every text size here.
		text_subject.setTextSize(context.getResources().getDimension(
				R.dimen.heading6)
				/ context.getResources().getDisplayMetrics().density);

		text_subject.setGravity(Gravity.CENTER);
		text_subject.setTextColor(Color.parseColor("#ffffff"));

		text_subject.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));

		text_subject.setOnClickListener(new SubjectClickListener(this, core_id));

		return text_subject;
	}

	/**
	 * Gives a question button its grid style and a click listener for its number, then colours it
	 * from the attempted flag. The text null, in any case, keeps the neutral background. The value
	 * 1 turns the button green, and any other value turns it red, both with white text.
	 */
	private Button styleQuestionButton(Button btn, Context context,
			int countQuestion, String attempted) {

		btn.setPadding(1, 1, 1, 1);

		btn.setTextColor(context.getResources().getColor(R.color.MockTextcolor));
		btn.setTextSize(context.getResources().getDimension(R.dimen.heading6)
				/ context.getResources().getDisplayMetrics().density);

		btn.setBackgroundResource(R.drawable.mock_normal);
		btn.setOnClickListener(new EvaluationListItemClickListener(this, countQuestion));

		if (attempted.equalsIgnoreCase("null") || attempted == null) {
			btn.setBackgroundResource(R.drawable.mock_normal);
		} else {
			if (attempted.equalsIgnoreCase("1")) {
				btn.setBackgroundResource(R.drawable.mock_green);
				btn.setTextColor(Color.parseColor("#ffffff"));
			} else {
				btn.setBackgroundResource(R.drawable.mock_red);
				btn.setTextColor(Color.parseColor("#ffffff"));
			}
		}
		return btn;
	}

	/**
	 * Makes question_id current, moves the tab highlight to its subject and requests its content,
	 * with the reply going to updateQuestionView. question_id must be a key of subjectMap, meaning
	 * a number from 1 up to the last one built by updateLayout.
	 */
	void loadQuestion(int question_id) {

		current_question_id = question_id;

		// The previous tab is un-highlighted only once a tab has been set.
		if (currentSubject > 0) {
			selectSubject(0);
		}

		// subjectMap holds the core_id, and adding 20000 gives that subject's tab id.
		currentSubject = Integer.parseInt(subjectMap.get("" + question_id)) + 20000;
		selectSubject(1);

		ErrorAwareRequest errorAwareRequest = new ErrorAwareRequest(_context);
		JsonStore jsonStore = new JsonStore();
		int student_id = Integer.parseInt(jsonStore.getString("customer_id"));

		// For question 3 with question id 812, package 5 and student 42, the path is
		// /json/mocktests/questionView/812/3/5/42.
		String path = "/json/mocktests/questionView/"
				+ questionMap.get("" + question_id) + "/" + question_id + "/"
				+ package_id + "/" + student_id;

		errorAwareRequest.execute(path, "updateQuestionView", "get",
				"json", "com.dalroria.mocktest.MockEvaluation");

	}

	/**
	 * Callback for the question reply. It loads the question and answer HTML into their web views
	 * and enables the hint button only when show_hint is nonzero. It then resets the display to
	 * the question panel, so each newly loaded question opens on its text.
	 */
	public void updateQuestionView(String data, Context context) {
		try {

			JSONObject mockJSON = new JSONObject(data);
			JSONObject testInfo = mockJSON.getJSONObject("data");

			question = testInfo.getString("Question");

			answer = testInfo.getString("answer");
			hint = testInfo.getString("hint_value");

			int show_hint = testInfo.getInt("show_hint");

			WebView question_part = (WebView) ((Activity) context)
					.findViewById(R.id.question_part);
			WebView solution_view1 = (WebView) ((Activity) context)
					.findViewById(R.id.solution_view1);
			WebView hint_view1 = (WebView) ((Activity) context)
					.findViewById(R.id.hint_view1);

			question_part = WebViewHelper.applyWebSettings(question_part);
			solution_view1 = WebViewHelper.applyWebSettings(solution_view1);

			// Only tablets give the solution view the JavaScript bridge.
			if (DeviceChecker.isTablet())
			{
				WebViewHelper.setupJsBridge(solution_view1, context);
			}
			
			hint_view1 = WebViewHelper.applyWebSettings(hint_view1);

			WebViewHelper.loadHtml(question_part, question);
			WebViewHelper.loadHtml(solution_view1, answer);

			// A show_hint of 0 disables and greys the hint button and leaves the hint view
			// unloaded. Any other value restores the enabled look and loads the hint.
			if (show_hint == 0) {
				hint_btn.setEnabled(false);
				hint_btn.setBackgroundResource(R.drawable.disable_btn);
				hint_btn.setTextColor(Color.parseColor("#333333"));
			} else {
				hint_btn.setEnabled(true);
				hint_btn.setBackgroundResource(R.drawable.generic_button_light);
				hint_btn.setTextColor(Color.parseColor("#ffffff"));
				WebViewHelper.loadHtml(hint_view1, hint);
			}

			// The other two views are set to GONE here, unlike the INVISIBLE used in showPanel, so
			// they take no space until a panel is chosen.
			question_part.setVisibility(View.VISIBLE);
			solution_view1.setVisibility(View.GONE);
			hint_view1.setVisibility(View.GONE);

		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	/**
	 * Hides all three web views, then shows and raises the named one: hint, solution or question,
	 * compared case-insensitively. INVISIBLE keeps each view's layout space, so switching panels
	 * does not reflow the screen, and an unknown name leaves all three hidden.
	 */
	void showPanel(String viewName) {

		WebView hint_view1 = (WebView) ((Activity) _context)
				.findViewById(R.id.hint_view1);

		WebView solution_view1 = (WebView) ((Activity) _context)
				.findViewById(R.id.solution_view1);

		WebView question_part = (WebView) ((Activity) _context)
				.findViewById(R.id.question_part);

		hint_view1.setVisibility(View.INVISIBLE);
		solution_view1.setVisibility(View.INVISIBLE);
		question_part.setVisibility(View.INVISIBLE);

		if (viewName.equalsIgnoreCase("hint")) {
			hint_view1.setVisibility(View.VISIBLE);
			hint_view1.bringToFront();

		}

		if (viewName.equalsIgnoreCase("solution")) {
			solution_view1.setVisibility(View.VISIBLE);
			solution_view1.bringToFront();
		}

		if (viewName.equalsIgnoreCase("question")) {
			question_part.setVisibility(View.VISIBLE);
			question_part.bringToFront();
		}

	}

	/**
	 * Follows the same pattern for the three overlay buttons, keyed by hint1, solution1 and
	 * question1. The matching button is shown, raised and given a fresh listener with its web
	 * view, which replaces any earlier listener. The web views are looked up here only to be
	 * handed to those listeners.
	 */
	void showRefreshButtons(String viewName) {

		final ImageButton ref1 = (ImageButton) ((Activity) _context)
				.findViewById(R.id.refresh1);

		final ImageButton ref2 = (ImageButton) ((Activity) _context)
				.findViewById(R.id.refresh2);

		final ImageButton ref3 = (ImageButton) ((Activity) _context)
				.findViewById(R.id.refresh3);

		final WebView hint_view1 = (WebView) ((Activity) _context)
				.findViewById(R.id.hint_view1);

		final WebView solution_view1 = (WebView) ((Activity) _context)
				.findViewById(R.id.solution_view1);

		final WebView question_part = (WebView) ((Activity) _context)
				.findViewById(R.id.question_part);

		ref1.setVisibility(View.INVISIBLE);
		ref2.setVisibility(View.INVISIBLE);
		ref3.setVisibility(View.INVISIBLE);

		if (viewName.equalsIgnoreCase("hint1")) {
			ref1.setVisibility(View.VISIBLE);

			ref1.bringToFront();
		
			ref1.setOnClickListener(new ShowHintListener(this, hint_view1, ref1));

		}

		if (viewName.equalsIgnoreCase("solution1")) {
			ref2.setVisibility(View.VISIBLE);

			ref2.bringToFront();

			ref2.setOnClickListener(new ShowAnswerListener(this, solution_view1, ref2));
		}

		if (viewName.equalsIgnoreCase("question1")) {
			ref3.setVisibility(View.VISIBLE);

			ref3.bringToFront();
			ref3.setOnClickListener(new ShowQuestionListener(this, question_part, ref3));
		}

	}

	/**
	 * Question buttons in the dialog have ids equal to their numbers, so a view with id current +
	 * 1 exists only while that question does; past the last one, the method wraps to 1. With 20
	 * questions, moving on from 20 finds no view with id 21, so question 1 loads.
	 */
	final void nextQuestion() {

		int newQ = current_question_id + 1;
		TextView text_id = (TextView) dialogQlist.findViewById(newQ);

		if (text_id != null) {
			loadQuestion(newQ);
		} else {
			loadQuestion(1);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Fills the account item with the stored first and last names. The mock item gets
		// mock_name, which is the intent extra, or the server's name if the evaluation reply has
		// already arrived.
		getSupportMenuInflater().inflate(R.menu.mock_evaluation1, menu);
		MenuItem menuItemUsername = menu.findItem(R.id.UserName9);
		MenuItem mockItem = menu.findItem(R.id.mock);
		
		JsonStore jsonStore = new JsonStore();
		
		String fname = jsonStore.getString("firstname");
		String lname = jsonStore.getString("lastname");
		
		menuItemUsername.setTitle(fname + " " + lname);
		mockItem.setTitle(mock_name);
		
		// Associate searchable configuration with the SearchView
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		searchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();

		searchView.setQueryHint("Search Term");
		searchView
				.setSearchableInfo(searchManager
						.getSearchableInfo(getComponentName()));

		searchView.setOnQueryTextListener(this);

		// The search view starts hidden and collapsed; its queries go to onQueryTextChange and
		// onQueryTextSubmit below.
		searchView.setVisibility(View.GONE);
		searchView.setIconified(true);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home arrow returns to MockPerformance. CLEAR_TOP with SINGLE_TOP reuses an existing
		// instance of the target in the task and drops the activities above it, and every menu
		// target here uses the same flags.
		switch (item.getItemId()) {

		case android.R.id.home:

			Intent intent = new Intent(MockEvaluation.this,
					MockPerformance.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			MockEvaluation.this.startActivity(intent);

			return true;

		case R.id.action_search:
			// Consumed with no action of its own.
			return true;

		case R.id.recentorder:

			Intent new_order = new Intent(MockEvaluation.this, RecentOrder.class);
			new_order.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(new_order);

			break;

		case R.id.changetest:

			Intent changetest = new Intent(MockEvaluation.this,
					TestListDashboard.class);
			changetest.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(changetest);

			break;

		case R.id.rahulmenu:
		{
			Intent allperformance = new Intent(MockEvaluation.this, AllPerformace.class);
			allperformance.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(allperformance);
		}
			break;

		case R.id.gd:
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			builder.setMessage("Do you want to show/hide the tutorial?").setCancelable(false)
					.setPositiveButton("Show tutorial ", new EnableTutorialListener(this))
					.setNegativeButton("Hide tutorial", new DisableTutorialListener(this));
			AlertDialog alert = builder.create();
			
			alert.show();
		}
		
		break;

		case R.id.UserName9:
			Intent account_info = new Intent(MockEvaluation.this, AccountInfo.class);
			account_info.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(account_info);

		break;

		case R.id.MyTests9:

			Intent my_performance = new Intent(MockEvaluation.this,
					MyTestProgram.class);
			my_performance.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(my_performance);

		break;

		case R.id.aboutourapp9:
			Intent about_apps = new Intent(MockEvaluation.this, AboutApps.class);
			about_apps.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(about_apps);

		break;

		case R.id.TermsandConditions9:

			Intent TC = new Intent(MockEvaluation.this, TermsCondition.class);
			TC.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(TC);

		break;

		case R.id.logout9:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you want to logout?")
					.setCancelable(false)
					.setPositiveButton("Yes", new EvaluationLogoutListener(this))
					.setNegativeButton("No", new CancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();

		break;

		}

		// Items that break out of the switch still reach the superclass, while home and search
		// return true before it.
		return super.onOptionsItemSelected(item);
	}

	// These two methods implement OnQueryTextListener

	@Override
	@SuppressLint("NewApi")
	public boolean onQueryTextChange(String query) {

		// Each change searches the solution view only, not the question or hint. findAll runs only
		// where DeviceChecker allows it, while the find dialog is shown for every query.
		if (DeviceChecker.supportsFind()) {
			solutionView.findAll(query.toString());
		}
		solutionView.showFindDialog(query.toString(), true);

		try {
			// setFindIsUp is looked up by name among WebView's declared methods and made
			// accessible before the call. If it is missing or the call fails, the exception is
			// ignored, and every path returns false.
			for (Method m : WebView.class.getDeclaredMethods()) {
				if (m.getName().equals("setFindIsUp")) {
					m.setAccessible(true);
					m.invoke(solutionView, true);
					return false;
				}
			}
			return false;
		} catch (Exception ignored) {
		}
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		// Submitting the query moves forward to the next match.
		solutionView.findNext(true);
		return false;

	}
	
	@Override
	public void onBackPressed() {
		
		// super is not called, so Back does not finish this activity directly. Instead it starts
		// MockPerformance with the same flags as the home arrow, which clears this activity when
		// MockPerformance is below it in the task.
		Intent mock = new Intent(this, MockPerformance.class);
		mock.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(mock);
	}
	
	@Override
	public void onStart() 
	{
	  super.onStart();
	  // Paired with activityStop in onStop, so analytics records the span during which this screen
	  // is started.
	  EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() 
	{
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
}
