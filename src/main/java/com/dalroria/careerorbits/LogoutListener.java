/*
 * Logout button handler bound to TestListDashboard: it writes null under the token key in
 * JsonStore and starts Login from that activity.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.util.JsonStore;

class LogoutListener implements DialogInterface.OnClickListener {

	final TestListDashboard dashboard;
		
	LogoutListener(TestListDashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	public void onClick(DialogInterface dialog, int id) {
    	// Clear the Authentication Token Value
    	JsonStore client = new JsonStore();
    	client.putString("token",null);
		
    	Intent intent = new Intent(dashboard,Login.class);
		// CLEAR_TOP reuses an existing Login in the task and finishes the activities stacked above
		// it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	dashboard.startActivity(intent);		
	}
}
