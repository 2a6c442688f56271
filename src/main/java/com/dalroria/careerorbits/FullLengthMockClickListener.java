/*
 * Switches the mock list screen to its full-length tab. A non-empty list is wrapped in
 * MockTestListAdapter and set on the shared ListView, and the tab colours swap; an empty list
 * shows a toast instead. SubjectWiseMockClickListener does the same for the other tab, with the
 * same ListView and the opposite colours.
 */
package com.dalroria.careerorbits;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dalroria.mocktest.MockTestListAdapter;
import com.dalroria.widget.ErrorLogger;

import copl.smartprep.R;

import java.util.List;

class FullLengthMockClickListener implements View.OnClickListener {

	final MockListAcitvity activity;
	/**
	 * Only the reference is stored, so the emptiness check on each click sees later changes to the
	 * same list.
	 */
	private final List mockTests;
	private final Context c;
	
	
	FullLengthMockClickListener(MockListAcitvity activity, final List mockTests, Context c) {
		this.activity=activity;
		this.mockTests= mockTests;
		this.c=c;
	}

	@Override
	public void onClick(View v) {
		if(!mockTests.isEmpty()){				
			MockTestListAdapter adapter= new MockTestListAdapter(c,mockTests);
			// The cast requires c to be the Activity whose layout holds R.id.fullle; both tabs
			// fill this one view.
			final ListView lv = (ListView)((Activity)c).findViewById(R.id.fullle);
			// Swaps the tab colours: the active tab (slider) gets a white background and
			// header-colour text. A styling failure is logged and does not stop the list update.
			try{
				activity.fullLengthTab.setTextColor(c.getResources().getColor(R.color.header_bg));
				activity.fullLengthTab.setBackgroundColor(Color.parseColor("#ffffff"));
				activity.subjectWiseTab.setTextColor(Color.parseColor("#ffffff"));
				activity.subjectWiseTab.setBackgroundColor(c.getResources().getColor(R.color.header_bg));
			}catch(Exception e){ErrorLogger.logError(e);}
			lv.setAdapter(adapter);
		}else{
			Toast.makeText(c,"There are no Full Length Mock Tests.", Toast.LENGTH_SHORT).show();
		}
	}
}
