/*
 * Handles a confirmed logout from MockPerformance's menu. It writes a null token into JsonStore,
 * then starts Login from the performance activity with CLEAR_TOP, so activities above an existing
 * Login in the task are finished.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;
import com.dalroria.util.JsonStore;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	final MockPerformance performance;   
	
	LogoutConfirmListener(MockPerformance performance) 
	{
		this.performance = performance;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) 
	{
		JsonStore jsonStore = new JsonStore();
		jsonStore.putString("token",null);    		       
		Intent logoutIntent = new Intent(performance, Login.class);
		logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		performance.startActivity(logoutIntent);		       
	}
	
}
