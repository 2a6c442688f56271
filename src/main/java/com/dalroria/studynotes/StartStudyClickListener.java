/*
 * Starts the study-notes drawer for the chosen subject and chapter. With a connection and both ids
 * other than "0", it joins the package, subtest, subject and chapter ids into a Base64 key stored
 * as urlKey, then opens StudyNotesDrawer with hidemenu set to 1.
 */
package com.dalroria.studynotes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;

class StartStudyClickListener implements View.OnClickListener {
	final StudyNotesChapter activity;

	StartStudyClickListener(final StudyNotesChapter activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	final public void onClick(final View view) {
		try {
			if(new ConnectivityChecker().isConnected(activity)){
				String packageId = activity.storage.getString("package_id");
				String subjectId = activity.storage.getString("subject_id");
				String chapterId = activity.storage.getString("chapter_id");
				String subtestId = activity.storage.getString("subtest_id");
				if (!subjectId.equalsIgnoreCase("0") && !chapterId.equalsIgnoreCase("0")) {
					String key = "";
					// Example: package 3, subtest 1, subject 7 and chapter 9 give "3n1n7n9";
					// Base64.DEFAULT also ends the encoded text with a line break.
					String query = packageId + "n" + subtestId + "n" + subjectId + "n" + chapterId;
					try {
						key = Base64.encodeToString(query.getBytes("UTF-8"), Base64.DEFAULT);
					}
					catch(Exception ex) {
					}

					activity.storage.putString("urlKey", key);
					Intent i = new Intent(activity, StudyNotesDrawer.class);
					i.putExtra("hidemenu",1);
					activity.startActivity(i);
				} else {
					new AlertHelper().showAlert(activity, "Error",
							"Please select the above options.", false);
				}
			}else{
				new AlertHelper().showAlert(activity, "Error","Check Network Connection.", false);
			}
		} catch (Exception ex) {

			// Any exception in the steps above, for example from a missing stored id, ends in the
			// select-options alert.
			new AlertHelper().showAlert(activity.getApplicationContext(), "Error","Please select the above options.", false);
		}
	}
}
