package com.dalroria.careerorbits;

import android.content.Intent;
import android.view.View;

import com.dalroria.studynotes.StudyNotesChapter;

/**
 * Same behaviour as StudyNotesClickListener. Connectivity comes from the dashboard's stored flag,
 * not a fresh check.
 */
class StudyNotesButtonListener implements View.OnClickListener {
	
	final Dashboard dashboard;
	
	StudyNotesButtonListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onClick(View view) {
		if (dashboard.networkAvailable) {
			// Instantiate an Intent for the StudyNotesChapter Activity
			Intent studyNotes = new Intent(dashboard,StudyNotesChapter.class);
			dashboard.startActivity(studyNotes);
		}
		else {
			// Alert the Student as to the unsuitability of the Network
			dashboard.alertHelper.showAlert(dashboard, "Error", "Check Network Connection.", false);
			
		}
	}
	
}
