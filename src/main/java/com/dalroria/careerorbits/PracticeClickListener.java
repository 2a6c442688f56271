package com.dalroria.careerorbits;

import android.content.Intent;
import android.view.View;

import com.dalroria.practice.test.PracticeInstruction;

/**
 * Opens the practice instructions. networkAvailable is read as stored on the dashboard and is not
 * rechecked on click.
 */
class PracticeClickListener implements View.OnClickListener {
	
	final Dashboard dashboard;
	
	PracticeClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onClick(View view) {
		if (dashboard.networkAvailable) {
		 
			// Intent that switches to the Practice Instruction on the click event
			Intent practice = new Intent(dashboard,PracticeInstruction.class);
			dashboard.startActivity(practice);
		
		}
		else {
			// Alert the Student as to the unsuitability of the Network
			dashboard.alertHelper.showAlert(dashboard, "Error", "Check Network Connection.", false);
			
		}
	}

	
}
