package com.dalroria.careerorbits;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client for TermsCondition. It closes the loading dialog when the page finishes and
 * reports errors through an alert.
 */
class TermsWebClient extends WebViewClient {

	private final ProgressDialog dialog;

	/**
	 * This is the parent class calling the current class
	 */
	final TermsCondition owner;

	TermsWebClient(TermsCondition parent, ProgressDialog dialog) {
		super();
		this.owner = parent;
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Links load in the same WebView, and returning true keeps them away from any outside
		// browser.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The progress dialog is dismissed here. It stays up until the page finishes loading.
		dialog.dismiss();
		super.onPageFinished(owner.webView, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The error description is shown through the owner's dialogHelper.
		owner.dialogHelper.showAlert(owner, "Error", description, false);
	}
}
