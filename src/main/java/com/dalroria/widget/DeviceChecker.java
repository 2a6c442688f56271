/*
 * Answers platform questions from Build.VERSION.SDK_INT alone: three checks share the API 17
 * threshold and two share API 3, so each returns the same value for the life of the process.
 */
package com.dalroria.widget;

import android.os.Build;

/*
 * Platform checks for the WebView features used on the content screens.
 */
public class DeviceChecker
{
	// From Jelly Bean MR1 (API 17) only the @JavascriptInterface methods of the COPL bridge are
	// open to the page, so the bridge is attached from there on.
	public static boolean isSupported()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	// The solution view of the mock evaluation gets the bridge under the same gate.
	public static boolean isTablet()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	/**
	 * Same API 17 gate as isSupported, so the two always agree.
	 */
	public static boolean isJsBridgeSupported()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	// WebView.findAll is there from API 3 (findAllAsync only from 16).
	public static boolean supportsFind()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE;
	}

	/**
	 * Same API 3 gate as supportsFind.
	 */
	public static boolean isFindAllSupported()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE;
	}
}
