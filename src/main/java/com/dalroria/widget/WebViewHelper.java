/*
 * Shared setup for the WebViews that show glossary and content HTML. setupWebView applies display
 * settings and loads an HTML string. applyWebSettings applies nearly the same settings without
 * loading anything. setupJsBridge only enables JavaScript and registers the COPL bridge. Settings
 * are chosen by API level, and each method blocks long presses with its own blocker class.
 */
package com.dalroria.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;

/*
 * Utility to set up the WebViews that show glossary and content HTML.
 */
@SuppressLint("SetJavaScriptEnabled")
@TargetApi( Build.VERSION_CODES.KITKAT )
public class WebViewHelper
{
	@SuppressLint( { "SetJavaScriptEnabled", "InlinedApi", "NewApi" })
	@TargetApi( Build.VERSION_CODES.KITKAT )
	public static WebView setupWebView(final WebView webView, final String html)
	{
        // From KitKat on, text uses TEXT_AUTOSIZING and older releases use NORMAL, because that
        // algorithm arrived in API 19. Contents debugging is a static switch that applies to every
        // WebView in the app, and it is on only in debuggable builds.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// KitKat (API 19) or higher supports debugging of WebView contents.
			WebView.setWebContentsDebuggingEnabled( isDebuggable( webView.getContext() ) );
			webView.setWebChromeClient( new WebChromeClient() );
			webView.getSettings().setJavaScriptEnabled( true );
			webView.setVerticalScrollBarEnabled( true );
			webView.setHorizontalScrollBarEnabled( true );
			webView.getSettings().setDomStorageEnabled( true );
			webView.getSettings().setDefaultTextEncodingName( "utf-8" );
			webView.getSettings().setRenderPriority( RenderPriority.HIGH );
			// LOAD_NO_CACHE together with clearCache(true) makes content load fresh and drops old
			// cached files, disk included, each time a view is set up.
			webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );
			webView.clearCache( true );
			webView.getSettings().setUseWideViewPort( false );
			webView.getSettings().setLoadWithOverviewMode( true );
			webView.getSettings().setSupportZoom( true );
			webView.getSettings().setBuiltInZoomControls( true );
			webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.TEXT_AUTOSIZING);
			webView.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY );
			webView.setScrollbarFadingEnabled( true );
		}
		else
		{
			webView.setWebChromeClient( new WebChromeClient() );
			webView.getSettings().setJavaScriptEnabled( true );
			webView.setVerticalScrollBarEnabled( true );
			webView.setHorizontalScrollBarEnabled( true );
			webView.getSettings().setDomStorageEnabled( true );
			webView.getSettings().setDefaultTextEncodingName( "utf-8" );
			webView.getSettings().setSupportZoom( true );
			webView.getSettings().setBuiltInZoomControls( true );
			webView.getSettings().setRenderPriority( RenderPriority.HIGH );
			webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );
			webView.clearCache( true );
			webView.getSettings().setUseWideViewPort( false );
			webView.getSettings().setLoadWithOverviewMode( true );
			webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
			webView.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY );
			webView.setScrollbarFadingEnabled( true );
		}
        
        // The consuming listener and the non-long-clickable flag together keep long presses away
        // from the WebView's own handling.
        webView.setOnLongClickListener(new WebViewLongClickBlocker());
        webView.setLongClickable(false);
        // A null base URL, a null MIME type (treated as text/html) and a null history URL load the
        // string as standalone UTF-8 HTML.
        webView.loadDataWithBaseURL( null, html, null, "utf-8", null );

		return webView;
	}

	@SuppressLint( { "SetJavaScriptEnabled", "NewApi" } )
	@TargetApi( Build.VERSION_CODES.KITKAT )
	public static WebView applyWebSettings(final WebView webView)
	{
	        // Same API split as setupWebView, except that older releases here also get overscroll
	        // set to always.
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
	        {
				// KitKat (API 19) or higher supports debugging of WebView contents.
				WebView.setWebContentsDebuggingEnabled( isDebuggable( webView.getContext() ) );
				webView.setWebChromeClient( new WebChromeClient() );
				webView.getSettings().setJavaScriptEnabled( true );
				webView.setVerticalScrollBarEnabled( true );
				webView.setHorizontalScrollBarEnabled( true );
				webView.getSettings().setDomStorageEnabled( true );
				webView.getSettings().setDefaultTextEncodingName( "utf-8" );
				webView.getSettings().setRenderPriority( RenderPriority.HIGH );
				webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );
				webView.clearCache( true );
				webView.getSettings().setUseWideViewPort( false );
				webView.getSettings().setLoadWithOverviewMode( true );
				webView.getSettings().setSupportZoom( true );
				webView.getSettings().setBuiltInZoomControls( true );
				webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.TEXT_AUTOSIZING);
				webView.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY );
				webView.setScrollbarFadingEnabled( true );
	        }
		else
		{
			webView.setWebChromeClient( new WebChromeClient() );
			webView.getSettings().setJavaScriptEnabled( true );
			webView.getSettings().setDomStorageEnabled( true );
			webView.setVerticalScrollBarEnabled( true );
			webView.setHorizontalScrollBarEnabled( true );
			webView.getSettings().setRenderPriority( RenderPriority.HIGH );
			webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );
			webView.getSettings().setDefaultTextEncodingName( "utf-8" );
			webView.getSettings().setSupportZoom( true );
			webView.getSettings().setBuiltInZoomControls( true );
			webView.setOverScrollMode( View.OVER_SCROLL_ALWAYS );
			webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
			webView.getSettings().setUseWideViewPort( false );
			webView.getSettings().setLoadWithOverviewMode( true );
			
			webView.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY );
			webView.setScrollbarFadingEnabled( true );
			webView.clearCache( true );
		}
		
		// Unlike setupWebView, nothing is loaded here; callers fill the view later through
		// loadHtml.
		webView.setOnLongClickListener(new DetailLongClickBlocker());
        webView.setLongClickable(false);

		return webView;
	}

	public static void setupJsBridge(final WebView webView, final Context ctx)
	{
		webView.getSettings().setJavaScriptEnabled( true );
		// Each call creates a new Gloassary over ctx, so dialogs opened by the page's COPL calls
		// use that Context.
		webView.addJavascriptInterface( new Gloassary( ctx ), "COPL" );
		webView.setOnLongClickListener(new JsBridgeLongClickBlocker());
        webView.setLongClickable(false);	
	}

	public static void loadHtml( final WebView webView, final String html )
	{
		// GlossaryFetchTask uses this to put fetched HTML into views prepared by applyWebSettings.
		webView.loadDataWithBaseURL( null, html, null, "utf-8", null );
	}

	private static boolean isDebuggable( final Context ctx )
	{
		// True only when the FLAG_DEBUGGABLE bit is set in the app's flags, as in debug builds.
		return ( ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) != 0;
	}
	
	
}
