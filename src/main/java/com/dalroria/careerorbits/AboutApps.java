/*
 * Shows an about screen with the installed app version, but first sends the user to Login when no
 * session token is stored. onCreate checks the token from JsonStore. It then enables Up
 * navigation, warns when the device is offline and fills the version label from PackageManager.
 * The action bar menu shows the stored first and last name and routes each item to another screen,
 * to a tutorial show/hide dialog, or to a logout confirmation whose listeners receive this
 * activity. Analytics tracking starts in onStart and stops in onStop.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.JsonStore;
import com.dalroria.widget.ErrorLogger;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

public class AboutApps extends SherlockActivity {
	AlertHelper alertHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_apps);
		// A null or empty token means no login has stored a session. The early return happens
		// after setContentView, so this screen is left without Up navigation or a version label
		// while Login starts.
		String top_token=new JsonStore().getString("token");
		try{
			if(top_token == null || top_token.equalsIgnoreCase(""))
			{
				Intent i =new Intent(this, Login.class);
				// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing Login in the
				// task instead of stacking a second Login on top.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				return;
			}

		}
		catch(Exception e)
		{

		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		alertHelper=new AlertHelper();
		ConnectivityChecker connectivityChecker = new ConnectivityChecker();
		Boolean isConnected = connectivityChecker.isConnected(getApplicationContext());
		// The alert only informs the user. Setup carries on, because reading the version label
		// needs no network.
		if(!isConnected)
		{
			alertHelper.showAlert(this, "Error", "Check Network Connection.", false);
		}
		try{
			TextView versionView=(TextView)findViewById(R.id.version_info);
			PackageManager manager = this.getPackageManager();
			// Flag 0 asks for no extra package data, since only versionName is read. For example,
			// a versionName of "1.2" gives the label "Version 1.2". Any exception here is logged
			// and the label keeps its layout text.
			PackageInfo info = manager.getPackageInfo(
					this.getPackageName(), 0);
			versionView.setText("Version "+info.versionName);

		}
		catch(Exception e)
		{
			ErrorLogger.logError(e);
			
		}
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
			super.onBackPressed();

		}


		@Override
		public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
			getSupportMenuInflater().inflate(R.menu.header_menu,menu);
			MenuItem item = menu.findItem(R.id.UserName);
			JsonStore j_Store = new JsonStore();

			String fname = j_Store.getString("firstname");
			String lname = j_Store.getString("lastname");
			
			// If either getString call returns null, string concatenation shows the word "null" in
			// the title.
			item.setTitle(fname+" "+lname);
			return true;
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			Intent i;
			AlertDialog.Builder dialog1;
			switch (item.getItemId()) {
			case android.R.id.home:
				// Up uses the superclass back handling, the same as the back key, instead of
				// starting a parent activity.
				super.onBackPressed();
				return true;

			case R.id.UserName:
				
				i = new Intent(this, AccountInfo.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in this
				// task, closing whatever is above it, instead of creating a new one.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			break;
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
		case R.id.MyTests:
					
				i = new Intent(this, MyTestProgram.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			break;
		case R.id.recent:
			// Unlike the other entries, this one starts without flags, so repeated taps stack new
			// RecentOrder instances.
			startActivity(new Intent(AboutApps.this,RecentOrder.class));
		break;
			case R.id.gd:
				dialog1 = new AlertDialog.Builder(this);
			dialog1.setMessage("Do you want to show/hide the tutorial?")
					.setCancelable(false)
					.setPositiveButton("Show tutorial ",
							new EnableTutorialAboutListener(this))
					.setNegativeButton("Hide tutorial",new AboutAppsTutorialOffListener(this));
			AlertDialog alert = dialog1.create();
			alert.show();
			break;
		

			case R.id.TermsandConditions:
				
				i = new Intent(this, TermsCondition.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			break;
			case R.id.aboutourapp:
				
				 // This targets this same class. With SINGLE_TOP and this activity on top, the
				 // intent goes to the current instance and no second copy opens.
				 i = new Intent(this, AboutApps.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				
			break;

			case R.id.logout:
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("Are you sure you want to logout?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new AboutLogoutListener(this)).setNegativeButton("No",
								new AboutDismissListener(this));
				AlertDialog alert11 = dialog.create();
				alert11.show();
				break;
			}
			// Only Up returns true directly. Every other id, handled above or not, returns the
			// superclass result.
			return super.onOptionsItemSelected(item);
		}

}
