/*
 * Lists the test programs stored on the device for the signed-in user, each with its validity, and
 * offers the shared action bar menu. onCreate checks login and connectivity, then reads the
 * program array from JsonStore, keeps only non-demo packages and hands them to an
 * ExpiryListAdapter. If that array is empty, or reading an entry fails, a "No program found."
 * message is shown instead. The list comes from JsonStore rather than a request and is built even
 * when the connectivity check fails.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.JsonStore;
import com.dalroria.widget.ExpiryListAdapter;
import com.dalroria.widget.TestProgram;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTestProgram extends SherlockActivity {
	/**
	 * Filled once in onCreate; the message view takes its place when no programs can be shown.
	 */
	ListView programList;
	TextView messageView;
	AlertHelper alertHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_test_program);
		
		JsonStore jsonStore = new JsonStore();
		String token = jsonStore.getString("token");
		try{
			// Signed-out users (no stored token, or an empty one) go to Login.
			if(token == null || token.equalsIgnoreCase("")){
			    Intent intent = new Intent(MyTestProgram.this, Login.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(intent);
			    return;
			}
		} catch(Exception e){}
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		alertHelper = new AlertHelper();
		ConnectivityChecker checker = new ConnectivityChecker();
		Boolean status = checker.isConnected(getApplicationContext());
		
		// The offline alert is shown but onCreate carries on, since the list below is read from
		// local storage.
		if(status == false)
			alertHelper.showAlert(this, "Error", "Check Network Connection.", false);
		
		programList = (ListView) findViewById(R.id.my_test_programs);
		
		List<TestProgram> items = new ArrayList<TestProgram>();
		
		JsonStore store = new JsonStore();
		
		// Each element is expected to hold a package object with demo, display, name and validity.
		JSONArray array = store.getJsonArray();
		
		// An empty array goes to the message branch below, which leaves the l1 layout visible.
		if(array.length() > 0){
			try{
				for(int index = 0; index < array.length(); index++){
					
					JSONObject object = array.getJSONObject(index);
					JSONObject package1 = object.getJSONObject("package");
					
					
					
					// Demo packages are not listed
					if(package1.getInt("demo") == 0)
					{
						String validity = "";
						// display "0" stores validity "0"; any other display value passes the
						// validity text through, e.g. display "1" with validity "30" gives "30".
						if(package1.getString("display").equalsIgnoreCase("0"))
							validity = "0";
						else
							validity = package1.getString("validity");
						// The id is the array position as text, so skipped demo packages leave
						// gaps: entries 0 and 2 kept with entry 1 a demo give ids "0" and "2".
						items.add(new TestProgram(""+index, package1.getString("name"), validity));
					}
						
						
				}
					
				// When every package is a demo, the adapter gets an empty list and no message is
				// shown.
				ExpiryListAdapter adapter = new ExpiryListAdapter(getApplicationContext(), R.layout.mytestprogram_customlistview, items);
				programList.setAdapter(adapter);
				
			} catch (Exception e){
				// Any failure in the loop, such as a missing package key or a non-integer demo,
				// hides the list layout and shows the message; items read before the error are not
				// displayed.
				LinearLayout listLayout = (LinearLayout) findViewById(R.id.l1);
				listLayout.setVisibility(LinearLayout.INVISIBLE);
				messageView = (TextView) findViewById(R.id.message);
				messageView.setText("No program found.");
				messageView.setVisibility(LinearLayout.VISIBLE);
			}
		}
		else{
			messageView = (TextView) findViewById(R.id.message);
			messageView.setText("No program found.");
			messageView.setVisibility(LinearLayout.VISIBLE);
		}
			
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
	     * Uses header_menu, whose account item shows the stored first and last name.
	     */
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater=getSupportMenuInflater();
	        inflater.inflate(R.menu.header_menu, menu);
	        MenuItem item = menu.findItem(R.id.UserName);
	        JsonStore jsonStore = new JsonStore();
	        item.setTitle(jsonStore.getString("firstname")+" "+jsonStore.getString("lastname"));
	        return true;
	    }

	    /**
	     * Up acts like Back. Other items open screens with CLEAR_TOP and SINGLE_TOP, except
	     * recent, which starts RecentOrder with no flags; items that break continue to the
	     * superclass call.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        Intent intent;
	        switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	            super.onBackPressed();
	            return true;
	        case R.id.changetest:
	             intent = new Intent(this, TestListDashboard.class);
	             intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	            break;
	        case R.id.rahulmenu:
	           intent = new Intent(this, AllPerformace.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	          break;
	        case R.id.MyTests:
	           // This screen is its own target here; when it is on top of the task, SINGLE_TOP
	           // reuses the existing instance instead of creating a new one.
	           intent = new Intent(this, MyTestProgram.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	          break;
	        case R.id.recent:
	           startActivity(new Intent(this,RecentOrder.class));
	          break;
	        case R.id.gd:
	        	// The non-cancelable dialog closes only through its two buttons, whose listeners
	        	// turn the tutorial on or off.
	        	AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setMessage("Do you want to show/hide the tutorial?")
				       .setCancelable(false)
				       .setPositiveButton("Show tutorial ", new MyTestEnableTutorialListener(this))
				       .setNegativeButton("Hide tutorial", new MyTestDisableTutorialListener(this));
				AlertDialog alert1 = builder1.create();
				alert1.show();
				break;
	        case R.id.UserName:
	        	intent = new Intent(this, AccountInfo.class);
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	          break;
	        case R.id.TermsandConditions:
	           
	           intent = new Intent(this, TermsCondition.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	          break;
	        case R.id.aboutourapp:
	           intent = new Intent(this, AboutApps.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	          break;
	        case R.id.logout:
	              // Logout asks for confirmation first; the Yes and No listeners handle each
	              // answer.
	              AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    		builder.setMessage("Are you sure you want to logout?")
	    		       .setCancelable(false)
	    		       .setPositiveButton("Yes", new MyTestLogoutListener(this))
	    		       .setNegativeButton("No", new MyTestCancelListener(this));
	    		AlertDialog alert = builder.create();
	    		alert.show();
	          break;
	        default:
	            break;
	        }
	         
	         
	        return super.onOptionsItemSelected(item);
	    }
	    
		
	
}
