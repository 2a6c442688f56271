/*
 * Click handler that raises HomeFragment's static refresh button above its siblings and scrolls
 * the static study web view back to the top.
 */
package com.dalroria.studynotes;

import android.view.View;
import android.view.View.OnClickListener;

class HomeScrollListener implements OnClickListener{
	final HomeFragment instance;

	HomeScrollListener(HomeFragment homeFragment) {
		this.instance = homeFragment;
	}
	@Override
	public void onClick(View v)
	{
		HomeFragment.refreshButton.bringToFront();
		HomeFragment.studyWebView.scrollTo(0, 0);
	}
}
