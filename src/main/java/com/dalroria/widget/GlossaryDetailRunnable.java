/*
 * Runs on the UI thread to add detail to the glossary dialog that is already open. It hides the
 * read_more element in the definition page, sets up the detail WebView and starts a fetch in
 * detail mode.
 */
package com.dalroria.widget;

import android.webkit.WebView;

import copl.smartprep.R;

class GlossaryDetailRunnable implements Runnable
{
	final Gloassary ctx;
	private final String termId;

	GlossaryDetailRunnable(final Gloassary ctx, final String termId)
	{
		this.ctx = ctx;
		this.termId = termId;
	}

	public void run()
	{
		Gloassary.glossaryWebView.loadUrl("javascript:(function(){document.getElementById('read_more').style.display ='none';})()");

		Gloassary.detailWebView = (WebView) Gloassary.glossaryDialog.findViewById(R.id.glossaryDetail);
		Gloassary.detailWebView = WebViewHelper.applyWebSettings(Gloassary.detailWebView);

		final GlossaryFetchTask task = new GlossaryFetchTask(this.ctx);
		// For details the section id is always sent as "0".
		task.execute(new String[] { this.termId, "0", "det" });

		Gloassary.glossaryDialog.show();
	} // run()
}
