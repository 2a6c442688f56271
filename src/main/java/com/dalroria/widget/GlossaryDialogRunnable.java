/*
 * Builds and shows the glossary definition dialog on the UI thread, replacing any earlier one. It
 * stores the dialog, heading, close button and definition WebView in Gloassary's static fields,
 * where the close handler, the detail runnable and the fetch task find them. It then starts a
 * definition fetch with the termId and sectionId that showGloassary saved.
 */
package com.dalroria.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import copl.smartprep.R;

class GlossaryDialogRunnable implements Runnable
{
	final Gloassary ctx;
	private final String term;

	GlossaryDialogRunnable(final Gloassary ctx, final String term)
	{
		this.ctx = ctx;
		this.term = term;
	}

	public void run()
	{
		if (Gloassary.glossaryDialog != null)
		{
			// Errors while cancelling the old dialog are ignored, so a new dialog is still built.
			try
			{
				Gloassary.glossaryDialog.cancel();
			}
			catch (final Exception e)
			{
			}
		}

		Gloassary.glossaryDialog = new Dialog(this.ctx.context);
		Gloassary.glossaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Gloassary.glossaryDialog.setContentView(R.layout.glossary);

		final Window window = Gloassary.glossaryDialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);

		Gloassary.headingView = (TextView) Gloassary.glossaryDialog.findViewById(R.id.heading_glossary);
		// Lowercases the term and capitalizes its first character, so "CELL WALL" becomes "Cell
		// wall"; an empty term throws here.
		final StringBuilder capitalized = new StringBuilder(this.term.toLowerCase());
		capitalized.setCharAt(0, Character.toUpperCase(capitalized.charAt(0)));

		final String heading = capitalized.toString();

		Gloassary.headingView.setText(heading);

		Gloassary.closeButton = (Button) Gloassary.glossaryDialog.findViewById(R.id.close_glossary);
		Gloassary.closeButton.setOnClickListener(new CloseClickListener(this));

		Gloassary.glossaryDialog.closeOptionsMenu();

		Gloassary.glossaryWebView = (WebView) Gloassary.glossaryDialog.findViewById(R.id.glossaryContent);
		Gloassary.glossaryWebView = WebViewHelper.applyWebSettings(Gloassary.glossaryWebView);

		Gloassary.glossaryWebView.getSettings().setJavaScriptEnabled(true);
		// The definition page gets its own COPL bridge, so its links can call showGloassary or
		// glossaryDetail.
		Gloassary.glossaryWebView.addJavascriptInterface(new Gloassary(this.ctx.context), "COPL");

		final GlossaryFetchTask task = new GlossaryFetchTask(this.ctx);
		task.execute(new String[] { Gloassary.termId, Gloassary.sectionId, "def" });

		Gloassary.glossaryDialog.show();
	} // run()
}
