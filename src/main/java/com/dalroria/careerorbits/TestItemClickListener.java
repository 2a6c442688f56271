/*
 * Handles a tap on a test-list row. When online, it copies the tapped PracticeEntry's ids, name,
 * feature flags, type and demo value into SessionStore, then routes. Type 2 opens the mock test
 * list. Otherwise, demo 1 shows a free-trial dialog, type 19 shows a free-version dialog, and
 * anything else opens Dashboard.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.PracticeEntry;

import java.util.Arrays;
import java.util.List;

class TestItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * Read as parent.dashboard by FreeTrialLaterListener and FreeVersionLaterListener.
	 */
	final TestListDashboard dashboard;
	/**
	 * Every element must be a PracticeEntry, since each use casts it; any other element throws
	 * ClassCastException.
	 */
	private final List items;
	
	TestItemClickListener(TestListDashboard dashboard, List items) {
		this.dashboard = dashboard; 
		this.items = items;
	}
	
	@Override
	public void onItemClick(AdapterView<?> a, View view, int position, long id) {
	
		// Instantiate a ConnectivityChecker object
		ConnectivityChecker checker = new ConnectivityChecker();
		
		// Checked on each tap; when offline, nothing is written to the session and only the error
		// alert appears.
		if (checker.isConnected(dashboard)) {
			
			// Store the selected content in session
			SessionStore session = new SessionStore();		
			session.putString("package_id", ((PracticeEntry) items.get(position)).getPackageId());			
			
			// Taken from getPackageId, the same value stored as package_id; this is the id
			// FreeTrialLaterListener puts in its URL.
			String subtest_id = ((PracticeEntry) items.get(position)).getPackageId();
			
			session.putString("subtest_id", ((PracticeEntry) items.get(position)).getSubtestId());
			session.putString("feature", ((PracticeEntry) items.get(position)).getFeature());			
						
			// split(",") does not trim, so "studynote, solution" gives " solution" and only
			// enStudynotes becomes 1. A null feature throws NullPointerException here.
			String[] featuresplit = ((PracticeEntry) items.get(position)).getFeature().split(",");					
			List fList = Arrays.asList(featuresplit);					
			// Each flag is 1 or 0: "studynote,solution" sets both to 1, and "solution" alone sets
			// enStudynotes 0 and enSolution 1.
			if (fList.contains("studynote"))
			{
				session.putInt("enStudynotes",1);
				
			}
			else
			{
				session.putInt("enStudynotes",0);
			}
			if (fList.contains("solution"))
			{
				session.putInt("enSolution",1);
				
			}
			else
			{
				session.putInt("enSolution",0);
			}
			
			session.putString("package_name", ((PracticeEntry) items.get(position)).getPackageName());	
			session.putInt("type", ((PracticeEntry) items.get(position)).getType());
			session.putCounter("demo", ((PracticeEntry) items.get(position)).getDemo());
						
			
			// type and demo are read back through a new SessionStore, not from the entry.
			SessionStore session1= new SessionStore();
			int type = session1.getInt("type");
			int demo=session1.getCounter("demo");
			
			// Type is tested before demo. A type-2 entry with demo 1 opens the mock list without a
			// trial dialog, and a type-19 entry with demo 1 gets the trial dialog, not the
			// free-version one.
			if(type==2){
				// you have selected mock test series course program
				Intent intent = new Intent(dashboard,MockListAcitvity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				dashboard.startActivity(intent);
			}
			else if(demo==1){
				
				// customer has a free trial
				AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);
				builder.setMessage(Html.fromHtml("This is a free trial. To buy full course program, visit <a href=\"http://www.learning-portal.example\">www.learning-portal.example</a>."))
				       .setCancelable(false)
				       .setPositiveButton("Buy Now", new FreeTrialBuyListener(this))
				       .setNegativeButton("Later", new FreeTrialLaterListener(this,type,subtest_id));
				AlertDialog alert = builder.create();
				// show() comes first because the message TextView is looked up afterwards to
				// attach LinkMovementMethod, which makes the link in the HTML message respond to
				// taps.
				alert.show();
				((TextView)alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
				
			}
			
			else if(type==19){
				// customer has a free version
				AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);
				// On this path type is 19, so FreeVersionLaterListener's Later button opens
				// Dashboard.
				builder.setMessage(Html.fromHtml("This is a free version. To buy full course program, visit <a href=\"http://www.learning-portal.example\">www.learning-portal.example</a>."))
				       .setCancelable(false)
				       .setPositiveButton("Buy Now", new FreeVersionBuyListener(this))
				       .setNegativeButton("Later", new FreeVersionLaterListener(this,type));				             
				AlertDialog alert = builder.create();
				alert.show();
				((TextView)alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());				
				
			}
			
			else {
				// Switch to the Dashboard Class once the student has selected
				Intent intent = new Intent(dashboard,Dashboard.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				dashboard.startActivity(intent);
			
			}
												
		}
		else {
			// Instantiate an AlertHelper object
			AlertHelper alert = new AlertHelper();
		
			// Alert the Student as to the unsuitability of the Network
			alert.showAlert(dashboard, "Error", "Check Network Connection.", false);		
		}		
	
	}

}
