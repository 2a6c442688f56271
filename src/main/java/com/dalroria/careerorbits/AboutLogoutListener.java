/*
 * Logout button handler for dialogs on the AboutApps screen: it writes null under the token key in
 * JsonStore, then starts Login.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.util.JsonStore;

class AboutLogoutListener implements DialogInterface.OnClickListener{
	
	final AboutApps apps; 
	
	AboutLogoutListener(AboutApps apps) {
		this.apps = apps;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		
    	// Clear the Authentication Token Value
    	JsonStore client = new JsonStore();
    	client.putString("token",null);
		
    	Intent intent = new Intent(apps,Login.class);
		// CLEAR_TOP closes any activities above an existing Login in this task instead of stacking
		// a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	apps.startActivity(intent);		
	}

}
