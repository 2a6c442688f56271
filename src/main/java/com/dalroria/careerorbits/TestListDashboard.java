/*
 * Lists the user's practice packages from JsonStore. Before that, it may raise one of three
 * prompts driven by stored values: an update request, a rate-this-app dialog after two days, or a
 * numbered notice shown when its number is new. Menu items open other screens or raise confirm
 * dialogs whose buttons are handled by listener classes given this activity. The back key asks
 * whether to log out instead of leaving.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.JsonStore;
import com.dalroria.widget.PracticeEntry;
import com.dalroria.widget.PracticeListAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestListDashboard extends SherlockActivity {
	
	ListView                      programList;
	TextView                      messageView;
	Boolean						  networkOk; 
	SharedPreferences             preferences;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_practice_test );
		
		// All prompt logic shares one try whose catch does nothing. If updatestatus is missing or
		// not a number, parseInt throws and neither the rate dialog nor the notice is reached. The
		// package list below is still built.
		try {
			ConnectivityChecker connect = new ConnectivityChecker();
			networkOk = connect.isConnected(this);
			//update
			JsonStore update_info = new JsonStore();
			String status_of_update = update_info.getString("updatestatus");
			String update_message = update_info.getString("updatemessage");
			String update_type = update_info.getString("updatetype");
			int status = Integer.parseInt(status_of_update);
			// Status 1 means an update prompt takes the place of the rate-this-app logic for this
			// launch. A type other than minor or major shows nothing.
			if(status == 1){
				if(update_type.equalsIgnoreCase("minor")){
					 AlertDialog.Builder updateAlert = new AlertDialog.Builder(this);
					 updateAlert.setMessage(update_message)
					           .setCancelable(false)
					           .setPositiveButton("Update", new MinorUpdateListener(this))
					           .setNegativeButton("Cancel", new DashboardDismissListener(this));
					  AlertDialog confirmDialog=updateAlert.create();
					  confirmDialog.show();
				}else if(update_type.equalsIgnoreCase("major")){
					 AlertDialog.Builder updateAlert = new AlertDialog.Builder(this);
					 updateAlert.setMessage(update_message)
					           .setCancelable(false)
					           .setPositiveButton("Update", new MajorUpdateListener(this));
					 
					  AlertDialog confirmDialog=updateAlert.create();
					  confirmDialog.show();
				}
				
			}else{		
				/*Default - call to action - Rate this app */
				
				SharedPreferences prefs = getSharedPreferences("apprater1", Context.MODE_PRIVATE);
				SharedPreferences.Editor prefsEditor = prefs.edit();
				
				// The first launch with no update pending stores the current time. On a later
				// launch more than two days on, the rate dialog is shown and the time is reset to
				// 0, so the next launch starts a new two-day wait. Two days is 1000*3600*24*2 =
				// 172,800,000 ms, which fits in an int.
				Long date_firstLaunch =  prefs.getLong("date_firstlaunch", 0);
				
				if(date_firstLaunch == 0 ){
					prefsEditor.putLong("date_firstlaunch",System.currentTimeMillis());
				}else{
					// Two days after the first launch
					if (System.currentTimeMillis() > (date_firstLaunch + (1000*3600*24*2))) {
						AppRater.showRateDialog(TestListDashboard.this);
						prefsEditor.putLong("date_firstlaunch", 0);
			        } 
				}
				prefsEditor.commit();
			}
			
			/* Notification */
			String notification = update_info.getString("notification");
			String notify_title = update_info.getString("notify_title");
			String notify_body = update_info.getString("notify_body");
		    // parseInt throws on a missing or non-numeric value, and the empty catch swallows it,
		    // so no notice appears.
		    int notificationId = Integer.parseInt(notification);
		   
		    int notifiPref = 0;
			preferences = getSharedPreferences("notifyPref", Context.MODE_PRIVATE);
			// Fetch shared preference value
			notifiPref = preferences.getInt("notification", 0);
			
			// Check if existing shared preference value less than current value
			if (notifiPref == 0 || notifiPref < notificationId ) {
				// Reached when nothing is stored yet or the stored number is below the new one.
				// With 3 stored and 4 received the notice shows; with 4 stored it does not.
				// Because the test also accepts a stored 0, a received 0 still shows when nothing
				// is stored.
				final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(notify_title);
				alertDialog.setMessage(notify_body);
				alertDialog.setCancelable(false);
				alertDialog.setIcon(R.drawable.information);
				
				// OK stores the number and asks whether to show the tutorial.
				alertDialog.setButton("OK", new NotificationPrefListener(this, notificationId));
				alertDialog.show();
			}
		} catch(Exception e){
		}	
		programList = (ListView)findViewById( R.id.my_test_programs );
		
		List<PracticeEntry> allProgramObjects = new ArrayList<PracticeEntry>();
		JsonStore customer = new JsonStore();
		// An empty array shows the No program found message and leaves the list layout as it is.
		JSONArray jsonArray = customer.getJsonArray();
		if ( jsonArray.length() > 0 )
		{
			int i = 0;
			try
			{
				// Only entries with display 1 and type 1, 2, 3 or 19 are listed; the others are
				// skipped without error.
				for ( ; i < jsonArray.length(); i++ )
				{
					int package_type = 0;
					// getJSONObject, getInt and parseInt throw on a missing key or a non-number,
					// which jumps to the catch. The whole list is then hidden and no adapter is
					// set, even when earlier entries were fine.
					JSONObject package_info = jsonArray.getJSONObject( i ).getJSONObject( "package" );
					String displayFlag = "";
	    			package_type = package_info.getInt("type"); 
					int demo = package_info.getInt("demo");
					Integer subTestID = Integer.parseInt(package_info.getString("package_id"));
					displayFlag = ""+package_info.getInt("display");
					
					if(displayFlag.equals("1")){
					if ( package_type == 1 || package_type == 2 || package_type == 3
							|| package_type == 19 ) {
						// The index is the position in the full array, not in the filtered list.
						// For example, if entries 0 to 4 are skipped, the first row gets index 5.
						String index = "" + i;
						PracticeEntry element = new PracticeEntry( index, package_info
							.getString( "subtest_name" ), 
							package_info.getString( "package_id" ), 
							package_info.getString( "subtest" ),
							package_type, package_info.getString( "subject_name" ) ,
							demo,
							package_info.getString("feature"));
					allProgramObjects.add( element );
					}
				  }
				}

				// The adapter is built from the application context, and the same list is handed
				// to the click listener.
				PracticeListAdapter adapter = new PracticeListAdapter( this.getApplicationContext(),
				R.layout.practicelistview, allProgramObjects );
         		programList.setAdapter( adapter );
         		programList.setOnItemClickListener( new TestItemClickListener( this , allProgramObjects) );
			}
			catch ( Exception e )
			{
				messageView = (TextView)findViewById( R.id.message );
				/* Hide the layout (l2) that shows the list */
				LinearLayout completelayout = (LinearLayout)findViewById(R.id.l2);
				completelayout.setVisibility(View.INVISIBLE);
				messageView.setText( "No program found." );
				messageView.setVisibility( 1 );
			}
		}
		else
		{
			messageView = (TextView)findViewById( R.id.message );

			messageView.setText( "No program found." );
			messageView.setVisibility( 1 );

		}
	}
	
	
	              	

	
	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		// The welcome item's title is the stored first and last name, and tapping it opens the
		// account screen.
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate( R.menu.welcome, menu );
		MenuItem welcomemes = menu.findItem( R.id.welcome_msg );
		JsonStore customer_details = new JsonStore();
		String firstname_subject_item = customer_details.getString("firstname");
		String lastname_subject_item = customer_details.getString("lastname");   
		welcomemes.setTitle( "Welcome, "+ firstname_subject_item +" "+lastname_subject_item);
	    return true;
}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		 
		// There is no home case here. Every item also reaches the superclass call at the end after
		// its own action.
		switch ( item.getItemId() )
		{
		case R.id.rahulmenu:
		    Intent rahulmenuint = new Intent(TestListDashboard.this, AllPerformace.class);
		    rahulmenuint.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(rahulmenuint);
			
		    break;

		case R.id.MyTests:
			Intent myTestsmenuint = new Intent(TestListDashboard.this, MyTestProgram.class);
			myTestsmenuint.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myTestsmenuint);
		    break;
		 
		case R.id.recent:
			Intent recentOrdermenuint = new Intent(TestListDashboard.this, RecentOrder.class);
			startActivity(recentOrdermenuint);
		    break;
		    
		case R.id.gd:
			 
			 AlertDialog.Builder  tutorialButton  = new AlertDialog.Builder(this);
		       tutorialButton.setMessage("Do you want to show/hide the tutorial?")
		      			     .setCancelable(false)
		      			     .setPositiveButton( "Show tutorial ", new EnableTutorialListener(this))
		      				 .setNegativeButton("Hide tutorial", new DisableTutorialListener(this));
		   
		       AlertDialog confirmDialog=tutorialButton.create();
		       confirmDialog.show();
			 break;	
			
		case R.id.TermsandConditions:
			Intent termandconditionmenuint = new Intent(TestListDashboard.this, TermsCondition.class);
			termandconditionmenuint.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(termandconditionmenuint);
			break;
			
		case R.id.aboutourapp:
			Intent aboutourapp = new Intent(TestListDashboard.this, AboutApps.class);
			aboutourapp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(aboutourapp);
			break;
			
		case R.id.logout:
			
			// This dialog cannot be cancelled; Yes and No go to LogoutListener and
			// DismissTestDashboardListener.
			AlertDialog.Builder  logoutAlert  = new AlertDialog.Builder(this);
			logoutAlert.setMessage("Are you sure you want to logout?")
			           .setCancelable(false)
			           .setPositiveButton("Yes", new LogoutListener(this))
			           .setNegativeButton("No", new DismissTestDashboardListener(this));
			
		  
			  AlertDialog logoutDialog=logoutAlert.create();
			  logoutDialog.show();
			    	  
		break;
		
		case R.id.welcome_msg:
			Intent accountInfoIntent = new Intent(TestListDashboard.this, AccountInfo.class);
			accountInfoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(accountInfoIntent);
			break;
		}  
		return super.onOptionsItemSelected( item );
	}
	
	@Override
	public void onBackPressed() {
	   
		// Replaces the default back action with a logout prompt. The superclass is not called, so
		// back alone never closes this screen. Yes and No go to BackLogoutListener and
		// DashboardCancelListener.
		AlertDialog.Builder  logoutbuilder  = new AlertDialog.Builder(this);
		logoutbuilder.setMessage("Are you sure you want to logout?")
		           .setCancelable(false)
		           .setPositiveButton("Yes", new BackLogoutListener(this))
		           .setNegativeButton("No", new DashboardCancelListener(this));
		         AlertDialog confirmDialog=logoutbuilder.create();
				 confirmDialog.show();
		}
	
	
	@Override
	public void onStart() {
		super.onStart();
		// Pairs tracker start and stop with onStart and onStop, so the analytics tracker sees when
		// this screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
	super.onStop();
		  EasyTracker.getInstance(this).activityStop(this);
	}

}
