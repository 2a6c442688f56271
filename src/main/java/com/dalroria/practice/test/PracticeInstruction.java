/*
 * Shows the practice-test instructions for the package held in the session. onCreate checks for a
 * stored token, sets up the action bar, title and next button, and, when the network is up, sends
 * a GET request for that package's instructions. onSuccess pulls the instruction HTML out of the
 * JSON reply and loads it into the static webview that onCreate looked up, so onCreate must run
 * before it. The options menu and back button route to other screens with clear-top flags, and the
 * tutorial and logout dialogs hand their choices to separate listener classes.
 */
package com.dalroria.practice.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.Dashboard;
import com.dalroria.careerorbits.Login;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.ErrorLogger;
import com.dalroria.widget.WebViewHelper;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

import java.io.InputStream;

import org.json.JSONObject;

public class PracticeInstruction extends SherlockActivity {

	/**
	 * Static, so it is shared by every instance of this activity; each onCreate reassigns it, and
	 * onSuccess writes into whichever view was assigned last.
	 */
	public static WebView webview;
	Button nextButton;
	/**
	 * Filled from the session in onCreate and appended to the request path, e.g. an id of 12 gives
	 * /json/practices/instructions/12.
	 */
	String packageId="";
	AlertHelper alertHelper ;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instruction_activity);

		JsonStore jsonStore = new JsonStore();
		String token = jsonStore.getString("token");
		try {			
			// No token (null after logout) or an empty one sends the user to login.
			if (token == null || token.equalsIgnoreCase(""))
			{
				Intent in = new Intent(PracticeInstruction.this,Login.class);
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
				// Returning here skips all remaining setup, so no request is sent and the next
				// button gets no listener.
				return;
			}

		} catch (Exception e) {
		}
		
		alertHelper = new AlertHelper();
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);	
		alertHelper = new AlertHelper();
		// Checked once and reused below to decide whether the instructions request is sent at all.
		Boolean isConnected = new ConnectivityChecker().isConnected(getApplicationContext());
		if (!isConnected) {
			alertHelper.showAlert(PracticeInstruction.this, "Error",
					"Check Network Connection.", false);
		}		
		
		webview = (WebView) findViewById(R.id.instruction_part);
		Intent startingIntent = getIntent();

		TextView studynotes = (TextView) findViewById(R.id.studynotes);
		SessionStore session = new SessionStore(); 
		packageId=session.getString("package_id");
		studynotes.setText("Instruction for Practice Test - " + session.getString("package_name"));		
		
		
		// Sends a GET for this package's instructions, passing an empty string, the json format
		// name and this class's fully qualified name along with the path.
		if(isConnected)		
			new ErrorAwareRequest(PracticeInstruction.this).execute("/json/practices/instructions/"+packageId,"","get","json","com.dalroria.practice.test.PracticeInstruction");
		else
		{
			new AlertHelper().showAlert(PracticeInstruction.this, "Error",
					"Check Network Connection.", false);
		}
		nextButton=(Button)findViewById(R.id.nextbtn);
		// Only reached when a token exists, since the early return above skips it.
		nextButton.setOnClickListener(new InstructionStartListener(this));
		
	}

	/**
	 * Expects a reply like {"data":{"instruction":"<p>...</p>","package_detail":{...}}}. The
	 * package_detail lookup throws if that key is missing, so the instruction is then never shown.
	 * Any parse error is logged and the webview is left as it was; the context argument is not
	 * used.
	 */
	public void onSuccess(String response, Context context) {
		try {
			JSONObject jsonData = new JSONObject(response);
			JSONObject jsonObject = jsonData.getJSONObject("data");
			jsonData.getJSONObject("data")
					.getJSONObject("package_detail");
			String instructionText = jsonObject.getString("instruction");
			WebViewHelper.setupWebView(webview, instructionText);
			
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		
	}

	/**
	 * Nothing is done on failure, so the webview is left untouched.
	 */
	public void onFailure(String response, Context context) {
		
	}

	// go back to the dashboard on back button click
	@Override
	public void onBackPressed() {
		// super is not called, so the press itself does not finish this activity. CLEAR_TOP
		// removes it only when a Dashboard already lies below it in the task, and SINGLE_TOP
		// reuses that Dashboard instead of creating a new one.
		Intent intent = new Intent(PracticeInstruction.this,Dashboard.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}


	/**
	 * Reads the whole css1.txt asset into one buffer sized by available() and decodes it with the
	 * platform default charset. Any error, such as a missing asset, is printed and an empty string
	 * is returned.
	 */
	public String getCss(Context c) {
		AssetManager am = c.getAssets();
		String css = "";
		try {
			InputStream open = am.open("css1.txt");
			int size = open.available();
			byte[] buffer = new byte[size];
			open.read(buffer);
			open.close();
			css = new String(buffer);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return css;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the analytics session for this screen opens and
		// closes with its visibility.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
			
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		
		getSupportMenuInflater().inflate(R.menu.practice_instruction, menu);
		com.actionbarsherlock.view.MenuItem userName = menu.findItem(R.id.UserName55);
		com.actionbarsherlock.view.MenuItem packageName = menu.findItem(R.id.practice55);
		JsonStore wordJson = new JsonStore(); 
		
		// Joins the stored first and last name with one space, e.g. A and B give "A B".
		userName.setTitle(wordJson.getString("firstname")+" "+wordJson.getString("lastname"));
		
		SessionStore session = new SessionStore();
		packageName.setTitle(session.getString("package_name"));
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// Only this case returns early; every other listed case breaks out and falls through to
		// the superclass call at the end.
		case android.R.id.home: {
			Intent homeIntent = new Intent(PracticeInstruction.this,
					Dashboard.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(homeIntent);
			return true;
		}

		
		case R.id.changetest: {
			Intent homeIntent = new Intent(PracticeInstruction.this,
					TestListDashboard.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(homeIntent);
			break;
		}
		
		case R.id.rahulmenu:
		{
			Intent homeIntent = new Intent(PracticeInstruction.this,
					AllPerformace.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(homeIntent);
			break; 
		}	
		
		// The dialog cannot be cancelled by back or an outside touch, so the user must pick show
		// or hide, each handled by its own listener.
		case R.id.gd:
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do you want to show/hide the tutorial?")
					.setCancelable(false)
					.setPositiveButton("Show tutorial ",new	EnableTutorialInstructionListener(this))
					.setNegativeButton("Hide tutorial",new DisableTutorialInstructionListener(this));
			AlertDialog alert = builder.create();
			alert.show();
	
			break;
		}
		
		case R.id.recentorder: {
			Intent myIntent = new Intent(PracticeInstruction.this,
					RecentOrder.class);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			break;
		}
		case R.id.UserName55: {
			Intent accountInfoIntent = new Intent(
					PracticeInstruction.this, AccountInfo.class);
			accountInfoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(accountInfoIntent);
			break;
		}
		case R.id.MyTests55: {
			Intent myTestProgramIntent = new Intent(
					PracticeInstruction.this,
					com.dalroria.careerorbits.MyTestProgram.class);
			myTestProgramIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myTestProgramIntent);
			break;
		}
	
		case R.id.TermsandConditions55: {
			Intent termsConditionIntent = new Intent(
					PracticeInstruction.this, TermsCondition.class);
			termsConditionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(termsConditionIntent);
			break;
		}

		case R.id.aboutourapp55: {
			Intent aboutAppsIntent = new Intent(
					PracticeInstruction.this,
					com.dalroria.careerorbits.AboutApps.class);
			aboutAppsIntent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(aboutAppsIntent);
			break;
		}
		// Non-cancelable like the tutorial dialog, so only Yes or No closes it.
		case R.id.logout55: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you want to logout?")
					.setCancelable(false)
					.setPositiveButton("Yes", new LogoutDialogListener(this))
					.setNegativeButton("No", new InstructionLogoutCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			break;
		}
		}

		// Reached for every item except home, including ids not listed above, which the superclass
		// then handles.
		return super.onOptionsItemSelected(item);
	}

	
}
