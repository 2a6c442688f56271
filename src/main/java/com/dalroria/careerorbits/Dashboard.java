/*
 * Main menu shown once a package is chosen, with links to practice tests, mock tests and, when
 * allowed, study notes. The session value "enStudynotes" picks one of two layouts. It also decides
 * whether the study-notes controls get listeners or are disabled, and it is kept in a public
 * static field. Before any views are wired, the stored token is checked, and a missing token sends
 * the user to Login. The action bar shows the user's name and the current package name and routes
 * menu items to other screens, a tutorial dialog or a logout confirmation. Both Back and Up start
 * TestListDashboard.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.dialogs.DashboardDialogs;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

public class Dashboard extends SherlockActivity {
	ImageButton studyNotesImage, mockTestImage, practiceTestImage;
	LinearLayout practiceTestButton, mockTestButton, studyNotesButton;
	AlertHelper alertHelper;
	Typeface typeface;
	String fontPath = "fonts/myriadpro.otf";
	/**
	 * Assigned once in onCreate; nothing in this class reads it afterwards.
	 */
	Boolean networkAvailable;
	/**
	 * Static, so the value outlives any one instance and is overwritten each time onCreate runs. 0
	 * means study notes are off; any other value means they are on.
	 */
	public static int studyNotesEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SessionStore sessionStore=new SessionStore();
		studyNotesEnabled=sessionStore.getInt("enStudynotes");	
		
		// Any value other than 0, for example 1, chooses the full layout with study notes.
		if(studyNotesEnabled==0)
		setContentView(R.layout.dashbordwithoutstudynotes);
		else
		setContentView(R.layout.dashbord);	
			
		ConnectivityChecker connectivityChecker = new ConnectivityChecker();
		// Only stored here. Unlike AboutApps, this screen shows no alert when the device is
		// offline.
		networkAvailable = connectivityChecker.isConnected(this);

		String top_token=new JsonStore().getString("token");
		
		try{
			// This check runs after setContentView, so the early return leaves the chosen layout
			// on screen with no listeners while Login opens.
			if(top_token == null || top_token.equalsIgnoreCase(""))
			{
				Intent i =new Intent(this, Login.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				return;
			}

		}
		catch(Exception e)
		{

		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		alertHelper = new AlertHelper();
		// Both layouts must contain all of these ids, because every one of them is dereferenced
		// below even when study notes are off. findViewById returns null for a missing id, and the
		// later setter calls would then throw.
		practiceTestButton = (LinearLayout) findViewById(R.id.practiceTestbtn_dashboard1);
		mockTestButton = (LinearLayout) findViewById(R.id.Mocktestbtn_dashbaord);
		studyNotesButton = (LinearLayout) findViewById(R.id.MyStudynotesbtn_dashboard);

		TextView pt = (TextView) findViewById(R.id.pt1);
		TextView mt = (TextView) findViewById(R.id.mt1);
		TextView st = (TextView) findViewById(R.id.st1);

		// Creating the typeface from font path
		typeface = Typeface.createFromAsset(getAssets(), fontPath);

		// Assigning the typeface to text fields
		pt.setTypeface(typeface);
		mt.setTypeface(typeface);
		st.setTypeface(typeface);

		// Getting the handle for image views from xml
		studyNotesImage = (ImageButton) findViewById(R.id.st_img);
		mockTestImage = (ImageButton) findViewById(R.id.mt_img);
		practiceTestImage = (ImageButton) findViewById(R.id.pt_img);

		// The row and its image button each get their own listener class, and both listeners
		// receive this activity.
		practiceTestButton.setOnClickListener(new PracticeClickListener(
				this));
		practiceTestImage.setOnClickListener(new PracticeButtonListener(this));
		mockTestButton.setOnClickListener(new MockClickListener(this));
        mockTestImage.setOnClickListener(new MockButtonListener(this));
        if(studyNotesEnabled==0){
        	// The controls are disabled rather than hidden, so they stay in the layout, ignore
        	// taps and get no listener.
        	studyNotesButton.setEnabled(false);
        	studyNotesImage.setEnabled(false);
        }
        else{
        	studyNotesButton.setOnClickListener(new StudyNotesClickListener(this));
        	studyNotesImage.setOnClickListener(new StudyNotesButtonListener(this));
        }
        // Called only after every view has been wired.
        DashboardDialogs.checkAndShow(this);
	
	}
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

		@Override
		public void onBackPressed() {
			// This does not call super, so the activity is not finished and stays in the back
			// stack under the new TestListDashboard.
			Intent i =new Intent(Dashboard.this,TestListDashboard.class);
			startActivity(i);
			
		}

		@Override
		public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
			// This menu differs from the one in AboutApps; its ids end in 52, and the switch below
			// matches those ids.
			getSupportMenuInflater().inflate(R.menu.practicetest_menu,menu);
			MenuItem username = menu.findItem(R.id.UserName52);
			MenuItem pktname = menu.findItem(R.id.practice52);
			JsonStore j_Store = new JsonStore();

			String fname = j_Store.getString("firstname");
			String lname = j_Store.getString("lastname");

			SessionStore s_Store =new SessionStore();

			// The package name comes from SessionStore, while the user's names come from
			// JsonStore.
			String pname = s_Store.getString("package_name");
			
			username.setTitle(fname+" "+lname);
			pktname.setTitle(pname);
			return true;
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			Intent i;
			AlertDialog.Builder dialog1;
			switch (item.getItemId()) {
			case android.R.id.home:
				// Up starts TestListDashboard with no flags. The changetest item instead reuses an
				// existing instance and clears the stack above it.
				startActivity(new Intent(this, TestListDashboard.class));
				return true;
			case R.id.changetest:
				
				 i = new Intent(this, TestListDashboard.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			break;

		case R.id.rahulmenu:
			i = new Intent(this, AllPerformace.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			break;
			
		case R.id.recent:
			startActivity(new Intent(Dashboard.this,RecentOrder.class));
		break;
			
			case R.id.gd:
				dialog1 = new AlertDialog.Builder(this);
			dialog1.setMessage("Do you want to show/hide the tutorial?")
					.setCancelable(false)
					.setPositiveButton("Show tutorial ",
							new EnableTutorialDashboardListener(this))
					.setNegativeButton("Hide tutorial",new DisableTutorialDashboardListener(this));
			AlertDialog alert = dialog1.create();
			alert.show();
			break;
			
			case R.id.UserName52:
				i = new Intent(this, AccountInfo.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			break;
			case R.id.MyTests52:
					
				i = new Intent(this, MyTestProgram.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			break;
			case R.id.TermsandConditions52:
				i = new Intent(this, TermsCondition.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			break;
			case R.id.aboutourapp52:
				 i = new Intent(this, AboutApps.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				
			break;

			case R.id.logout52:
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				// The dialog cannot be cancelled with the back key, so it closes only through Yes
				// or No. Both listeners receive this activity.
				dialog.setMessage("Are you sure you want to logout?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DashboardLogoutListener(this)).setNegativeButton("No",
								new DismissDashboardListener(this));
				AlertDialog alert11 = dialog.create();
				alert11.show();
				break;
			}
			return super.onOptionsItemSelected(item);
		}
}
