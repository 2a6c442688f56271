package com.dalroria.careerorbits;

import android.content.Intent;
import android.view.View;

/**
 * Same behaviour as MockClickListener. Connectivity comes from the dashboard's stored flag, not a
 * fresh check.
 */
class MockButtonListener implements View.OnClickListener {
	
	final Dashboard dashboard;
	
	MockButtonListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onClick(View view) {
		if (dashboard.networkAvailable) {
			
			// Instantiate an Intent for the Mocktest Live List Activity
			Intent mocktest = new Intent(dashboard,MockListAcitvity.class);
			dashboard.startActivity(mocktest);
		}
		else {
			// Alert the Student as to the unsuitability of the Network
			dashboard.alertHelper.showAlert(dashboard, "Error", "Check Network Connection.", false);
			
		}
	}
	
}
