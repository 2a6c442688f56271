/*
 * Drives page loading in the performance WebView. It loads every navigated URL inside the same
 * view, dismisses the progress dialog once a page has finished, and reports load errors through
 * the activity's alert helper.
 */
package copl.smartprep;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PerformanceWebClient extends WebViewClient {
	PerformanceWebClient(AllPerformace activity, ProgressDialog progressDialog) {
		this.performanceActivity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView performanceView, String url)
	{
		// Returning true after loading the URL here keeps links inside this WebView instead of
		// handing them to a browser.
		performanceView.loadUrl(url);
		   return true;
    }
	
	@Override
	public void onPageFinished(WebView view, String url) {
		progressDialog.dismiss();
		// The activity's view is passed instead of the view argument. In AllPerformace this is the
		// same WebView the client is attached to.
		super.onPageFinished(performanceActivity.performanceView, url);
	}
	
	@Override
	 public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		performanceActivity.alertHelper.showAlert(performanceActivity, "Error", description, false);
	} 
 
	
	final AllPerformace performanceActivity;
	private final ProgressDialog progressDialog;
}
