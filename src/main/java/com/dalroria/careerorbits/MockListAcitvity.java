/*
 * Shows the mock tests of the current package as two lists, full-length and subject-wise, after
 * checking login and network. onCreate sends the list request for the stored package and customer,
 * naming updateFullLength as the method that receives the response. It also saves the package id
 * and sets the static student_id that updateFullLength's local query uses. updateFullLength builds
 * items from the JSON and marks each one Start, Performance or Resume. It then fills the shared
 * ListView and wires the two tab views to click listeners. Back, Up and the action bar menu route
 * to other screens, and Back and Up pick the dashboard from the session's type value.
 */
package com.dalroria.careerorbits;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.database.MockDatabaseHelper;
import com.dalroria.dialogs.MockTestListPrompt;
import com.dalroria.mocktest.MockTestItem;
import com.dalroria.mocktest.MockTestListAdapter;
import com.dalroria.mocktest.PracticeListAdapter;
import com.dalroria.mocktest.PracticeItem;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.ErrorLogger;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ShowToast")
public class MockListAcitvity extends SherlockActivity {

	/**
	 * Package id read from the session in onCreate; it goes into the request URL and is saved back
	 * under currentMockPackage.
	 */
	String packageId = "";
	/**
	 * The two tab headers; updateFullLength looks them up through its context and recolors them to
	 * show which list is on screen.
	 */
	TextView subjectWiseTab, fullLengthTab;
	AlertHelper alertHelper;
	/**
	 * Static so updateFullLength can filter local rows by the signed-in customer; onCreate parses
	 * it from customer_id, and it keeps the last value set by any instance.
	 */
	public static int student_id;
	ErrorAwareRequest requestTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mocktestlist_activity);
		
		JsonStore jsonStore = new JsonStore();
		String token = jsonStore.getString("token");
		try{
			// A null or empty token means no one is signed in: Login is opened and onCreate
			// returns before any network work, so the rest of setup is skipped.
			if(token == null || token.equalsIgnoreCase("")){
			    Intent intent = new Intent(MockListAcitvity.this, Login.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(intent);
			    return;
			}
		} catch(Exception e){}
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		alertHelper = new AlertHelper();
		ConnectivityChecker checker = new ConnectivityChecker();
		Boolean status = checker.isConnected(getApplicationContext());
		
		if(status == false)
			alertHelper.showAlert(this, "Error", "Check Network Connection.", false);
		
        requestTask = new ErrorAwareRequest(this);
        SessionStore sessionStore = new SessionStore();
        String customerId = jsonStore.getString("customer_id");
		
		packageId = sessionStore.getString("package_id");
        // The last part is the stored customer_id, e.g. package "12" and customer "34" give
        // /json/mocktests/full_list/12/5/34.
        String url = "/json/mocktests/full_list/"+ packageId +"/5/" + customerId;
        // The fetch only runs when connected; offline, the network alert is shown instead and the
        // list stays empty.
        if(status == true){
			// The request calls updateFullLength on this class by name with the response.
			requestTask.execute(url, "updateFullLength", "get", "json", "com.dalroria.careerorbits.MockListAcitvity");
			// progressDialog is a static field of ErrorAwareRequest; making it non-cancelable
			// keeps the user from dismissing it while the list loads.
			ErrorAwareRequest.progressDialog.setCancelable(false);
        }
        else
        	alertHelper.showAlert(this, "Error", "Check Network Connection.", false);

        sessionStore.putString("currentMockPackage",packageId);
        // parseInt needs customer_id to be numeric text; a missing or non-numeric value throws
        // here, after the request has already been sent.
        student_id = Integer.parseInt(jsonStore.getString("customer_id"));
        MockTestListPrompt.showIfDue(this);
        
	}
	
	/**
	 * Builds both lists from the mock-test response. It works through the passed context instead
	 * of this, casting it to Activity to find views, so the context must be the Activity showing
	 * mocktestlist_activity. Any exception, including a missing JSON key, is logged and ends the
	 * method, leaving whatever was already set up.
	 */
	public void updateFullLength(String response,Context context) {
		try {
			subjectWiseTab = (TextView)((Activity)context).findViewById(R.id.sw);
			fullLengthTab = (TextView)((Activity)context).findViewById(R.id.slider);
			// Stays null unless the local mock_questions table exists; the Resume check below
			// relies on that.
			ArrayList<String> mock_id = null;
			MockDatabaseHelper helper = new MockDatabaseHelper(context);
            MockDatabaseHelper.database = helper.getReadableDatabase();
            if(helper.tableExists("mock_questions"))
            {
		    	mock_id = new ArrayList<String>();
		    	// Group By returns one row per distinct mock_id for this student, e.g. stored rows
		    	// for mocks 7, 7 and 9 give the list [7, 9]. student_id is an int, so only digits
		    	// enter the SQL.
		    	String query = "Select mock_id From mock_questions where student_id ="+student_id+" Group By mock_id";
			    Cursor cursor = MockDatabaseHelper.database.rawQuery(query, null);
			    // moveToFirst is false on an empty result, so the do-while only runs when there is
			    // at least one row.
			    if(cursor.moveToFirst())
			    {
			    	do{
			    		mock_id.add(cursor.getString(0));
			    		}while(cursor.moveToNext());
			    }
			    cursor.close();
            }
		    // Expected shape: data.mocktest and data.subectlevel arrays, each entry carrying
		    // attempted, pausemocktest, template_id, id, name and enabled.
		    JSONObject json = new JSONObject(response);
			JSONObject object = json.getJSONObject("data");
			JSONArray array = object.getJSONArray("mocktest");
			
			List<MockTestItem> items = new ArrayList<MockTestItem>();
			for (int index = 0; index < array.length(); index++) {
				JSONObject item = array.getJSONObject(index);
				String status = "";
				// A JSON null comes back from getString as the text null, which is why the check
				// below compares against that string.
				String attempted = item.getString("attempted");
				int pause = item.getInt("pausemocktest");
				int  is_new_template= item.getInt("template_id");
				
				// Any real attempted value means the test was taken, so its row shows Performance;
				// otherwise Start.
				if(attempted != null && !attempted.equals("null"))
					status = "Performance";
				else
					status = "Start";
				
				// Resume replaces Start only for a paused test (pausemocktest 1) when the
				// mock_questions table exists; a taken test keeps Performance. Example: attempted
				// null, pause 1, table present gives Resume; the same with no table gives Start.
				// The add below runs for every entry whatever its status.
				if(mock_id != null && !status.equalsIgnoreCase("Performance") && pause == 1)
					status = "Resume";
					// The list position index is stored along with the server id.
					items.add(new MockTestItem(index, item.getInt("id"),
							item.getString("name"), status,is_new_template,item.getInt("enabled"),pause));
			}
				
			// Subject-wise entries go through the same status rules as the full-length ones.
			JSONArray subjectArray = object.getJSONArray("subectlevel");
			
			List<PracticeItem> subjectItems = new ArrayList<PracticeItem>();
			for (int index = 0; index < subjectArray.length(); index++) {
				JSONObject item = subjectArray.getJSONObject(index);
				String status = "";
				String attempted = item.getString("attempted");
				int pause = item.getInt("pausemocktest");
				int  is_new_template= item.getInt("template_id");
				
				if(attempted != null && !attempted.equals("null"))
					status = "Performance";
				else
					status = "Start";
				
				if(mock_id != null && !status.equalsIgnoreCase("Performance") && pause == 1)
					status = "Resume";
					subjectItems.add(new PracticeItem(index,item.getInt("id"),
							item.getString("name"), status,is_new_template,item.getInt("enabled"),pause));
			}
			
			// Both lists share the fullle ListView. Full-length tests are shown when there are
			// any; otherwise the subject-wise list is shown there and the tab colors swap so the
			// subject-wise tab looks selected.
			if(!items.isEmpty()){
				MockTestListAdapter adapter = new MockTestListAdapter(context, items);
				ListView listView = (ListView) ((Activity)context).findViewById(R.id.fullle);
				listView.setAdapter(adapter);
				// Color setup failures are logged on their own so the click listener below is
				// still attached.
				try{
				fullLengthTab.setTextColor(context.getResources().getColor(R.color.header_bg));
				fullLengthTab.setBackgroundColor(Color.parseColor("#ffffff"));
				} catch(Exception e) {
					ErrorLogger.logError(e);
				}
				fullLengthTab.setOnClickListener(new FullLengthMockClickListener(this, items, context));
			}
			
			else{
				PracticeListAdapter adapter = new PracticeListAdapter(context, subjectItems);
				ListView listView = (ListView) ((Activity)context).findViewById(R.id.fullle);
				try{
				subjectWiseTab.setTextColor(context.getResources().getColor(R.color.header_bg));
				subjectWiseTab.setBackgroundColor(Color.parseColor("#ffffff"));
				fullLengthTab.setTextColor(Color.parseColor("#ffffff"));
				fullLengthTab.setBackgroundColor(context.getResources().getColor(R.color.header_bg));
				} catch(Exception e) {
					ErrorLogger.logError(e);
				}
				
				
				listView.setAdapter(adapter);
				// With no full-length tests, tapping that tab goes to a listener that is given no
				// items.
				fullLengthTab.setOnClickListener(new NoFullLengthMockClickListener(this, context));
			}
			
			// The subject-wise tab always gets the subject items, whichever list was shown first.
			subjectWiseTab.setOnClickListener(new SubjectWiseMockClickListener(this, subjectItems, context));
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}
	

	/**
	 * Back does not call super: it opens TestListDashboard when the session type is 2 and
	 * Dashboard otherwise. CLEAR_TOP with SINGLE_TOP reuses that screen if it is already in the
	 * task and removes the activities above it.
	 */
	@Override
	public void onBackPressed() {
		SessionStore sessionStore = new SessionStore();
		int type = sessionStore.getInt("type");
		if(type == 2){
			Intent intent = new Intent(MockListAcitvity.this, TestListDashboard.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}else{
			Intent intent = new Intent(MockListAcitvity.this, Dashboard.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}	
	}
	
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Report the activity start to analytics
	    EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
	    super.onStop();
	    // Stop the analytics tracking
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	 /**
	  * The menu shows the stored first and last name on the account item and the package name on
	  * the test item.
	  */
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater=getSupportMenuInflater();
	        inflater.inflate(R.menu.mymocktest_menu, menu);
	        MenuItem item = menu.findItem(R.id.UserName11);
	        JsonStore jsonStore = new JsonStore();
	        item.setTitle(jsonStore.getString("firstname")+" "+jsonStore.getString("lastname"));
	        item = menu.findItem(R.id.test);
	        SessionStore sessionStore = new SessionStore();
	        item.setTitle(sessionStore.getString("package_name"));
	        sessionStore.getInt("type");
	        return true;
	    }

	    /**
	     * Up mirrors onBackPressed. Items that return true stop here; those that break, including
	     * the dialog items, fall through to the superclass call at the end.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        int type;
	        Intent intent;
	        switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	        	SessionStore sessionStore = new SessionStore();
	            type = sessionStore.getInt("type");
	            if(type == 2){
	            	 intent = new Intent(this, TestListDashboard.class);
	            	 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	                 startActivity(intent);
	                    return true;
	            }else{
		            intent = new Intent(this, Dashboard.class);
		            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		            startActivity(intent);
		            return true;
	            }
	        case R.id.changetest:
	             intent = new Intent(this, TestListDashboard.class);
	             intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	            return true;
	        case R.id.rahulmenu:
		           intent = new Intent(this, AllPerformace.class);
		           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		           startActivity(intent);
		          break;
	        // The tutorial choice is left to the two listener classes; the dialog is not
	        // cancelable, so it closes only through one of its buttons.
	        case R.id.gd:
		        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setMessage("Do you want to show/hide the tutorial?")
				       .setCancelable(false)
				       .setPositiveButton("Show tutorial ", new MockListEnableTutorialListener(this))
				       .setNegativeButton("Hide tutorial", new MockListDisableTutorialListener(this));
				AlertDialog alert1 = builder1.create();
				alert1.show();
				break;
	        case R.id.recentorder:
	           intent = new Intent(this, RecentOrder.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	          break;
	        case R.id.UserName11:
	        	intent = new Intent(this, AccountInfo.class);
	        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	          break;
	        case R.id.MyTests11:
	           intent = new Intent(this, MyTestProgram.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	          break;
	        case R.id.TermsandConditions11:
	           
	           intent = new Intent(this, TermsCondition.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	          break;
	        case R.id.aboutourapp11:
	           intent = new Intent(this, AboutApps.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	          break;
	        case R.id.logout11:
	              // Logout goes through a non-cancelable Yes/No dialog; the listeners decide what
	              // each answer does.
	              AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    		builder.setMessage("Are you sure you want to logout?")
	    		       .setCancelable(false)
	    		       .setPositiveButton("Yes", new MockListLogoutListener(this))
	    		       .setNegativeButton("No", new MockListCancelListener(this));
	    		AlertDialog alert = builder.create();
	    		alert.show();
	          break;
	        default:
	            break;
	        }
	         
	         
	        return super.onOptionsItemSelected(item);
	    }

	
}
