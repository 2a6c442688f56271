/*
 * Screen where a logged-in user picks a subject, question type and question list for practice.
 * onCreate checks the stored token, binds the views and, when online, sends a GET to the package's
 * subject-list path through ErrorAwareRequest. onSuccess fills the three spinners from that
 * response and reselects the ids saved earlier in SessionStore. checkIfQuestionExists reads a
 * reply about the chosen list and either opens PracticeQuestion or shows a dialog. The public
 * static spinners hold the views of the most recently created instance, and onSuccess works
 * through them, not through the activity passed in.
 */
package com.dalroria.practice.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.AboutApps;
import com.dalroria.careerorbits.Login;
import com.dalroria.careerorbits.MyTestProgram;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
import com.dalroria.dialogs.PracticeSubjectChapterPrompt;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.ChapterEntry;
import com.dalroria.widget.ChapterListAdapter;
import com.dalroria.widget.ErrorLogger;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PracticeSubjectChapter extends SherlockActivity {
	public static Spinner question_type;
	public static Spinner subjectList;
	/**
	 * Filled only by onSuccess, in server order, so a spinner position is the same index here;
	 * subject entries also keep their chapters array.
	 */
	final List<ChapterEntry> subjects = new ArrayList<ChapterEntry>();
	final List<ChapterEntry> questionTypes = new ArrayList<ChapterEntry>();
	final List<ChapterEntry> questionLists = new ArrayList<ChapterEntry>();
	AlertHelper alertHelper; public static Spinner chapter_list;
	public static Spinner question_list; CheckBox checkBoxFirst; String packageId;
	CheckBox checkBoxThird; CheckBox checkBoxSecond; Button cancelButton;
	TextView goView;
	SessionStore prefs = new SessionStore();
	int defaultIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_practice_subject_chapter);
		JsonStore mStore = new JsonStore();
		String token = mStore.getString("token");
		try{
			// No token (null after logout) or an empty one sends the user to login.
			if (token == null || token.equalsIgnoreCase("")) {
				Intent intent = new Intent(this, Login.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				return;
			}
		    }catch (Exception e) {
		    	
		   }
		alertHelper = new AlertHelper();
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		alertHelper= new AlertHelper();
		ConnectivityChecker conn = new ConnectivityChecker();
		Boolean isOnline = conn.isConnected(getApplicationContext());
		if (!isOnline) {
			alertHelper.showAlert(this, "Error",
					"Check Network Connection.", false);
		}
		subjectList = (Spinner) findViewById(R.id.selectSubject);

		question_type = (Spinner) findViewById(R.id.SelectQuestionType);

		question_list = (Spinner) findViewById(R.id.SelectQuestionList);

		chapter_list = (Spinner) findViewById(R.id.selectchapter);

		checkBoxFirst = (CheckBox) findViewById(R.id.checkBox1);

		checkBoxSecond = (CheckBox) findViewById(R.id.checkBox2);

		checkBoxThird = (CheckBox) findViewById(R.id.checkBox3);

		goView = (TextView) findViewById(R.id.gobtn);

		 cancelButton = (Button) findViewById(R.id.canclebtn);

		// The submit and cancel listeners get this activity so they can call back into it.
		goView.setOnClickListener(new SubmitPracticeListener(this));

		cancelButton.setOnClickListener(new ChapterBackClickListener(this));

		// The package id becomes the last segment of the subject-list path, e.g.
		// "/json/practices/subjectlist/42".
		packageId = prefs.getString("package_id");

		try {
			if (isOnline) {
				// The array holds, in order: path, empty body, HTTP method, response format, and
				// the fully qualified name of this class.
				new ErrorAwareRequest(this)
						.execute(
								new String[] {
										"/json/practices/subjectlist/" + packageId,
										"", "get", "json",
										"com.dalroria.practice.test.PracticeSubjectChapter" });
				// progressDialog is a static field read after execute, so it must already exist by
				// then; making it non-cancelable stops the user dismissing it while the lists
				// load.
				ErrorAwareRequest.progressDialog.setCancelable(false);
			} else {
				AlertHelper helper = new AlertHelper();
				helper.showAlert(this, "Error", "Check Network Connection.",
						false);
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		// The tutorial prompt is launched on every create, whether or not the request was sent.
		PracticeSubjectChapterPrompt.launchAndShow(this);
		
		
	}

	/**
	 * Expects {"data":{"list_ques","time_left","current_question"}} with the counts as numeric
	 * strings. A non-zero current_question opens PracticeQuestion. Otherwise a list_ques of 0
	 * gives the no-question dialog, and any other count gives the waiting dialog. Any parse error,
	 * or a context that is not an Activity, is only printed, so nothing is shown.
	 */
	public void checkIfQuestionExists(String response,Context context) {
		try {
			JSONObject jo = new JSONObject(response);
			jo = jo.getJSONObject("data");
			String listQues = jo.getString("list_ques");
			String timeLeft = jo.getString("time_left");
			int currentQuestion = Integer.parseInt(jo
					.getString("current_question"));
			if (currentQuestion == 0) {
				if (Integer.parseInt(listQues) == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							(Activity) context);
					builder.setMessage("No question available.")
							.setCancelable(false)
							.setNegativeButton("OK",
									new NoQuestionDismissListener(this));
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							(Activity) context);
					// time_left is inserted as sent; for list_ques "12" the message begins "There
					// are 12 questions in this list".
					builder.setMessage(
									"There are "
											+ listQues
											+ " questions in this list. You can start attempting these questions after "
											+ timeLeft
											+ " from now. You may proceed with attempting questions from another Chapter or another Question List.")
							.setCancelable(false)
							.setNegativeButton("OK",
									new QuestionsWaitDismissListener(this));
					AlertDialog alert = builder.create();
					alert.show();
				}
			} else {
				Intent intent = new Intent(context, PracticeQuestion.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failed responses are ignored here; the spinners stay empty.
	 */
	public void onFailure(String response, Context context) {

	}

	/**
	 * Reads the three arrays under "data", adds them to the entry lists, sets the adapters, then
	 * reselects saved ids. Any exception is logged and stops the remaining steps.
	 */
	public void onSuccess(String response, Context context) {
		try {
			JSONObject jObject = new JSONObject(response);
			SessionStore mStore=new SessionStore();
			int subjectId = 0;
			int subjectPosition = 0;
			int questionTypeId = 0;
			int questionTypePosition = 0;
			int questionListId = 0;
			int questionListPosition = 0;
			// A missing key means 0, "no saved choice", though an entry whose id is 0 would still
			// match below. A non-numeric stored value throws, and the outer catch leaves every
			// spinner unset.
			if(mStore.getString("subject_id") ==null){
				subjectId = 0;	
			}else {
				  subjectId=Integer.parseInt(mStore.getString("subject_id"));
			}
			if(mStore.getString("question_type_id") ==null){
				questionTypeId = 0;
			}else {				
				questionTypeId=Integer.parseInt(mStore.getString("question_type_id"));
			}
			if(mStore.getString("revision_list")==null){
				questionListId = 0;			
			}else {	
				  questionListId=Integer.parseInt(mStore.getString("revision_list"));
			}			
			// All three arrays must be present; if any is missing the method throws before a
			// single entry is added.
			JSONArray arraySubject = jObject.getJSONObject("data").getJSONArray("subjects");
			JSONArray arrayQuestionType = jObject.getJSONObject("data").getJSONArray("question_type");
			JSONArray arrayQuestionList = jObject.getJSONObject("data").getJSONArray("question_list");

			// When an entry's id matches the stored id, the id is reset to 0 and its index is kept
			// in subjectPosition. If nothing matched, the id stays non-zero and the selection below
			// is skipped. For example, stored "7" at index 3 gives subjectId 0 and subjectPosition 3.
			for (int i = 0; i < arraySubject.length(); i++) {
				JSONObject jObj = arraySubject.getJSONObject(i);
				int currentId = jObj.getInt("id");
				if (subjectId == currentId) {
					subjectId = 0;
					subjectPosition = i;
				}
				// The chapters array travels with the subject entry so the chapter spinner can be
				// filled from it later.
				subjects.add(new ChapterEntry(jObj.getInt("id"), jObj.getString("name"), jObj.getJSONArray("chapters")));
			}

			// Same match-and-reset rule as the subject loop, for the saved question type.
			for (int i = 0; i < arrayQuestionType.length(); i++) {
				JSONObject jObj = arrayQuestionType.getJSONObject(i);
				int currentId = jObj.getInt("id");
				if (questionTypeId == currentId) {
					questionTypeId = 0;
					questionTypePosition = i;
				}
				questionTypes.add(new ChapterEntry(jObj.getInt("id"), jObj.getString("name")));
			}

			// Same rule for the saved revision list id.
			for (int i = 0; i < arrayQuestionList.length(); i++) {
				JSONObject jObj = arrayQuestionList.getJSONObject(i);
				int currentId = jObj.getInt("id");
				if (questionListId == currentId) {
					questionListId = 0;
					questionListPosition = i;
				}
				questionLists.add(new ChapterEntry(jObj.getInt("id"), jObj.getString("name")));
			}
			// All three adapters use the same row layout.
			ChapterListAdapter questionTypeAdapter = new ChapterListAdapter(context, R.layout.subject_chapter_custom_list, questionTypes);
			ChapterListAdapter subjectAdapter = new ChapterListAdapter(context,	R.layout.subject_chapter_custom_list, subjects);
			ChapterListAdapter questionListAdapter = new ChapterListAdapter( context, R.layout.subject_chapter_custom_list,questionLists);			
			
			subjectList.setAdapter(subjectAdapter);
			question_type.setAdapter(questionTypeAdapter);
			question_list.setAdapter(questionListAdapter);

			try {
				// A position of 0 is skipped because a spinner already shows its first item, so a
				// saved match at index 0 changes nothing.
				if (subjectId == 0 && subjectPosition > 0) {
					subjectList.setSelection(subjectPosition);
				}
				if (questionTypeId == 0 && questionTypePosition > 0) {
					question_type.setSelection(questionTypePosition);
				}
				if (questionListId == 0 && questionListPosition > 0) {
					question_list.setSelection(questionListPosition);
				}
				// With exactly two question types, index 1 is forced; this runs last, so it
				// overrides a restored type, e.g. a saved match at index 0 still ends at 1.
				if (arrayQuestionType.length() == 2) {
					question_type.setSelection(1);
				}
			} catch (Exception e) {
				ErrorLogger.logError(e);
			}

			// Listeners are attached only after the adapters and selections are set. The subject
			// listener also gets the context, presumably for building the chapter list.
			question_type
					.setOnItemSelectedListener(new QuestionTypeSelectionListener(
							this));
			question_list
					.setOnItemSelectedListener(new RevisionSelectionListener(
							this));
			subjectList
					.setOnItemSelectedListener(new SubjectSelectionListener(
							this, context));
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP with SINGLE_TOP returns to an existing PracticeInstruction and removes the
		// activities above it. super is not called, so this screen is not finished directly.
		Intent intent = new Intent(this, PracticeInstruction.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics sees this screen's visible span.
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.practice_main, menu);
        // The account item shows the user's first and last name from JsonStore; the practice item
        // shows the stored package name.
        MenuItem UserName=menu.findItem(R.id.UserName1);
        MenuItem test=menu.findItem(R.id.practice);
        JsonStore jsonStore = new JsonStore();
		String fName = jsonStore.getString("firstname");
		String lName = jsonStore.getString("lastname");
		UserName.setTitle(fName+" "+lName);
		SessionStore mStore= new SessionStore();
        test.setTitle(mStore.getString("package_name"));
        mStore.getInt("type");        
        return true;
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		        // Home returns true at once. Every other case breaks, then falls through to the
		        // superclass handler.
		        switch (item.getItemId()) {
		        	   
		        	 case android.R.id.home:	 
		        		    // Opens PracticeInstruction without keeping it in history, then
		        		    // finishes this screen via the superclass back handling, skipping the
		        		    // override above.
		        		    Intent intent = new Intent(this, PracticeInstruction.class);
		        			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		        			startActivity(intent);
		            		super.onBackPressed();
		            		
		            return true;
		            
		         
		            case R.id.changetest:
					Intent testListIntent = new Intent(this, TestListDashboard.class);
					testListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(testListIntent);
					break;
				case R.id.rahulmenu:
					Intent performanceIntent = new Intent(this, AllPerformace.class);
					performanceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(performanceIntent);
					break;
				case R.id.gd:
					 // The tutorial choice is applied by the listener on the chosen button; the
					 // dialog can only be closed through one of them.
					 AlertDialog.Builder builder = new AlertDialog.Builder(this);
				        builder.setMessage("Do you want to show/hide the tutorial?")
				               .setCancelable(false)
				                .setPositiveButton("Show tutorial ", new EnableTutorialChapterListener(this))
				               .setNegativeButton("Hide tutorial", new DisableTutorialChapterListener(this));
				        AlertDialog alert = builder.create();
				        alert.show();
					 break;
				case R.id.recentorder:
					Intent recentOrderIntent = new Intent(this, RecentOrder.class);
					recentOrderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(recentOrderIntent);
					break; 
				case R.id.UserName1:
					Intent accountInfoIntent = new Intent(this, AccountInfo.class);
					accountInfoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(accountInfoIntent);
					break;
				case R.id.MyTests1:
					Intent myTestsIntent = new Intent(this, MyTestProgram.class);
					myTestsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(myTestsIntent);
					break;
				case R.id.TermsandConditions1:
					Intent termsIntent = new Intent(this, TermsCondition.class);
					termsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(termsIntent);
					break;
				case R.id.aboutourapp1:
					Intent aboutapp = new Intent(this, AboutApps.class);
					aboutapp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(aboutapp);
					break;
				case R.id.logout1:
					 // Logout happens only from the Yes listener; No goes to the cancel listener.
					 AlertDialog.Builder builders = new AlertDialog.Builder(this);
				        builders.setMessage("Are you sure you want to logout?")
				               .setCancelable(false)
				                .setPositiveButton("Yes", new LogoutFromChapterListener(this))
				               .setNegativeButton("No", new ChapterDialogCancelListener(this));
				        AlertDialog alerts = builders.create();
				        alerts.show();
					break;
		        }
				return super.onOptionsItemSelected(item);	    	
	    }
}
