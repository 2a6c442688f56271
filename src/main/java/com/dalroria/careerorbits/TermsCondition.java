/*
 * Shows the terms and conditions page in a WebView and carries the app's shared header menu.
 * onCreate first reads the stored token; without one it opens Login and stops. Otherwise it warns
 * when there is no network and configures the WebView by API level. It then shows a progress
 * dialog, hands it to TermsWebClient and loads the page. The menu title is the stored first and
 * last name. Its items open other screens or raise confirm dialogs whose buttons are handled by
 * listener classes given this activity.
 */
package com.dalroria.careerorbits;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.JsonStore;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

@SuppressLint("NewApi")
public class TermsCondition extends SherlockActivity
{

	WebView		webView;
	AlertHelper	dialogHelper;

	@SuppressLint("NewApi")
	@Override
	public void onCreate( Bundle savedInstanceState )
	{

		super.onCreate( savedInstanceState );

		setContentView( R.layout.terms );

		dialogHelper = new AlertHelper();

		JsonStore store_customer = new JsonStore();
		// A null or empty token means no stored login, so this opens Login and returns before any
		// WebView setup.
		String token = (store_customer.getString("token"));
		// Any exception while checking the token is ignored, and setup continues past this block.
		try {
		if(token == null || token.equalsIgnoreCase("")){
	    	Intent loginIntent = new Intent(TermsCondition.this, Login.class);
	    	// CLEAR_TOP reuses an existing Login in the task and drops the activities above it.
	    	loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(loginIntent);
	    	return;
	    }
		}
	    catch (Exception e) {
	    }
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		ConnectivityChecker checkObj = new ConnectivityChecker();
		// No connection only raises an alert; the WebView is still set up and the page load is
		// still tried.
		if ( !checkObj.isConnected( this.getApplicationContext() ) ) {
			dialogHelper.showAlert( this, "Error", "Check Network Connection.", false );
		}
		webView = (WebView) findViewById( R.id.web );
		
		// On API 19 and newer, web contents debugging follows the app's debuggable flag and text
		// autosizing is used. That debugging switch is static and applies to every WebView in the
		// process. Older versions get built-in zoom controls, automatic image loading and plugins
		// switched on instead.
		if ( android.os.Build.VERSION.SDK_INT >= 19) {
			WebView.setWebContentsDebuggingEnabled( ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) != 0 );
			webView.setWebChromeClient( new WebChromeClient() );
			webView.getSettings().setJavaScriptEnabled( true );
			webView.setVerticalScrollBarEnabled( true );
			webView.setHorizontalScrollBarEnabled( true );
			webView.requestFocusFromTouch();
			webView.getSettings().setDomStorageEnabled( true );
			webView.getSettings().setDefaultTextEncodingName( "utf-8" );
			webView.getSettings().setRenderPriority( WebSettings.RenderPriority.HIGH );
			// Caching is off and the cache is cleared, so each visit fetches the page again.
			webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );
			webView.clearCache( true );
			webView.getSettings().setUseWideViewPort( false );
			webView.getSettings().setLoadWithOverviewMode( true );
			webView.getSettings().setSupportZoom( true );
			webView.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING );
			webView.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY );
			webView.setScrollbarFadingEnabled( true );
		}
		else{
			

			webView.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY );

			webView.getSettings().setJavaScriptEnabled( true );
			webView.getSettings().setLoadsImagesAutomatically( true );
			webView.setHorizontalScrollBarEnabled( true );
			webView.setVerticalScrollBarEnabled( true );

			webView.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT );

			webView.getSettings().setPluginState( WebSettings.PluginState.ON );
			webView.getSettings().setDomStorageEnabled( true );

			webView.setWebChromeClient( new WebChromeClient() );
			webView.getSettings().setDomStorageEnabled( true );
			webView.getSettings().setRenderPriority( WebSettings.RenderPriority.HIGH );
			webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );
			webView.requestFocusFromTouch();
			webView.getSettings().setDefaultTextEncodingName( "utf-8" );
			webView.getSettings().setSupportZoom( true );
			webView.getSettings().setBuiltInZoomControls( true );
			webView.getSettings().setUseWideViewPort( false );
			webView.getSettings().setLoadWithOverviewMode( true );
			webView.setScrollbarFadingEnabled( true );
			webView.clearCache( true );
	}
		
		// The dialog is shown before loading starts and is passed to TermsWebClient with this
		// activity. It is cancelable, so the user can close it while the page loads.
		ProgressDialog progressDialog = new ProgressDialog( this );
		progressDialog.setMessage( "Processing..." );
		progressDialog.setIndeterminate( false );
		progressDialog.setCancelable( true );
		progressDialog.show();
		webView.setWebViewClient( new TermsWebClient( this, progressDialog ) );
		webView.loadUrl( "https://www.studyportal.example/programs/android-terms-conditions" );

	}

	

	@Override
	public void onStart()
	{
		super.onStart();
		Log.d( "Start", "Start" );

		EasyTracker.getInstance( this ).activityStart( this );
	}

	
	@Override
	public void onStop()
	{
		super.onStop();
		Log.d( "stop", "Stop" );

		EasyTracker.getInstance( this ).activityStop( this );
	}
	
	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		// The UserName item's title becomes the stored first and last name joined by a space.
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate( R.menu.header_menu, menu );
		MenuItem userNameItem = menu.findItem( R.id.UserName );
		JsonStore user_details = new JsonStore();
		String firstname = user_details.getString("firstname");
		String lastname = user_details.getString("lastname");
		userNameItem.setTitle( firstname +" "+ lastname);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		 
		// Most cases start a screen or dialog and break, then fall through to the superclass call,
		// so only the home item returns true directly.
		Intent mainintent ;

		switch ( item.getItemId() )
		{
			case android.R.id.home:
				// app icon in action bar clicked; go home
				super.onBackPressed();	
				return true;

			// CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target in the task
			// instead of stacking a new one. When the target is already on top, it receives the
			// intent through onNewIntent.
			case R.id.UserName:
				mainintent = new Intent(TermsCondition.this, AccountInfo.class);
				mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(mainintent);
				break;
			   			
			case R.id.rahulmenu:
				mainintent = new Intent(TermsCondition.this, AllPerformace.class);
				mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(mainintent);
				break;

			case R.id.MyTests:
				mainintent = new Intent(TermsCondition.this, MyTestProgram.class);
				mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(mainintent);
				break;

			case R.id.changetest:
				mainintent = new Intent(TermsCondition.this, TestListDashboard.class);
				mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(mainintent);
				break;
			
				// Without flags, each tap stacks a new RecentOrder screen.
				case R.id.recent:
					Intent recentOrderIntent = new Intent(TermsCondition.this, RecentOrder.class);
					startActivity(recentOrderIntent);
					break;
					
				case R.id.gd:
					 
					 // This dialog cannot be cancelled, so it closes only through one of its two
					 // buttons.
					 AlertDialog.Builder  tutorialButton  = new AlertDialog.Builder(this);
				       tutorialButton.setMessage("Do you want to show/hide the tutorial?")
				      			     .setCancelable(false)
				      			     .setPositiveButton( "Show tutorial ", new TutorialOnListener(this))
				      				 .setNegativeButton("Hide tutorial", new TutorialOffPromptListener(this));
				   
				       AlertDialog confirmDialog=tutorialButton.create();
				       confirmDialog.show();
					 break;	
					
				// With this screen on top, SINGLE_TOP delivers the intent to the current instance,
				// so onCreate does not run again and the page is not reloaded.
				case R.id.TermsandConditions:
					mainintent = new Intent(TermsCondition.this, TermsCondition.class);
					mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(mainintent);
					break;
					
				case R.id.aboutourapp:
					mainintent = new Intent(TermsCondition.this, AboutApps.class);
					mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(mainintent);
					break;
				case R.id.logout:
			      
					// Yes and No go to TermsLogoutListener and TermsDismissListener; the back key
					// cannot close this dialog.
					AlertDialog.Builder  logoutAlert  = new AlertDialog.Builder(this);
					logoutAlert.setMessage("Are you sure you want to logout?")
					           .setCancelable(false)
					           .setPositiveButton("Yes", new TermsLogoutListener(this))
					           .setNegativeButton("No", new TermsDismissListener(this));
					
				  
					  AlertDialog logoutDialog=logoutAlert.create();
					  logoutDialog.show();
					    	  
									break;
			}
		return super.onOptionsItemSelected( item );
	}

}
