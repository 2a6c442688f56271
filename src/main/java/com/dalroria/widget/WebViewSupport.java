/*
 * isSupported only compares the running SDK level with the JELLY_BEAN_MR1 constant; it makes no
 * other device check.
 */
package com.dalroria.widget;

import android.os.Build;

/*
 * Whether the COPL bridge may be attached to a WebView: from API 17 only its
 * @JavascriptInterface methods are open to the page.
 */
public class WebViewSupport
{
	public static boolean isSupported()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}
}
