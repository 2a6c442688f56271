/*
 * Shows server-rendered performance HTML for one mock test in a WebView and hosts the account
 * menu. onCreate sends users without a token to Login and warns when offline. It then reads the
 * student id, mock id and mock name from the launching intent and the package id from
 * SessionStore, and posts those ids to the performance endpoint. The response comes back through
 * updateView, which renders the returned HTML. mock_id and mock_name are static so
 * PerformanceButtonListener can read them when it opens MockEvaluation. The menu routes to other
 * screens, and logout passes through a confirmation dialog answered by LogoutConfirmListener or
 * CancelLogoutListener.
 */
package com.dalroria.mocktest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.AboutApps;
import com.dalroria.careerorbits.Login;
import com.dalroria.careerorbits.MockListAcitvity;
import com.dalroria.careerorbits.MyTestProgram;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
import com.dalroria.dialogs.PerformancePrompt;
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

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint("NewApi") 
public class MockPerformance  extends SherlockActivity
{
	Button evaluation;
	AlertHelper alert;
	/**
	 * Static so listeners can read them without an instance. Each new MockPerformance overwrites
	 * them in onCreate.
	 */
	public static int mock_id;
	public static String mock_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mock_performance);
		JsonStore jsonStore = new JsonStore();
		String token=jsonStore.getString("token");
		try{
			// Only an empty-string token counts as signed out here. The return skips the rest of
			// setup once Login has been started.
			if(token.equalsIgnoreCase("")){
				Intent logoutIntent = new Intent(this, Login.class);
				logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(logoutIntent);
				return;
			}
		}catch(Exception e)
		{
			
		}
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		alert = new AlertHelper();
		ConnectivityChecker checker = new ConnectivityChecker();
	     // Only the offline case acts, by showing an alert. Setup continues either way, so the
	     // request below is still attempted without a connection.
	     if(checker.isConnected(getApplicationContext())) {} else {
				alert.showAlert(MockPerformance.this,"Error", "Check Network Connection.", false);
		     }
		
		Intent received = getIntent();
		// Missing extras default to 0, which the guard below treats as absent.
		int student_id = received.getIntExtra("student_id", 0);
		mock_id = received.getIntExtra("mock_id", 0);
		mock_name=received.getStringExtra("mock_name");
		evaluation=(Button) findViewById(R.id.evaluation);
		evaluation.setOnClickListener(new PerformanceButtonListener(this));
		
		SessionStore sessionStore = new SessionStore();
		// The stored package id must be a decimal string. This parse sits outside any try, so any
		// other value throws out of onCreate.
		int package_id = Integer.parseInt(sessionStore.getString("currentMockPackage"));
	
     	// All three ids must be positive before a request goes out. For example, student 12,
     	// package 3 and mock 45 pass, while a missing mock extra leaves mock_id at 0 and nothing
     	// is fetched.
     	if(mock_id > 0 && student_id > 0 && package_id > 0){     		
     		String data = student_id + "_" + package_id;
     		String mid = mock_id + "";
     		
     		try{
     			String data_enc = Base64.encodeToString(data.trim().getBytes("UTF-8"), Base64.DEFAULT);
     			String mockid_enc = Base64.encodeToString(mid.trim().getBytes("UTF-8"), Base64.DEFAULT);
     			data_enc = URLEncoder.encode(data_enc.trim(),"utf-8");
     			mockid_enc = URLEncoder.encode(mockid_enc.trim(),"utf-8");
     		}catch(Exception e){
    			ErrorLogger.logError(e);
   			}
     		
     		ErrorAwareRequest request = new ErrorAwareRequest(this);
     		request.params = new ArrayList<>();
     		// The server receives the plain ids as decimal strings, e.g. mock_id "45".
     		request.params.add(new BasicNameValuePair("mock_id",  mock_id+ ""));
            request.params.add(new BasicNameValuePair("package_id", package_id + ""));
            request.params.add(new BasicNameValuePair("student_id",  student_id + ""));
	     	// The strings "updateView" and this class's full name match the callback below. Keep
	     	// them in step if either the method or the class is renamed.
	     	request.execute(new String[]{"/json/mocktests/performance/",
	                "updateView", "post", "json", "com.dalroria.mocktest.MockPerformance" });	        
	    }
     	
  	      // Runs whether or not the performance request was sent.
  	      PerformancePrompt.checkAndShow(this);

		
	}
	
	/**
	 * Expects JSON with a data object whose performance field holds HTML. Parse or lookup failures
	 * are logged rather than thrown, and in that case no HTML is loaded.
	 */
	public void updateView(String response, Context context){
		try{
		
		
        	    JSONObject jsnobject = new JSONObject(response);
        	    JSONObject data = jsnobject.getJSONObject("data");
        	    // The view is found through the passed context, so that context must be an
        	    // Activity whose layout contains performance_view.
        	    final WebView view = (WebView) ((Activity) context).findViewById(R.id.performance_view);
        	    
        	    WebViewHelper.loadHtml(WebViewHelper.applyWebSettings(view),
        	    		         data.getString("performance"));
        	   
		}catch(Exception e){
			ErrorLogger.logError(e);
		}
	}
	
	
	@Override
	public void onBackPressed(){
		Intent intent = new Intent(this,MockListAcitvity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}
	
	@Override
	 public void onStart() {
	   super.onStart();
	   // Paired with activityStop in onStop so analytics covers this screen from start to stop.
	   EasyTracker.getInstance(this).activityStart(this);
	 }

	 @Override
	 public void onStop() {
	   super.onStop();
	   EasyTracker.getInstance(this).activityStop(this);
	 }

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.mock_evaluation, menu);
		
		MenuItem item = menu.findItem(R.id.UserName8);
		JsonStore jsonStore = new JsonStore();
		
		String firstname = jsonStore.getString("firstname");
		String lastname = jsonStore.getString("lastname");
		// String concatenation turns a null first or last name into the text "null".
		String fullname=firstname+" " +lastname;
     	item.setTitle(fullname);
     	
     	SessionStore session = new SessionStore();
        session.getInt("type");
		
		return true;
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	 Intent i;
    	// Home returns true at once. Every other handled case breaks and falls through to super,
    	// whose result is returned, as it is for any unmatched item.
    	switch (item.getItemId()) {
        //Home Menu
        case android.R.id.home:
        	// Go Home
			Intent intent = new Intent(this,MockListAcitvity.class);
            // Same flags as onBackPressed, so Home and Back lead to the same place.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
                   	   
     			//Test  Menu
    			case R.id.changetest:
    				i = new Intent(this, TestListDashboard.class);
        			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			startActivity(i);
            	break;
            	
            	//Performance Menu
            	
  			case R.id.rahulmenu:
    			i = new Intent(this, AllPerformace.class);
        			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			startActivity(i);
            	break;
            	
            	//Tutorial
            
            	case R.id.gd:
    				         
            		// Non-cancelable, so the dialog closes only through one of its two buttons.
            		final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
    		        builder1.setMessage("Do you want to show/hide the tutorial?")
    		               .setCancelable(false)
    		               .setPositiveButton("Show tutorial ", new PerformanceTutorialEnableListener(this))          
    		               .setNegativeButton("Hide tutorial", new PerformanceTutorialDisableListener(this));
    		        final AlertDialog alert11 = builder1.create();
    		        alert11.show();
                break;
            	
            	//Account info
             case R.id.UserName8:
        			i = new Intent(this, AccountInfo.class);
        			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			startActivity(i);
             break;
             
             //My test program
             case R.id.MyTests8:
                 i = new Intent(this, MyTestProgram.class);
                 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                 startActivity(i);
                       break;
                       
             //Recent orders
                case R.id.recentorder:
                    i = new Intent(this, RecentOrder.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                          break;
                          
                      //Terms and conditions
                case R.id.TermsandConditions8:
                  	  i = new Intent(this, TermsCondition.class);
                      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                        break;
                        
             //About us
              case R.id.aboutourapp8:
                   	   i = new Intent(this, AboutApps.class);
                         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                         startActivity(i);
                         break;
                         
              //Logout
              case R.id.logout8:
          		// Also non-cancelable: logout happens only through Yes, whose listener clears the
          		// token, while No just cancels the dialog.
          		final AlertDialog.Builder builder8 = new AlertDialog.Builder(this);
          		builder8.setMessage("Are you sure you want to logout?")
          		       .setCancelable(false)
          		       .setPositiveButton("Yes", new LogoutConfirmListener(this))
          		       .setNegativeButton("No", new CancelLogoutListener(this));
          		final AlertDialog alert8 = builder8.create();
          		alert8.show();
          		break;
           
            }
        return super.onOptionsItemSelected(item);
    }

}
