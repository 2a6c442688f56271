/*
 * Shows the instructions for one mock test and lets the user proceed to it. onCreate sends users
 * without a token to Login, warns when offline and wires the cancel button. For a positive mock id
 * from the intent, it GETs that test's instruction. onSuccess parses the response, stores
 * template_id and mock_name, renders the instruction HTML, and only then attaches
 * StartTestClickListener to the proceed button. The fields are static so other classes can read
 * the chosen test and the terms checkbox without an instance. The options menu offers the same
 * destinations as MockPerformance's menu.
 */
package com.dalroria.mocktest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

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

import org.json.JSONObject;

public class MockTestInstruction extends SherlockActivity 
{
	/**
	 * Static and overwritten by each new instance or response: mock_id comes from the intent,
	 * template_id from the server.
	 */
	public static int mock_id,template_id;
	/**
	 * mock_name1 holds the name passed in the intent, while mock_name holds the name the server
	 * returns.
	 */
	public static String mock_name,mock_name1;
	/**
	 * Public static so code outside this activity can read the checkbox, which refers to the view
	 * of the most recently created instance.
	 */
	public static CheckBox terms;
	Button cancel;
	AlertHelper alert;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mock_test_instruction);
		JsonStore jsonStore = new JsonStore();
		String token=jsonStore.getString("token");
		try{
			// Only an empty-string token counts as signed out. The return stops setup once Login
			// has been started.
			if(token.equalsIgnoreCase("")){
				Intent logoutIntent = new Intent(this, Login.class);
				logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(logoutIntent);
				return;
			}
		}catch(Exception e)
		{
			
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		alert = new AlertHelper();
		ConnectivityChecker checker = new ConnectivityChecker();
	     // Computed once and reused below, so connectivity is not rechecked before the request.
	     Boolean isConnected = checker.isConnected(getApplicationContext());
	     if(isConnected) {} else {
				alert.showAlert(MockTestInstruction.this,"Error", "Check Network Connection.", false);
		     }
	    cancel = (Button) findViewById(R.id.cancel_btn);
		terms = (CheckBox) findViewById(R.id.chk_btn);
		// The cancel listener is set before any network work, so it is in place whether or not the
		// instruction loads.
		cancel.setOnClickListener(new OpenMockListFromInstructionListener(this));
		Intent received = getIntent();
		// A missing extra gives 0, which skips the fetch below.
		mock_id = received.getIntExtra("mock_id", 0);
		mock_name1=received.getStringExtra("mock_name");
		if(mock_id > 0) {  
			   
			if(isConnected) {
			     	ErrorAwareRequest request = new ErrorAwareRequest(this);
			       
			         	// The path ends with the id: mock 45 gives
			         	// "/json/mocktests/instruction/45". No params are set, in line with the
			         	// "get" method string.
			         	request.execute(new String[]{"/json/mocktests/instruction/"+mock_id,"",
			     		        "get", "json", "com.dalroria.mocktest.MockTestInstruction" });	
			         } else {
					alert.showAlert(MockTestInstruction.this,"Error", "Check Network Connection.", false);
				     }
			    }
	}
	
	/**
	 * Expects a data object holding template_id, mock_name and instruction. A bad body or missing
	 * key is logged and stops the steps that follow it.
	 */
	public void onSuccess(String response , Context context){
		
		  try {
		
		    JSONObject jsnobject = new JSONObject(response);
	        JSONObject data = jsnobject.getJSONObject("data");
	       
	        //Store template_id
	        template_id = data.getInt("template_id");
	        
	        mock_name=data.getString("mock_name");
	        
	        //Set WebView text
	        final WebView view = (WebView)  ((Activity) context).findViewById(R.id.mock_instruction);
			// Read before loading, so a missing instruction key leaves the WebView empty and the
			// proceed button unwired.
			String instruction= data.getString("instruction");
			WebViewHelper.loadHtml(WebViewHelper.applyWebSettings(view), instruction);
			
			//Add click listener to proceed button
			Button proceed_to_test = (Button)  ((Activity) context).findViewById(R.id.proceed);
			// The proceed listener is attached only after the whole response has parsed, so until
			// then the button does nothing from this class.
			proceed_to_test.setOnClickListener(new StartTestClickListener(this,context));
	            
	        
	    
	    } catch (Exception e) {
			ErrorLogger.logError(e);
	    }
		
		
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
		String fullname=firstname+" " +lastname;
     	item.setTitle(fullname);
     	MenuItem menuItem = menu.findItem(R.id.mock121);
        Intent intent = getIntent();
       // The title is read again from the intent, not from mock_name1 or the server's mock_name,
       // so a missing extra gives a null title.
       String name=intent.getStringExtra("mock_name");
   		menuItem.setTitle(name);
     	
     
     	
     	SessionStore session = new SessionStore();
        session.getInt("type");
		
		return true;
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	 Intent i;
    	// Home returns true at once. Other handled items break to super, whose result is returned,
    	// as it is for unmatched items.
    	switch (item.getItemId()) {
        //Home Menu
        case android.R.id.home:
        	// Go Home
			Intent intent = new Intent(this,MockListAcitvity.class);
             // CLEAR_TOP with SINGLE_TOP reuses an existing list instance instead of creating a
             // new one and finishes the activities above it.
             intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
            	
		        
				    // Non-cancelable, so only the two buttons can close it.
				    final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				    builder1.setMessage("Do you want to show/hide the tutorial?")
				           .setCancelable(false)
				           .setPositiveButton("Show tutorial ", new InstructionTutorialEnableListener(this))
				                     
				           .setNegativeButton("Hide tutorial", new InstructionTutorialDisableListener(this));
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
          
          		
          		// Non-cancelable as well, so the user must answer Yes or No before the menu can be
          		// used again.
          		final AlertDialog.Builder builder8 = new AlertDialog.Builder(this);
          		builder8.setMessage("Are you sure you want to logout?")
          		       .setCancelable(false)
          		       .setPositiveButton("Yes", new LogoutListener(this))
          		       .setNegativeButton("No", new InstructionCancelListener(this));
          		final AlertDialog alert8 = builder8.create();
          		alert8.show();
          		
                  break;
           
            }
        return super.onOptionsItemSelected(item);
    }

}
