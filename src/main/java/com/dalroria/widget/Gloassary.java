/*
 * JavaScript bridge for glossary pages, plus the static state the glossary dialog code shares.
 * Pages in a WebView registered as COPL call showGloassary to open the definition dialog, or
 * glossaryDetail to add the detail view. Both hand their work to a Runnable on the UI thread. The
 * static dialog, views and ids are read by GlossaryDetailRunnable and GlossaryFetchTask, so a
 * definition dialog must exist before a detail request.
 */
package com.dalroria.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;
import java.util.List;

@SuppressLint( { "DefaultLocale", "UseSparseArrays" })
public class Gloassary extends SherlockActivity
{
	public static Dialog glossaryDialog = null;
	public static TextView headingView;
	public static int dialogFeature = Window.FEATURE_NO_TITLE;
	public static Button closeButton;
	public static WebView glossaryWebView;
	public static WebView detailWebView;
	public static String sectionId;
	public static String termId;
	public static HashMap < Integer, List < String >> cache = new HashMap < Integer, List < String >> ();
	Context context;

	public Gloassary(Context c)
	{
		this.context = c;
		
	}

	@JavascriptInterface
	public void showGloassary(final String params, final String heading)
	{
		// Example: "#a=45&b=3" becomes "a=45&b=3", splits into "a=45" and "b=3", and yields termId
		// "45" and sectionId "3". Only each pair's position counts, not its key. Input without "&"
		// or "=" throws.
		final String parModified = params.replace("#", "");
		final String[] paramsArr = parModified.split("&");
		final String[] termIdArr = paramsArr[0].split("=");
		final String[] sectionIdArr = paramsArr[1].split("=");

		// initialize the values
		termId = termIdArr[1];
		sectionId = sectionIdArr[1];

		// termId and sectionId must be set before this post, because the runnable passes them to
		// the fetch task.
		this.runOnUiThread(new GlossaryDialogRunnable(this, heading));
	}

	@JavascriptInterface
	public void glossaryDetail(final String termId)
	{
		this.runOnUiThread(new GlossaryDetailRunnable(this, termId));
	}
	
	@Override
	public void onStart()
	{
    	super.onStart();
    	// Report the activity start to analytics
    	EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
	public void onStop()
	{
      super.onStop();
      // Stop the analytics tracking
      EasyTracker.getInstance(this).activityStop(this);
    }	
	
}
