package com.dalroria.careerorbits;

import android.content.Intent;
import android.view.View;

import com.dalroria.studynotes.StudyNotesChapter;

/**
 * Opens the study notes chapters. It relies on the dashboard's stored networkAvailable flag and
 * shows an error alert otherwise.
 */
class StudyNotesClickListener implements View.OnClickListener {
	
	final Dashboard dashboard;
	
	StudyNotesClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onClick(View view) {
		if (dashboard.networkAvailable) {
			// Instantiate an Intent for the StudyNotesChapter Activity
			Intent studynotes = new Intent(dashboard,StudyNotesChapter.class);
			dashboard.startActivity(studynotes);
		}
		else {
			// Alert the Student as to the unsuitability of the Network
			dashboard.alertHelper.showAlert(dashboard, "Error", "Check Network Connection.", false);
			
		}
	}
	
}
