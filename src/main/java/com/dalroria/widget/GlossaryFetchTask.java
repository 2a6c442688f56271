/*
 * Background loader for glossary text. execute takes {termId, sectionId, mode}. doInBackground
 * sends a GET to the definition endpoint when mode is "def" and to the detail endpoint otherwise.
 * onPostExecute parses the JSON reply and loads its HTML into the matching WebView of the static
 * glossary dialog. mode is set on the worker thread and read afterwards in onPostExecute.
 */
package com.dalroria.widget;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import copl.smartprep.R;

import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class GlossaryFetchTask extends AsyncTask
{
	final Gloassary ctx;
	/**
	 * Null until fetchContent runs; showResult uses it to choose which JSON field and which
	 * WebView to use.
	 */
	public String mode;

	public GlossaryFetchTask(final Gloassary ctx)
	{
		this.ctx = ctx;
	}

	protected void onPreExecute()
	{
		this.mode = null;
		super.onPreExecute();
	}

	protected String fetchContent(final String... params)
	{
		final HttpClient client = new DefaultHttpClient();
		this.mode = params[2];
		String response = null;

        JsonStore js = new JsonStore();
        String token = js.getString("token");
        
        SessionStore ss = new SessionStore();
        // A missing package_id counts as 0; a value that is not an integer makes parseInt throw
        // before any request is made.
        int package_id = ss.getString("package_id") == null ? 0 : Integer.parseInt(ss.getString("package_id"));
        
        Log.d("glossy", String.valueOf(ss.getString("package_id")));
        
        // Without a positive package id no request is sent. The built-in reply has the same
        // status/data shape as a server reply, and org.json accepts its single quotes.
        if( ss.getString("package_id") == null || package_id <= 0 )
        {
        	  response = "{'status':1,'data':{'definition':'You are not allowed to access this content.'}}";
        }
        else
        {
		
		HttpGet request;
		if( params[2].equalsIgnoreCase("def") )
		{
			 // Example: package_id 12 with params {"45","3","def"} requests baseUrl +
			 // "/json/glossary/definition/12/45/3?token=" + token.
			 request = new HttpGet( ErrorAwareRequest.baseUrl + "/json/glossary/definition/" + package_id + "/" + params[0] + "/" + params[1] + "?token=" + token );
			 Log.d("url", ErrorAwareRequest.baseUrl + "/json/glossary/definition/" + package_id + "/" + params[0] + "/" + params[1]);
		}
		else
		{
			request = new HttpGet( ErrorAwareRequest.baseUrl + "/json/glossary/detail/" + package_id + "/" + params[0] + "/" + params[1] + "?token=" + token );
			Log.d("urldetail", ErrorAwareRequest.baseUrl + "/json/glossary/detail/" + package_id + "/" + params[0] + "/" + params[1]);
		}

		try
		{
			final ResponseHandler < String > responseHandler = new BasicResponseHandler();

			response = client.execute(request, responseHandler);
		}
		catch (final Exception e)
		{
			// After a failure the response stays null; showResult then fails to parse it and logs
			// that too.
			response = null;

			ErrorLogger.logError(e);
		}
        }
		// Runs on every path, including the no-access path where the client sent nothing.
		client.getConnectionManager().shutdown();
		return response;
	}

	@Override
	protected Object doInBackground(final Object... params)
	{
		return this.fetchContent((String[]) params);
	}

	protected void showResult(final String result)
	{
		try
		{
			final JSONObject resultMap = new JSONObject(result);
			final JSONObject dataMap = resultMap.getJSONObject("data");
			if (this.mode.equalsIgnoreCase("def"))
			{
				final WebView content = (WebView) Gloassary.glossaryDialog.findViewById(R.id.glossaryContent);
				WebViewHelper.loadHtml(content, dataMap.getString("definition"));
			}
			else
			{
				final WebView content = (WebView) Gloassary.glossaryDialog.findViewById(R.id.glossaryDetail);
				content.setVisibility(View.VISIBLE);
				content.getSettings().setJavaScriptEnabled(true);
				content.addJavascriptInterface(new Gloassary(this.ctx.context), "COPL");
				WebViewHelper.loadHtml(content, dataMap.getString("detail"));
			}
		}
		catch (final Exception e)
		{
			ErrorLogger.logError(e);
		}

		super.onPostExecute(result);
	}

	protected void onPostExecute(final Object result)
	{
		this.showResult((String) result);
	}
}
