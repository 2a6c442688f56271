/*
 * Builds and shows the registration terms dialog on click. It sets the layout and title of the
 * static Registration.termsDialog, then configures the web view one way for KITKAT and newer and
 * another for older releases. It hands the progress bar to the owner and starts
 * owner.progressRunnable on a new thread. Finally it attaches TermsDialogWebClient, loads the
 * terms page, wires the close button to TermsCloseListener and shows the dialog. Every click
 * reconfigures that same dialog instance.
 */
package com.dalroria.careerorbits;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import copl.smartprep.R;

/**
 * Fills the shared Registration.termsDialog with the terms page, a loading bar and a close
 * button, then shows it.
 */
class TermsDialogClickListener implements View.OnClickListener {
	
	/**
	 * Reassigned on each click from the freshly set layout, so it refers to the web view currently
	 * inside the dialog.
	 */
	WebView webView;
	/**
	 * This is the parent Activity calling this class
	 */
	final Registration owner;

	TermsDialogClickListener(Registration parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		
		// setContentView inflates the layout again on each click, so the web view, progress bar
		// and button looked up below are new views every time.
		Registration.termsDialog.setContentView(R.layout.dg_terms);
		Registration.termsDialog.setTitle("PrepPortal");
		Registration.termsDialog.setCancelable(true);
		

		webView = (WebView) Registration.termsDialog.findViewById(R.id.web);

		// setWebContentsDebuggingEnabled exists only from KITKAT on, which is why only this branch
		// calls it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote debugging of the page is on only when the app's debuggable flag is set.
			WebView.setWebContentsDebuggingEnabled((owner.getApplicationInfo().flags
					& ApplicationInfo.FLAG_DEBUGGABLE) != 0);
			webView.setWebChromeClient(new WebChromeClient());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setVerticalScrollBarEnabled(true);
			webView.setHorizontalScrollBarEnabled(true);
			webView.requestFocusFromTouch();
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			// LOAD_NO_CACHE together with clearCache(true) makes each opening fetch the terms page
			// from the network instead of showing a stored copy.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.clearCache(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setScrollbarFadingEnabled(true);

		} else {
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setLoadsImagesAutomatically(true);
			webView.setHorizontalScrollBarEnabled(true);
			webView.setVerticalScrollBarEnabled(true);

			// LOAD_DEFAULT here is replaced by LOAD_NO_CACHE a few lines below, so older releases
			// also load without the cache.
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.getSettings().setDomStorageEnabled(true);
			webView.setWebChromeClient(new WebChromeClient());
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.requestFocusFromTouch();
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			// Unlike the newer branch, older releases keep the wide viewport off.
			webView.getSettings().setUseWideViewPort(false);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.setScrollbarFadingEnabled(true);
			webView.clearCache(true);
		}

		// progressBar must be assigned before progressRunnable starts and before the page finishes.
		// TermsDialogWebClient hides it in onPageFinished.
		owner.progressBar = ((ProgressBar) Registration.termsDialog.findViewById(R.id.progressBar1));
		(new Thread(owner.progressRunnable)).start();
		// The client is set before loadUrl, so redirects, finish and error callbacks for this load
		// reach TermsDialogWebClient.
		webView.setWebViewClient( new TermsDialogWebClient(this));
		webView.loadUrl("https://www.vendor.example/programs/android-terms-conditions");
		// The close button belongs to the dialog layout, so it can only be found after
		// setContentView.
		Button btn = (Button) Registration.termsDialog.findViewById(R.id.cancel_dialog1);
		btn.setOnClickListener(new TermsCloseListener(this));
		// show comes last, so the dialog appears only once its views, client, URL and close
		// handler are all in place.
		Registration.termsDialog.show();

	}
	
}
