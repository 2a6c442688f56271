/*
 * Tab handler that only shows the no-full-length-tests toast on each click. Unlike
 * FullLengthMockClickListener, it does not touch the list or the tab colours.
 */
package com.dalroria.careerorbits;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class NoFullLengthMockClickListener implements View.OnClickListener {

	final MockListAcitvity activity;
	private final Context c;
	NoFullLengthMockClickListener(MockListAcitvity activity, Context c) {
		this.activity=activity;
		this.c=c;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(c,"There are no Full Length Mock Tests.", Toast.LENGTH_SHORT).show();
	}
}
