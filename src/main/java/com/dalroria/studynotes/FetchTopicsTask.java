/*
 * Runs the study-notes topic request for StudyNotesDrawer off the main thread and routes the
 * reply. onPreExecute shows a blocking progress dialog on the activity, and doInBackground
 * performs an HTTP GET that leaves the body in the activity's responseBody field. onPostExecute
 * then hands over to showResult, which closes the dialog and reads the JSON status through
 * parseStatus. Based on that status it shows an alert, shows an error dialog leading to Login, or
 * calls the activity's loadTopics. Data moves through the shared activity fields rather than
 * through the task's result.
 */
package com.dalroria.studynotes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dalroria.util.AlertHelper;
import com.dalroria.widget.ErrorLogger;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class FetchTopicsTask extends AsyncTask<Object, Integer, Object> {
	String url;
	/**
	 * Activity whose progressDialog, httpClient, httpGet and responseBody fields this task writes
	 * and reads.
	 */
	final StudyNotesDrawer instance;
	/**
	 * Both error fields are set only by parseStatus when the status is 0; otherwise they keep
	 * their empty default.
	 */
	String errorCode = "";
	String errorMessage = "";

	public FetchTopicsTask(StudyNotesDrawer studyNotesDrawer) {
		this.instance = studyNotesDrawer;
	}

	@Override
	protected void onPreExecute() {
		// Not cancelable, so it stays up until showResult cancels it after the request ends.
		instance.progressDialog = new ProgressDialog(instance);
		instance.progressDialog.setMessage("Processing...");
		instance.progressDialog.setIndeterminate(false);
		instance.progressDialog.setCancelable(false);
		instance.progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... urls) {
		// The cast holds when execute receives a String array, as StudyNotesDrawer passes;
		// separate arguments would arrive as an Object array and fail here.
		String[] urlArray = (String[]) urls;
		return fetchResponse(urlArray);
	}

	@Override
	protected void onPostExecute(Object responseObject) {
		String response = (String) responseObject;
		showResult(response);
	}

	// Stores the response in the activity; the result itself is always null
	protected String fetchResponse(String... URL) {
		url = URL[0];
		try {
			instance.httpClient = new DefaultHttpClient();
			// BasicResponseHandler returns the body as a string and throws for HTTP status 300 or
			// higher, so such replies end in the catch with a null body.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			instance.httpGet = new HttpGet("" + url);
			instance.responseBody = instance.httpClient.execute(instance.httpGet,
					responseHandler);
		} catch (Exception e) {
			instance.responseBody = null;
			ErrorLogger.logError(e);
		}
		return null;
	}

	protected void showResult(String response) {
		instance.progressDialog.cancel();
		int status = parseStatus();
		// A failed request (no body) shows the network alert. Status 0 shows errorMessage, and Ok
		// leads to Login. Any other status loads the topics. For an unreadable body errorMessage
		// stays "", so the dialog has no text.
		if (instance.responseBody == null) {
			new AlertHelper().showAlert(instance, "Error", "Check Network Connection.", false);
		} else if (status == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(instance);
			builder.setMessage(errorMessage)
					.setCancelable(false)
					.setPositiveButton("Ok", new LoginRedirectListener(this));

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else {
			instance.loadTopics(instance.responseBody, instance);
		}
		super.onPostExecute(response);
	}

	// Returns 0 on an error status or an unreadable response
	protected int parseStatus() {
		int status = 0;
		try {
			JSONObject jObject = new JSONObject(instance.responseBody);
			status = jObject.getInt("status");
			if (status == 0) {
				errorCode = jObject.getJSONObject("data").getString("error");
				errorMessage = jObject.getJSONObject("data").getString(
						"errorMsg");
			}
		} catch (Exception e) {
			status = 0;
		}
		return status;
	}
}
