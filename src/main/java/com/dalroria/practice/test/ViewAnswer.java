/*
 * Answer screen for one practice question: it shows the question, submits the user's choice to the
 * server, then fills in the hint, the correct answer, the bookmark state and a result message from
 * the reply. onCreate requires a login token, reads the question and answer from the launching
 * intent and the session store, wires the buttons to their listeners and starts the submit
 * request. onSuccess, updateSolutionView, bookMarkSuccess and feedbackCallback each take a
 * response string and a context and update views. Many views and values are static, so every
 * instance of the class shares them.
 */
package com.dalroria.practice.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.AboutApps;
import com.dalroria.careerorbits.Login;
import com.dalroria.careerorbits.MyTestProgram;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
import com.dalroria.dialogs.ViewAnswerHintPrompt;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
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

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ViewAnswer extends SherlockActivity implements

SearchView.OnQueryTextListener {

	AlertHelper dialogHelper;
	com.actionbarsherlock.widget.SearchView searchView;
	/**
	 * Being static, these views belong to whichever instance last ran onCreate; onSuccess looks up
	 * its hint and answer views afresh through the context it is given.
	 */
	public static WebView question_view, answer_view, hint_view;
	public static WebView matrix_answer_view = null;
	Button nextButton, studynotesButton, hintButton;
	Button solutionToggle;
	SessionStore prefs = new SessionStore();

	public static ImageButton bookmark_btn, feedback_btn, hint_ref, sol_ref, question_ref;
	public static TextView right, view_solution;
	public static ImageView view_question, right11;

	/**
	 * question_relaod, solution_reload and hint_reload hold the HTML most recently shown: the
	 * question from the intent, and the solution and hint from server replies.
	 */
	public static String question_id, urlKey = "", question_relaod, solution_reload, hint_reload;
	Dialog feedbackDialog;
	public static LinearLayout footerView_disStudynotes;

	public static SessionStore packageInfo;
	/**
	 * revision is the parsed "revision_list" value; enStudynotes and enSolution act as 0 or
	 * nonzero flags; onSuccess shows its result toast only when correct_attempt is not -1.
	 */
	public static int ref, revision, enStudynotes, enSolution, correct_attempt;

	VerticalTextView questionToggle;
	public static Context _context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogHelper=new AlertHelper();
		String token = new JsonStore().getString("token");
		try {
			// With no login token nothing below runs: the layout is never set, the login screen
			// is opened instead and this screen finishes.
			if (token == null || token.equalsIgnoreCase("")) {
				Intent intentPic = new Intent(this, Login.class);
				intentPic.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentPic);
				finish();
				return;
			}
		} catch (Exception e) {

		}
		

		// The up arrow is handled as android.R.id.home in onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ConnectivityChecker conn = new ConnectivityChecker();
		// Without a connection only an alert is shown; setup and the submit request still go
		// ahead.
		if (!conn.isConnected(getApplicationContext())) {
			dialogHelper.showAlert(ViewAnswer.this, "Error", "Check Network Connection.", false);
        }
		setContentView(R.layout.activity_view_answer);
		hint_ref = (ImageButton) findViewById(R.id.refresh1);
		sol_ref = (ImageButton) findViewById(R.id.refresh2);
		question_ref = (ImageButton) findViewById(R.id.refresh3);

		question_view = (WebView) findViewById(R.id.question_view);
		question_view = WebViewHelper.applyWebSettings(question_view);

		answer_view = (WebView) findViewById(R.id.answer_view);

		hint_view = (WebView) findViewById(R.id.hint_view);

		solutionToggle = (Button) findViewById(R.id.matrix78);
		right = (TextView) findViewById(R.id.right);
		right11 = (ImageView) findViewById(R.id.right11);

		studynotesButton = (Button) findViewById(R.id.studynotes_answer);
		questionToggle = (VerticalTextView) findViewById(R.id.verticaltextview);
		RelativeLayout slider_btn = (RelativeLayout) findViewById(R.id.slider);

		view_solution = (TextView) findViewById(R.id.view_solution);
		nextButton = (Button) findViewById(R.id.next_question);
		bookmark_btn = (ImageButton) findViewById(R.id.bookmark_btn);
		hintButton = (Button) findViewById(R.id.hint_btn);
		feedback_btn = (ImageButton) findViewById(R.id.feedback_btn);
		footerView_disStudynotes = (LinearLayout) findViewById(R.id.footerView);
		

		// The key is URL-encoded because it becomes a path segment of the submit URL; if encoding
		// throws, the unencoded key is used.
		urlKey = prefs.getString("urlKey");
		try {
			urlKey = URLEncoder.encode(urlKey, "utf-8");
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		Intent myIntent = getIntent();

		// The extras "right", "right_answer" and "userOption" go into the submit URL as text;
		// "userOption" must be present, because it is compared without a null check.
		String right = myIntent.getStringExtra("right");
		String right_answer = myIntent.getStringExtra("right_answer");

		question_id = myIntent.getStringExtra("question_id");
		String userOption = myIntent.getStringExtra("userOption");

		question_relaod = myIntent.getStringExtra("question");

		SessionStore prefs = new SessionStore();
		enStudynotes = prefs.getInt("enStudynotes");
		enSolution = prefs.getInt("enSolution");

		
		// "revision_list" must hold a number, and RevisionSelectionListener stores a question list
		// id there; it picks the bookmark behaviour below and the messages in onSuccess.
		revision = Integer.parseInt(prefs.getString("revision_list"));
		// Lists 0 and 3 get an add-bookmark action; list 4 offers removal only when right is "1";
		// any other list leaves the button with no click listener.
		if (revision == 0 || revision == 3) {
			bookmark_btn.setOnClickListener(new AddBookmarkListener(this));
		} else if (revision == 4 && right.equalsIgnoreCase("1")) {
			bookmark_btn.setEnabled(true);
			// The drawable is looked up by name at runtime, so a renamed drawable is not caught at
			// compile time.
			int resID = getResources().getIdentifier("remove_bookmark",
					"drawable", getPackageName());
			bookmark_btn.setImageResource(resID);
			bookmark_btn.setOnClickListener(new RemoveBookmarkListener(this));
		}

		// Letter answers A to D become 1 to 4, case-insensitively, so "c" becomes "3"; any other
		// value is sent unchanged.
		if (userOption.equalsIgnoreCase("A"))
			userOption = "1";
		if (userOption.equalsIgnoreCase("B"))
			userOption = "2";
		if (userOption.equalsIgnoreCase("C"))
			userOption = "3";
		if (userOption.equalsIgnoreCase("D"))
			userOption = "4";

		WebViewHelper.loadHtml(question_view,
				myIntent.getStringExtra("question"));
		matrix_answer_view = (WebView) findViewById(R.id.matrix_answer_view);
		ErrorAwareRequest errorAwareRequest = new ErrorAwareRequest(this);
		// For example, key K, question 12, option "2", right "0" and answer "3" give
		// /json/practices/submitQuestion/K/12/2/0/3.
		String url = "/json/practices/submitQuestion/" + urlKey + "/"
				+ question_id + "/" + userOption + "/" + right + "/"
				+ right_answer;
		// Passes the URL, an empty string, "get", "json" and this class's qualified name as text.
		errorAwareRequest
				.execute(url, "", "get", "json", "com.dalroria.practice.test.ViewAnswer");
		// The request's static progress dialog is made non-cancelable only after execute has been
		// called.
		ErrorAwareRequest.progressDialog.setCancelable(false);

		hintButton.setOnClickListener(new ShowHintViewListener(this));
		

		slider_btn.setOnClickListener(new ToggleQuestionListener(this));

		packageInfo = new SessionStore();
		String question_type_id = packageInfo.getString("question_type_id");
		
		solutionToggle.setOnClickListener(new ToggleMatrixAnswerListener(this));

		// A 0 flag greys out the solution button and attaches no listener, so tapping it does
		// nothing.
		if (enSolution == 0) {
			view_solution.setEnabled(false);
			view_solution.setTextColor(Color.parseColor("#333333"));
			view_solution.setBackgroundResource(R.drawable.disable_btn);

		} else {
			view_solution.setOnClickListener(new ShowSolutionListener(this,question_type_id));

		}
		nextButton.setOnClickListener(new NextQuestionListener(this));

		// With study notes off, the button is removed from the layout and the footer's weight sum
		// is set to 3.8, so the remaining buttons share the footer by that total.
		if (enStudynotes == 0) {
			studynotesButton.setEnabled(false);
			footerView_disStudynotes.setWeightSum(3.8f);
			studynotesButton.setVisibility(View.GONE);
		} else {
			studynotesButton.setOnClickListener(new StudyNotesListener(this));
		}

		feedback_btn.setOnClickListener(new FeedbackDialogListener(this));
		
		ViewAnswerHintPrompt.checkAndShow(this);
		
	}

	
	final void clearAnswerView() {
		
		question_view.setVisibility(20);
		answer_view.setVisibility(20);
		hint_view.setVisibility(20);
		
		right.setVisibility(20);
		right11.setVisibility(20);
		
	}
	
	/**
	 * Handles the submit reply, a JSON object whose "data" holds show_hint, hint, right_answer and
	 * right_status. Views are found through the passed context, while bookmark_btn and right11
	 * come from the static fields set in onCreate. Any parse or view error is logged and stops the
	 * update at that point.
	 */
	public void onSuccess(String result, Context context) {
		WebView hintView = (WebView) ((Activity) context).findViewById(R.id.hint_view);
		matrix_answer_view =  (WebView) ((Activity) context).findViewById(R.id.matrix_answer_view);
		Button hintButton =  (Button) ((Activity) context).findViewById(R.id.hint_btn);
		hintView = WebViewHelper.applyWebSettings(hintView);
		matrix_answer_view = WebViewHelper.applyWebSettings(matrix_answer_view);
		try {
			JSONObject json = new JSONObject(result);
			json = json.getJSONObject("data");

			// show_hint 1 loads the hint with the CSS asset text prepended and enables the button;
			// any other value greys the button out.
			if (json.getInt("show_hint") == 1) {
				hint_reload = json.getString("hint");
				WebViewHelper.setupWebView(hintView,readCssAsset(context)+json.getString("hint"));
				hintButton.setEnabled(true);
			} else {
				hintButton.setEnabled(false);
				hintButton.setTextColor(Color.parseColor("#333333"));
				hintButton
						.setBackgroundResource(R.drawable.disable_btn);
			}

			// The right answer is loaded whatever show_hint says; the view is made visible below
			// only on the wrong-answer toast path.
			WebViewHelper.setupWebView(matrix_answer_view,json.getString("right_answer"));

			// A -1 from the server leaves right_status at 0 and the bookmark button untouched, so
			// the result branch below treats it like a wrong answer.
			int right_status = 0;

			if (json.getInt("right_status") != -1) {
				right_status = json.getInt("right_status");

				// A wrong answer disables bookmarking and shows the dark icon; a right one keeps
				// it enabled.
				if (right_status == 1)
					bookmark_btn.setEnabled(true);
				else {
					bookmark_btn.setEnabled(false);
					bookmark_btn
							.setBackgroundResource(R.drawable.disable_btn);
					int resID = context.getResources().getIdentifier(
							"bookmark_dark", "drawable",
							context.getPackageName());
					bookmark_btn.setImageResource(resID);

				}
			}
			
			// Builds one custom toast from R.layout.toast; its message depends on right_status and
			// revision.
			if (correct_attempt != -1) {
				
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				View layout = inflater.inflate(R.layout.toast,
						(ViewGroup) ((Activity) context)
								.findViewById(R.id.toast_layout_root));
				TextView text = (TextView) layout.findViewById(R.id.text);
				
				Toast toast = new Toast(context);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);

				// Right answer: lists 0 and 3 report the Correct List, list 4 shows no toast, and
				// others report the next list, so revision 1 gives "Revision List 2".
				if (right_status == 1) {
					
					right11.setVisibility(View.VISIBLE);
					if (revision == 0 || revision == 3) {
						text.setText("Question has been added to Correct List.");
						toast.setView(layout);
						toast.show();
					} else if (revision == 4) {

					} else {
						text.setText("Question has been added to Revision List "
								+ (revision + 1) + ".");
						toast.setView(layout);
						toast.show();
					}

				} else {
					
					// Wrong answer: the correct answer is shown; list 0 reports Revision List 1,
					// list 4 the Bookmark List, and others stay where they are, so revision 2
					// gives "Revision List 2".
					matrix_answer_view.setVisibility(View.VISIBLE);
					if (revision == 0) {
						text.setText("Question has been added to Revision List "
								+ (revision + 1) + ".");
						toast.setView(layout);
						toast.show();
					} else if (revision == 4) {
						text.setText("Question will remain in Bookmark List ");
						toast.setView(layout);
						toast.show();
					} else {
						text.setText("Question will remain in Revision List "
								+ revision);
						toast.setView(layout);
						toast.show();
					}
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
			
		}
	}

	/**
	 * Returns the whole text of the asset css.txt, decoded with the platform default charset, or
	 * an empty string if reading fails; the hint HTML is prefixed with it.
	 */
	String readCssAsset(Context context) {
		AssetManager assetManager = context.getAssets();
		String css="";
        try{
            InputStream is = assetManager.open("css.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            css = new String(buffer);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
		return css;
	}

	/**
	 * A failed submit reply leaves the screen unchanged.
	 */
	public void onFailure(String result, Context context) {

	}

	/**
	 * Loads the "answer" field of the reply's data into the answer view, keeps it in
	 * solution_reload and makes the view visible; the JS bridge is added only where the device
	 * checker reports support. On a JSON error the answer is not shown and the error is logged.
	 */
	public void updateSolutionView(String result, Context context) {
		try {
			WebView answer_view = (WebView) ((Activity) context).findViewById(R.id.answer_view);
			answer_view = WebViewHelper.applyWebSettings(answer_view);
            if(DeviceChecker.isJsBridgeSupported()){
                WebViewHelper.setupJsBridge(answer_view, context);
            }
			JSONObject json = new JSONObject(result);
			json = json.getJSONObject("data");
			solution_reload = json.getString("answer");
			WebViewHelper.setupWebView(answer_view,
					json.getString("answer"));
			answer_view.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			
			ErrorLogger.logError(e);
			
		}
	}

	/**
	 * Shows the server's bookmark_status text, then disables the bookmark button and sets its dark
	 * icon whatever the current list.
	 */
	public void bookMarkSuccess(String result, Context context) {
		try {
			JSONObject json = new JSONObject(result);
			json = json.getJSONObject("data");
			String bookmark_status = json.getString("bookmark_status");
			new AlertHelper().showAlert(context, "Status", bookmark_status, true);
			ImageButton bookmark_btn = (ImageButton) ((Activity) context).findViewById(R.id.bookmark_btn);
			bookmark_btn.setEnabled(false);
			bookmark_btn
					.setBackgroundResource(R.drawable.disable_btn);

			if (revision == 4) {
				int resID = context.getResources().getIdentifier(
						"bookmark_dark", "drawable", context.getPackageName());
				bookmark_btn.setImageResource(resID);
			} else {
				int resID = context.getResources().getIdentifier(
						"bookmark_dark", "drawable", context.getPackageName());
				bookmark_btn.setImageResource(resID);
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * The reply text is not read; reaching this method is taken as success.
	 */
	public void feedbackCallback(String result, Context context) {
		new AlertHelper().showAlert(context, "Status", "Feedback Submitted successfully.", true);
	}

	/**
	 * Shows at most one of the hint, solution and question refresh buttons, matched
	 * case-insensitively to element, and attaches that button's refresh listener; an unknown
	 * element hides all three.
	 */
	void showRefreshButton(String element) {

		ImageButton hint_ref = (ImageButton) findViewById(R.id.refresh1);
		ImageButton sol_ref = (ImageButton) findViewById(R.id.refresh2);
		ImageButton question_ref = (ImageButton) findViewById(R.id.refresh3);

		hint_ref.setVisibility(View.INVISIBLE);
		sol_ref.setVisibility(View.INVISIBLE);
		question_ref.setVisibility(View.INVISIBLE);
		if (element.equalsIgnoreCase("hint")) {
			hint_ref.setVisibility(View.VISIBLE);
			hint_ref.bringToFront();

			hint_ref.setOnClickListener(new RefreshHintListener(this, hint_ref));
		}
		if (element.equalsIgnoreCase("solution")) {
			sol_ref.setVisibility(View.VISIBLE);
			sol_ref.bringToFront();

			sol_ref.setOnClickListener(new RefreshAnswerListener(this, sol_ref));
		}
		if (element.equalsIgnoreCase("question")) {
			question_ref.setVisibility(View.VISIBLE);
			question_ref.bringToFront();

			question_ref.setOnClickListener(new RefreshQuestionListener(this,
					question_ref));
		}

	}
	
	/**
	 * Does not call super: it opens the chapter screen with CLEAR_TOP and SINGLE_TOP, so an
	 * existing instance in the task is reused and the screens above it, this one included, are
	 * closed; ref is reset to 0.
	 */
	@Override
	public void onBackPressed() {

		Intent intentPic = new Intent(this, PracticeSubjectChapter.class);
		intentPic.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intentPic);
		ref = 0;

	}

	/**
	 * Titles the user item with the stored first and last name and the practice item with the
	 * stored package name; the search view is set up with this activity's searchable info but
	 * hidden.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getSupportMenuInflater().inflate(R.menu.view_answer, menu);
		MenuItem item = menu.findItem(R.id.UserName2);
		MenuItem practiceitem = menu.findItem(R.id.practice2);

		JsonStore userSession = new JsonStore();
		item.setTitle(userSession.getString("firstname") + " "
				+ userSession.getString("lastname"));

		SessionStore prefs = new SessionStore();
		practiceitem.setTitle(prefs.getString("package_name"));
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchView = (com.actionbarsherlock.widget.SearchView) menu.findItem(
				R.id.action_search).getActionView();
		searchView.setQueryHint("Search Term");
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(this);
		searchView.setVisibility(View.GONE);
		searchView.setIconified(true);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home and search return true at once; every other item, after its action, is passed to
		// the superclass, and that result is returned.
		boolean result = true;

		switch (item.getItemId()) {

		case android.R.id.home:
			Intent intentPic1 = new Intent(this, PracticeSubjectChapter.class);
			intentPic1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentPic1);
			// ref is reset on the up and change-test paths, as in onBackPressed.
			ref = 0;
			return result;
		case R.id.changetest:
			Intent intentPic = new Intent(this, TestListDashboard.class);
			intentPic.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentPic);
			ref = 0;
			break;
		case R.id.recentorder:
			Intent home = new Intent(this, RecentOrder.class);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(home);
			break;
		case R.id.action_search:
			return result;
		case R.id.rahulmenu:
			Intent home2 = new Intent(this, AllPerformace.class);
			home2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(home2);
			break;
		case R.id.UserName2:
			Intent home3 = new Intent(this, AccountInfo.class);
			home3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(home3);
			break;
		case R.id.MyTests2:
			Intent home4 = new Intent(this, MyTestProgram.class);
			home4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(home4);
			break;
		case R.id.TermsandConditions2:
			Intent home5 = new Intent(this, TermsCondition.class);
			home5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(home5);
			break;
		case R.id.aboutourapp2:
			Intent home6 = new Intent(this, AboutApps.class);
			home6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(home6);
			break;
		case R.id.logout2:
			// Both dialogs are non-cancelable, so the user must pick one of the two buttons.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you want to logout?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new LogoutListener(this))
					.setNegativeButton("No",
							new CancelDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			break;
		case R.id.gd:
			AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
			builder4.setMessage("Do you want to show/hide the tutorial?")
					.setCancelable(false)
					.setPositiveButton("Show tutorial ",
							new EnableTutorialAnswerListener(this))
					.setNegativeButton("Hide tutorial",
							new DisableTutorialAnswerListener(this));
			AlertDialog alert4 = builder4.create();
			alert4.show();
			break;
		default:
			break;

		}
		result = super.onOptionsItemSelected(item);
		return result;
	}

	// Perform action when the user submit the search query
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Moves to the next match in the answer view; returning false leaves default handling to
		// the search view.
		answer_view.findNext(true);
		return false;
	}

	// Perform action when the user change the search query
	@Override
	@SuppressLint("NewApi")
	public boolean onQueryTextChange(String newText) {
		// findAll is used only where the device checker allows it, while the find dialog is shown
		// in every case.
		if (DeviceChecker.isFindAllSupported()) {
			answer_view.findAll(newText.toString());
		}
		answer_view.showFindDialog(newText.toString(), true);
		try {
			// Hidden WebView method, looked up by name
			for (Method m : WebView.class.getDeclaredMethods()) {
				// Only the first method with that name is invoked, with true; any reflection
				// failure is ignored and the result stays false.
				if (m.getName().equals("setFindIsUp")) {
					m.setAccessible(true);
					m.invoke(answer_view, true);
					return false;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Analytics start and stop are paired with the activity's visible lifetime.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
