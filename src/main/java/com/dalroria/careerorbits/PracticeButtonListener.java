package com.dalroria.careerorbits;

import android.content.Intent;
import android.view.View;

import com.dalroria.practice.test.PracticeInstruction;

/**
 * Same behaviour as PracticeClickListener. It relies on the dashboard's stored networkAvailable
 * flag rather than checking again.
 */
class PracticeButtonListener implements View.OnClickListener {
	
	final Dashboard dashboard;
	
	PracticeButtonListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onClick(View view) {
		if (dashboard.networkAvailable) {
			// Instantiate an Intent for the Practice Instruction Activity
			Intent practice = new Intent(dashboard,PracticeInstruction.class);
			dashboard.startActivity(practice);
		}
		else {
			// Alert the Student as to the unsuitability of the Network
			dashboard.alertHelper.showAlert(dashboard, "Error", "Check Network Connection.", false);
			
		}
	}

}
