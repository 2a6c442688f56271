/*
 * WebViewClient for the terms dialog that reaches everything through host. host.webView is the
 * dialog's view, and host.owner.progressBar is the loading bar stored on Registration.
 */
package com.dalroria.careerorbits;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Keeps the terms page and its links inside the dialog's WebView and drives the loading bar.
 */
class TermsDialogWebClient extends WebViewClient {

	/**
	 * This is the parent class calling this class
	 */
	final TermsDialogClickListener host;
	TermsDialogWebClient(TermsDialogClickListener host) {
		super();
		this.host = host;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the link in the same view keeps navigation from leaving for
		// an outside browser.
		view.loadUrl(url);
		// Returning true tells the WebView that the app has already handled the URL.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Hides the bar that TermsDialogClickListener stored on Registration.
		host.owner.progressBar.setVisibility(View.GONE);
		// The superclass call receives host.webView rather than the view argument. The two are the
		// same only when this client is set on host.webView.
		super.onPageFinished(host.webView, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Errors appear as a short toast, and the dialog stays open.
		Toast.makeText(host.owner, description, Toast.LENGTH_SHORT).show();
	}
}
