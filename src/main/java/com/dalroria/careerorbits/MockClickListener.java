package com.dalroria.careerorbits;

import android.content.Intent;
import android.view.View;

/**
 * Opens the mock test list. It relies on the dashboard's stored networkAvailable flag and shows an
 * error alert otherwise.
 */
class MockClickListener implements View.OnClickListener{
	
	final Dashboard dashboard;
	
	MockClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void onClick(View view) {
		if (dashboard.networkAvailable) {
			 
			// Intent that switches to the MockList Acitivity on the click event
			Intent mocktest = new Intent(dashboard,MockListAcitvity.class);
			dashboard.startActivity(mocktest);
		
		}
		else {
			// Alert the Student as to the unsuitability of the Network
			dashboard.alertHelper.showAlert(dashboard, "Error", "Check Network Connection.", false);
			
		}
	}
	
}
