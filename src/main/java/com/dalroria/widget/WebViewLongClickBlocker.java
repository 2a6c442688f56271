/*
 * Long-press handler set by WebViewHelper.setupWebView; returning true consumes every long press
 * on the view.
 */
package com.dalroria.widget;

import android.view.View;

/*
 * Utility to block the long click event in WebView components.
 */
class WebViewLongClickBlocker implements View.OnLongClickListener
{
	public boolean onLongClick(View view)
	{
		return true; // consume the long click event and disable it
	}
}
