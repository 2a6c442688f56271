/*
 * Fetches a study note over HTTP in the background and hands it to the note fragment. onPreExecute
 * shows a progress dialog, doInBackground stores the body in the static HomeFragment.response, and
 * onPostExecute chooses between a network alert, a server-error dialog that leads to Login, and
 * showStudyNote. All state passes through HomeFragment's static fields, and each run overwrites
 * them.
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

public class HomeRequestTask extends AsyncTask<String, String, String> {
	final HomeFragment fragment;
	String error = "";
	String errorMessage = "";

	String url;

	public HomeRequestTask(final HomeFragment fragment) {
		this.fragment = fragment;
	}

	protected void onPreExecute() {

		HomeFragment.progressDialog = new ProgressDialog(HomeFragment.context);
		HomeFragment.progressDialog.setMessage("Processing...");
		HomeFragment.progressDialog.setIndeterminate(false);
		// Unlike RequestTask, the user may cancel this dialog; that only hides it, and the request
		// keeps running.
		HomeFragment.progressDialog.setCancelable(true);
		HomeFragment.progressDialog.show();
		super.onPreExecute();
	}

	@SuppressWarnings("deprecation")
	protected String doInBackground(String... urls) {
		// Only the first URL is used, and null is returned because the result travels through
		// HomeFragment.response.
		url = urls[0];
		try {
			HomeFragment.httpClient = new DefaultHttpClient();
			ResponseHandler<String> res = new BasicResponseHandler();
			HomeFragment.httpGet = new HttpGet("" + url);

			HomeFragment.response = HomeFragment.httpClient.execute(HomeFragment.httpGet, res);
		} catch (Exception e) {
			// Null marks any failure, including replies with status 300 or above, which
			// BasicResponseHandler throws on.
			HomeFragment.response = null;
			ErrorLogger.logError(e);
		}
		return null;
	}

	// onPostExecute displays the results of the AsyncTask.
	protected void onPostExecute(String result) {
		HomeFragment.progressDialog.cancel();

		// A failed request (no body) shows the network alert, and the note on screen stays. Status
		// 0 shows the server's message with an OK button that opens Login.
		if (HomeFragment.response == null) {
			new AlertHelper().showAlert(HomeFragment.context, "Error", "Check Network Connection.", false);
		} else if (parseStatus() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(HomeFragment.context);
			builder.setMessage(errorMessage).setCancelable(false)
					.setPositiveButton("Ok", new HomeLoginClickListener(this));

			AlertDialog alert = builder.create();
			alert.show();
		} else {
			fragment.showStudyNote(HomeFragment.response, HomeFragment.context);
		}
		super.onPostExecute(result);
	}

	/**
	 * Returns the JSON "status" field and, when it is 0, copies data.error and data.errorMsg into
	 * the fields. A body that is not JSON or has no status leaves the default 0, so it is treated
	 * as a server error with an empty message.
	 */
	protected int parseStatus() {
		int status = 0;
		try {
			JSONObject result = new JSONObject(HomeFragment.response);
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
