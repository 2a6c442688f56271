/*
 * Downloads the topic list for the drawer in the background. onPreExecute shows a progress dialog,
 * doInBackground stores the body in the activity's responseBody, and onPostExecute chooses between
 * a network alert, a server-error dialog that leads to Login, and loadTopics. The progress dialog
 * lives in a static field of StudyNotesDrawer_SubActivity.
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

public class RequestTask extends AsyncTask<String, String, String> {
	final StudyNotesDrawer_SubActivity activity;
	String error = "";
	String errorMessage = "";

	String url;

	public RequestTask(final StudyNotesDrawer_SubActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {

		StudyNotesDrawer_SubActivity.progressDialog = new ProgressDialog(activity);
		StudyNotesDrawer_SubActivity.progressDialog.setMessage("Processing...");
		StudyNotesDrawer_SubActivity.progressDialog.setIndeterminate(false);
		// Not cancellable, so the user waits until onPostExecute closes it.
		StudyNotesDrawer_SubActivity.progressDialog.setCancelable(false);
		StudyNotesDrawer_SubActivity.progressDialog.show();
		super.onPreExecute();
	}

	@SuppressWarnings("deprecation")
	protected String doInBackground(String... urls) {
		// Only urls[0] is read, and null is returned because the body reaches onPostExecute
		// through activity.responseBody.
		url = urls[0];
		try {
			activity.httpClient = new DefaultHttpClient();
			ResponseHandler<String> res = new BasicResponseHandler();
			activity.httpGet = new HttpGet("" + url);

			activity.responseBody = activity.httpClient.execute(activity.httpGet, res);
		} catch (Exception e) {
			// Null stands for any failure, including replies with status 300 or above, which
			// BasicResponseHandler turns into exceptions.
			activity.responseBody = null;
			ErrorLogger.logError(e);
		}
		return null;
	}

	// onPostExecute displays the results of the AsyncTask.
	protected void onPostExecute(String result) {
		StudyNotesDrawer_SubActivity.progressDialog.cancel();

		// A failed request (no body) shows the network alert. Status 0 shows the server's error
		// message with an OK button that opens Login.
		if (activity.responseBody == null) {
			new AlertHelper().showAlert(activity, "Error", "Check Network Connection.", false);
		} else if (parseStatus() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(errorMessage).setCancelable(false)
					.setPositiveButton("Ok", new LoginClickListener(this));

			AlertDialog alert = builder.create();
			alert.show();
		} else {
			activity.loadTopics(activity.responseBody, activity);
		}
		super.onPostExecute(result);
	}

	/**
	 * Reads "status" from the body and, when it is 0, copies data.error and data.errorMsg into the
	 * fields. A body that is not JSON or has no status keeps the default 0, so it is handled as a
	 * server error with an empty message.
	 */
	protected int parseStatus() {
		int status = 0;
		try {
			JSONObject result = new JSONObject(activity.responseBody);
			status = result.getInt("status");
			if (status == 0) {
				error = result.getJSONObject("data").getString("error");
				errorMessage = result.getJSONObject("data").getString(
						"errorMsg");
			}

		} catch (Exception ex) {
		}
		return status;
	}
}
