/*
 * After each page load, marks the note as scrollable when the top block plus the web content is
 * taller than the root layout. It then attaches the overlay TouchListener and hides the footer
 * overlay on pages that fit.
 */
package com.dalroria.studynotes;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HomeWebViewClient extends WebViewClient {
	final HomeFragment fragment;

	HomeWebViewClient(final HomeFragment fragment) {
		this.fragment = fragment;
	}

	public final void onPageFinished(final WebView view, final String url) {
		HomeFragment.scrollable = HomeFragment.topBlock.getHeight() + HomeFragment.studyWebView.getContentHeight() > HomeFragment.rootLayout.getHeight() ? 1 : 0;
		HomeFragment.studyWebView.setOnTouchListener(new TouchListener(this));
		if(HomeFragment.scrollable == 0) {
			HomeFragment.overlayFooter.setVisibility(View.INVISIBLE);
		}
	}
}
