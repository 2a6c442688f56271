/*
 * Lets the user pick a subject and chapter before studying notes, and carries the shared
 * action-bar menu that jumps to other screens. onCreate sends a user with no saved token to Login;
 * otherwise it wires the spinners and the go and cancel buttons, requests the subject list for the
 * stored package id, and opens a chapter prompt. onSuccess parses that list into the subject
 * spinner, preselects the subject saved under "subject_id", and attaches the listener that reacts
 * to a subject choice. The back key and most menu items start another activity, and nothing here
 * calls finish.
 */
package com.dalroria.studynotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.dialogs.StudyNotesChapterPrompt;
import com.dalroria.careerorbits.AboutApps;
import com.dalroria.careerorbits.Dashboard;
import com.dalroria.careerorbits.Login;
import com.dalroria.careerorbits.MyTestProgram;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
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

public class StudyNotesChapter extends SherlockActivity {

    /**
     * Filled by onSuccess, which appends without clearing, so each further response adds its
     * subjects again after the earlier ones.
     */
    final List<ChapterEntry> subjectList = new ArrayList<>();
    final List<ChapterEntry> chapterList = new ArrayList<>();
    final List<ChapterEntry> selectedChapters = new ArrayList<>();
    Spinner subjectSpinner,chapterSpinner;
    SessionStore storage = new SessionStore();
    String packageId;
    TextView goTextView;
    AlertHelper alertHelper;
    Button cancelButton;
    int selectedSubjectIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 	setContentView(R.layout.activity_study_notes_chapter);
          // A missing (null after logout) or empty token sends the user to Login and stops setup
          // before any view is wired. The activity itself is not finished.
          String _token =new JsonStore().getString("token");

    	  try{
    		if(_token == null || _token.equalsIgnoreCase("")){
           		Intent _intent=new Intent(StudyNotesChapter.this,Login.class);
      		    _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      		    startActivity(_intent);
      		    return;
    		}
    	  }catch(Exception e){

    	  }
    	alertHelper=new AlertHelper();
		// Shows the up arrow; onOptionsItemSelected sends its android.R.id.home click to
		// Dashboard.
		final com.actionbarsherlock.app.ActionBar actionbar = getSupportActionBar();
	    actionbar.setDisplayHomeAsUpEnabled(true);
		alertHelper=new AlertHelper();
		
    	// Starting offline only shows an alert and setup continues. The request step below checks
    	// again, so an offline user sees the alert a second time.
    	if(! new ConnectivityChecker().isConnected(getApplicationContext()))
    	  alertHelper.showAlert(StudyNotesChapter.this, "Error" , "Check Network Connection.",false);

		subjectSpinner = (Spinner)findViewById(R.id.selectSubject);
		chapterSpinner = (Spinner)findViewById(R.id.selectchapter);	
		goTextView = (TextView)findViewById(R.id.gobtn);
		cancelButton = (Button)findViewById(R.id.canclebtn);

		goTextView.setOnClickListener(new StartStudyClickListener(StudyNotesChapter.this));

		cancelButton.setOnClickListener(new BackClickListener(StudyNotesChapter.this));

		packageId = storage.getString("package_id");

		 try {
           	 ConnectivityChecker checker = new ConnectivityChecker();
           	 if(checker.isConnected(this)){
		   	   		// The stored package id becomes the last path segment: "7" gives
		   	   		// "/json/practices/subjectlist/7".
		   	   		new ErrorAwareRequest(this).execute(new String("/json/practices/subjectlist/"+packageId), "", "get", "json",  "com.dalroria.studynotes.StudyNotesChapter");
		   	   		// Reads the static progress dialog straight after execute; if it is null here,
		   	   		// the exception is caught and logged below.
		   	   		ErrorAwareRequest.progressDialog.setCancelable(false);
           	 }else
           		 new AlertHelper().showAlert(this, "Error", "Check Network Connection.", false);
             	 
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		
		// The chapter prompt opens whether or not the user is online.
		StudyNotesChapterPrompt.launchAndShow(StudyNotesChapter.this);


	}

	
	/**
	 * Expects {"data":{"subjects":[{"id","name","chapters":[...]}]}}. A missing key or a
	 * non-numeric stored subject id sends the whole method to the log, leaving the spinner without
	 * a new adapter and subjectList possibly part filled.
	 */
	public void onSuccess(String responseString, Context context) {
        try {
            JSONObject jObj = new JSONObject(responseString);

            SessionStore sharePreference = new SessionStore();

            int subjeID = 0;
            if (sharePreference.getString("subject_id") == null) {
                subjeID = 0;
            } else {
                subjeID = Integer.parseInt(sharePreference.getString("subject_id"));
            }

            JSONObject jsn= jObj.getJSONObject("data");
            JSONArray jArray = jsn.getJSONArray("subjects");
            int selectedPosition =0;
            // A match on the saved id records its position and zeroes subjeID to mark it as found.
            // With saved "12" and ids 5, 12, 9, position 1 is chosen.
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jValueinternal = jArray.getJSONObject(i);
                int id=jValueinternal.getInt("id");
                if(subjeID==id)
                {
                    subjeID=0;
                    selectedPosition=i;
                }
                subjectList.add(new ChapterEntry(id, jValueinternal.getString("name"),
                        jValueinternal.getJSONArray("chapters")));
            }

            ChapterListAdapter dataAdapter = new ChapterListAdapter(context,
                    R.layout.subject_chapter_custom_list, subjectList);
            // Looked up through the passed context, which must be an Activity whose layout holds
            // selectSubject.
            subjectSpinner = (Spinner) ((Activity) context).findViewById(R.id.selectSubject);
            subjectSpinner.setAdapter(dataAdapter);
            // With no saved id, subjeID is 0 and position 0; an unmatched saved id leaves subjeID
            // nonzero. Both cases skip the call, as does a match at position 0, which the spinner
            // already shows first.
            if(subjeID==0 && selectedPosition>0)
            {
                try{
                    subjectSpinner.setSelection(selectedPosition);
                }catch(Exception ex){
                    ErrorLogger.logError(ex);
                }
            }
            // Each response attaches a new listener, replacing the previous one.
            subjectSpinner.setOnItemSelectedListener(new SubjectSelectedListener(StudyNotesChapter.this,context));

        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

	}

	
	public void onFailure(String errorString, Context context) {
		
	}

	/**
	 * Does not call super, so the back key alone does not finish this activity. CLEAR_TOP with
	 * SINGLE_TOP brings an existing Dashboard forward and removes the activities above it in the
	 * task.
	 */
	public void onBackPressed() {
		Intent _intent=new Intent(StudyNotesChapter.this,Dashboard.class);
     	_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(_intent);
    }
	@Override
    public void onStart(){
      super.onStart();
      // Paired with activityStop in onStop, so the analytics tracker sees when the screen is
      // visible.
      EasyTracker.getInstance(this).activityStart(this);
    }
  
    @Override
    public void onStop(){
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);    
    }
      
  	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		
	    com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.studychapter_practice_main, menu);
        com.actionbarsherlock.view.MenuItem  mi = menu.findItem(R.id.UserName1);
        com.actionbarsherlock.view.MenuItem  mi1 = menu.findItem(R.id.practice);
        JsonStore storage = new JsonStore();
        // Both names come from the JSON store; a null one is concatenated as the text "null".
        String title = storage.getString("firstname") +" "+ storage.getString("lastname");
        mi.setTitle(title);  
        SessionStore storage1 = new SessionStore();
        // The practice item shows the package name from the session store.
        mi1.setTitle( storage1.getString("package_name"));
        return true;
	}

	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		  // Screen items start their activity with CLEAR_TOP and SINGLE_TOP, reusing an instance
		  // already in the task. The tutorial and logout items only open confirmation dialogs, and
		  // those dialogs' buttons do the work.
		  switch(item.getItemId())
		  {
		  case R.id.rahulmenu:
				Intent i=new Intent(StudyNotesChapter.this,AllPerformace.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	        		    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				break;
		  case R.id.changetest:
			    Intent tdash=new Intent(StudyNotesChapter.this,TestListDashboard.class);
		    	tdash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
		    			       |Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(tdash);
			  break;
		  case R.id.gd:
			  AlertDialog.Builder builder = new AlertDialog.Builder(StudyNotesChapter.this);
			  builder.setMessage("Do you want to show/hide the tutorial?")
			         .setCancelable(false)
			         .setPositiveButton("Show tutorial ", new EnableTutorialClickListener(StudyNotesChapter.this))
			         .setNegativeButton("Hide tutorial",new DisableTutorialClickListener(StudyNotesChapter.this));
			     AlertDialog alert = builder.create();
			     alert.show();
			  break;
		  case R.id.recentorder:
			  Intent intact=new Intent(StudyNotesChapter.this,RecentOrder.class);
			  intact.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
			        		  | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  startActivity(intact);
			  break;
		  case R.id.UserName1:
			  Intent in=new Intent(StudyNotesChapter.this,AccountInfo.class);
			  in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	        		    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  startActivity(in);
			  break;
			  
		  case R.id.MyTests1:
		
			  Intent mts=new Intent(StudyNotesChapter.this,MyTestProgram.class);
			  mts.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	        		    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  startActivity(mts);
			  break;
			  
		  case R.id.aboutourapp1:
			  Intent aboutapp=new Intent(StudyNotesChapter.this,AboutApps.class);
			  aboutapp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	        		    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  startActivity(aboutapp);
			  break;
		  // Returns true at once, so unlike the other items this one does not pass through
		  // super.onOptionsItemSelected.
		  case android.R.id.home:
			    Intent Dash=new Intent(StudyNotesChapter.this,Dashboard.class);
				Dash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	    			       |Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    startActivity(Dash);
		        return true;
		
			 case R.id.TermsandConditions1:
			 
			  Intent in2=new Intent(StudyNotesChapter.this,TermsCondition.class);
			  in2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	        		    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  startActivity(in2);
			  break;
		 case R.id.logout1:
			    AlertDialog.Builder builder2 = new AlertDialog.Builder(StudyNotesChapter.this);
			    builder2.setMessage("Are you sure you want to logout?")
			         .setCancelable(false)
			         .setPositiveButton("Yes", new LogoutClickListener(StudyNotesChapter.this))
			         .setNegativeButton("No",new CancelClickListener(StudyNotesChapter.this));
			     AlertDialog alert2 = builder2.create();
			     alert2.show();
			  break;
		 default:
			  break;
		 }
		  // Every item except home, unknown ones included, ends here and returns the superclass's
		  // answer.
		  return super.onOptionsItemSelected(item);		  

     }

}
