/*
 * Switches the mock list screen to the subject-wise tab. A non-empty practice list is shown
 * through PracticeListAdapter in the shared R.id.fullle ListView, and the tab colours swap; an
 * empty list only shows a toast. It mirrors FullLengthMockClickListener, with the opposite
 * colours.
 */
package com.dalroria.careerorbits;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dalroria.mocktest.PracticeListAdapter;
import com.dalroria.widget.ErrorLogger;

import copl.smartprep.R;

import java.util.List;

class SubjectWiseMockClickListener implements View.OnClickListener {

	final MockListAcitvity activity;
	private final List practices;
	private final Context c;
	SubjectWiseMockClickListener(MockListAcitvity activity, final List practices, final Context c) {
		this.activity=activity;
		this.practices=practices;
		this.c=c;
	}

	@Override
	public void onClick(View v) {
		if(!practices.isEmpty()){				
			PracticeListAdapter adapter= new PracticeListAdapter(c,practices);
			// The cast requires c to be the Activity that hosts the list.
			final ListView lv = (ListView)((Activity)c).findViewById(R.id.fullle);
			// A colour failure is logged and skipped, so the adapter is still set.
			try{
				activity.subjectWiseTab.setTextColor(c.getResources().getColor(R.color.header_bg));
				activity.subjectWiseTab.setBackgroundColor(Color.parseColor("#ffffff"));
				activity.fullLengthTab.setTextColor(Color.parseColor("#ffffff"));
				activity.fullLengthTab.setBackgroundColor(c.getResources().getColor(R.color.header_bg));
			}catch(Exception e){ErrorLogger.logError(e);}
			lv.setAdapter(adapter);
		}else{
			Toast.makeText(c,"There are no Subject Wise Mock Tests.", Toast.LENGTH_SHORT).show();
		}
	}

}
