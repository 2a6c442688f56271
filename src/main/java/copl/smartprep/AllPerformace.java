/*
 * Shows the signed-in student's performance page in a WebView. Without a stored token it sends the
 * user to Login. Otherwise it configures the WebView for the device's API level and shows a
 * progress dialog until PerformanceWebClient dismisses it. It then loads a URL whose s parameter
 * is the customer id and email, Base64 encoded and then URL encoded. The options menu is the
 * shared header menu: it opens other screens, toggles the tutorial prompts and asks before logging
 * out.
 */
package copl.smartprep;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.AboutApps;
import com.dalroria.careerorbits.Login;
import com.dalroria.careerorbits.MyTestProgram;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.widget.ErrorLogger;
import com.google.analytics.tracking.android.EasyTracker;

import java.net.URLEncoder;

public class AllPerformace extends SherlockActivity {
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_all_performace);
	JsonStore jsn = new JsonStore();
	String token = jsn.getString("token");
	try{
	// A missing or empty token means the user is signed out. The return stops the WebView and URL
	// setup, but the layout was already set above, so this activity stays on the back stack under
	// Login.
	if(token == null || token.equalsIgnoreCase(""))
	{
		 Intent loginIntent = new Intent(AllPerformace.this,Login.class);
		 loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 startActivity(loginIntent);		 
		 return;
	}
	}catch(Exception e){
		
	}
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	alertHelper = new AlertHelper();
	ConnectivityChecker connectivityChecker = new ConnectivityChecker();
	boolean connected = connectivityChecker.isConnected(getApplicationContext());
	// Being offline only raises an alert. The page load below still runs and will then fail in the
	// WebView.
	if(!connected){
		alertHelper.showAlert(AllPerformace.this, "Error", "Check Network Connection.", false);
	}
	performanceView = (WebView) findViewById(R.id.performance_view);
	   // From KitKat, remote WebView debugging is turned on only when the app is built debuggable,
	   // and text auto-sizing is used. Older devices take the other branch, which also enables
	   // plugins, automatic image loading and the built-in zoom controls.
	   if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
			performanceView.setWebChromeClient(new WebChromeClient());
			performanceView.getSettings().setJavaScriptEnabled(true);
			performanceView.setVerticalScrollBarEnabled(true);
			performanceView.setHorizontalScrollBarEnabled(true);
			performanceView.requestFocusFromTouch();
			performanceView.getSettings().setDomStorageEnabled(true);
			performanceView.getSettings().setDefaultTextEncodingName("utf-8");
		    performanceView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			performanceView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			performanceView.clearCache(true);
			performanceView.getSettings().setUseWideViewPort(false);
			performanceView.getSettings().setLoadWithOverviewMode(true);
			performanceView.getSettings().setSupportZoom(true);
			performanceView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
			performanceView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			performanceView.setScrollbarFadingEnabled(true);
		}
		else{
			performanceView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			performanceView.getSettings().setJavaScriptEnabled(true);
			performanceView.getSettings().setLoadsImagesAutomatically(true);
			performanceView.setHorizontalScrollBarEnabled(true);
			performanceView.setVerticalScrollBarEnabled(true);
			performanceView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			performanceView.getSettings().setPluginState(WebSettings.PluginState.ON);
			performanceView.getSettings().setDomStorageEnabled(true);
			performanceView.setWebChromeClient(new WebChromeClient());
			performanceView.getSettings().setDomStorageEnabled(true);
		    performanceView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			performanceView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			 performanceView.requestFocusFromTouch();
				performanceView.getSettings().setDefaultTextEncodingName("utf-8");
			performanceView.getSettings().setSupportZoom(true);
			performanceView.getSettings().setBuiltInZoomControls(true);
			performanceView.getSettings().setUseWideViewPort(false);
			performanceView.getSettings().setLoadWithOverviewMode(true);
			performanceView.setScrollbarFadingEnabled(true);
			performanceView.clearCache(true);
		}
	// The dialog stays up until PerformanceWebClient.onPageFinished dismisses it. Being cancelable
	// lets the user close it early with back.
	final ProgressDialog progressDialog = new ProgressDialog(this);
	progressDialog.setMessage("Processing...");
	progressDialog.setIndeterminate(false);
	progressDialog.setCancelable(true);
	progressDialog.show();
	performanceView.setWebViewClient(new PerformanceWebClient(this, progressDialog));
	jsn=new JsonStore();
	String customerIdText= jsn.getString("customer_id");
	// customer_id must be stored as a decimal integer. Parsing also drops leading zeros, so a
	// stored "007" takes part in the URL as 7.
	int customerId = Integer.parseInt(customerIdText);
	String email = jsn.getString("email");
	String idAndEmail =customerId +"_"+email;
	String s = "";
	try {
		// Base64.DEFAULT ends the output with a newline, which the URL encoding below turns into
		// %0A along with any '=' padding, which becomes %3D. If this step throws, s stays empty.
		s = Base64.encodeToString(idAndEmail.getBytes("UTF-8"), Base64.DEFAULT);
	} catch (Exception x) {
		ErrorLogger.logError(x);
	}
	try {
		  // If URL encoding throws, s keeps its raw Base64 value.
		  s = URLEncoder.encode(s, "utf-8");
		} catch (Exception x) {
			ErrorLogger.logError(x);
		}
	String url = ErrorAwareRequest.studentUrl + "/performance/index.php?s=" + s + "&h=1";
	performanceView.loadUrl(url);
}

@Override
public void onBackPressed() {
	super.onBackPressed();
}

@Override
public void onStart() {
	super.onStart();
	// Analytics activity tracking is started here and stopped in onStop, so the two stay paired
	// with the visible lifetime.
	EasyTracker.getInstance(this).activityStart(this);
}

@Override
public void onStop() {
	super.onStop();
	 EasyTracker.getInstance(this).activityStop(this);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) { 	
	 getSupportMenuInflater().inflate(R.menu.header_menu, menu); // Inflate the menu; this adds items to the action bar if it is present.
	 MenuItem item = menu.findItem(R.id.UserName);
	 JsonStore jsn=new JsonStore();
	 // The first menu entry is titled with the stored first and last name joined by a space.
	 item.setTitle(jsn.getString("firstname")+" "+jsn.getString("lastname"));
	 return true;	 
}	 
 
@Override
public boolean onOptionsItemSelected(MenuItem item) { 
	 Intent intent;
	 switch (item.getItemId()){
	 	// Home acts like back and returns at once. Every other case below breaks and falls through
	 	// to the superclass call at the end.
	 	case android.R.id.home: {super.onBackPressed();return true;}
	 	case R.id.UserName:
		    intent = new Intent(this,AccountInfo.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			        Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    startActivity(intent);
			break;
		case R.id.changetest:
			intent = new Intent(this,TestListDashboard.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			        Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		// Reopens this same screen. With CLEAR_TOP and SINGLE_TOP, an instance already on top
		// receives the intent instead of being recreated, so onCreate and the page load do not run
		// again.
		case R.id.rahulmenu:
			intent = new Intent(this,AllPerformace.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			        Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		case R.id.MyTests:
			intent = new Intent(this,MyTestProgram.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			        Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		case R.id.gd:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("Do you want to show/hide the tutorial?")
			       .setCancelable(false)
			       .setPositiveButton("Show tutorial ", new TutorialEnableListener(this))
			       .setNegativeButton("Hide tutorial", new TutorialDisableListener(this));
			AlertDialog alert1 = builder1.create();
			alert1.show();
			
			break;	
		case R.id.TermsandConditions:
		    intent = new Intent(this,TermsCondition.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			        Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    startActivity(intent);
			break;
		case R.id.aboutourapp:
		    intent = new Intent(this,AboutApps.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
					        Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		case R.id.recent:
			// No flags are set here, so every tap pushes a new RecentOrder instance.
			Intent myintent = new Intent(this,RecentOrder.class);
			startActivity(myintent);
			break;
			
			
		case R.id.logout:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you want to logout?")
			       .setCancelable(false)
			       .setPositiveButton("Yes", new LogoutConfirmListener(this))
			       .setNegativeButton("No", new LogoutCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
	 	break;
	 } 
	 return super.onOptionsItemSelected(item);
}
		   	 
	/**
	 * These fields are package-visible because PerformanceWebClient reads them to pass on the view
	 * and to show load errors.
	 */
	WebView performanceView;
	AlertHelper alertHelper;
}
