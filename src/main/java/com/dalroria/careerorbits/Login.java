/*
 * Signs a student in, either with a username and password or through Facebook, and stores the
 * session the server returns. onCreate wires the buttons, text watchers and listeners, and refills
 * the fields from the "loginPrefs" preferences when save-login was checked. checkNetworkAndLogin
 * posts the credentials through TaskRequest when the device is online, and the reply is handled by
 * onSuccess or onFailure. Both the password and Facebook paths end in storeCustomerSession, which
 * copies customer fields into JsonStore, and then in showLoginSuccess, which opens
 * TestListDashboard. The forgot-password dialogs are static fields shared with updateForgotText.
 */
package com.dalroria.careerorbits;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.InputValidator;
import com.dalroria.util.JsonStore;
import com.dalroria.util.TaskRequest;
import com.dalroria.widget.ErrorLogger;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.R;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Login extends SherlockActivity {

	/**
	 * Static, so each onCreate replaces it with a dialog bound to the newest Login.
	 * updateForgotText hides and reshows whichever instance is stored here.
	 */
	public static Dialog forgotPasswordDialog;
	/**
	 * Assigned only in updateForgotText, so it stays null until a forgot-password reply is
	 * handled.
	 */
	public static Dialog forgotPasswordSentDialog;
	Button loginButton, facebookButton;
	TaskRequest apiRequest;
	EditText usernameField, passwordField;
	AlertHelper alertHelper;
	private CheckBox saveLoginCheckBox;
	private SharedPreferences loginPrefs;
	private SharedPreferences.Editor prefsEditor;
	private Boolean saveLogin;
	private String usernameText, passwordText;

	private static String facebookAppId = "YOUR_FACEBOOK_APP_ID";
	private Facebook facebook = new Facebook(facebookAppId);
	AsyncFacebookRunner facebookRunner;
	/**
	 * Sent as the store_id parameter of every password login, as its decimal text.
	 */
	public static int store_id = 1;
	
	public static String fb_token = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		facebookRunner = new AsyncFacebookRunner(facebook);
		
		// HONEYCOMB_MR2 is API 13, so only older devices get a fullscreen window. The flag is set
		// before setContentView.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.login_activity);
		// Only created here; this class never sets its content view.
		forgotPasswordDialog = new Dialog(this);
		alertHelper = new AlertHelper();
		TextView registrationButton = (TextView) findViewById(R.id.registration_btn);
		TextView forgotPasswordButton = (TextView) findViewById(R.id.forgot_btn);
		facebookButton = (Button) findViewById(R.id.fbbtn1);
		facebookButton.setOnClickListener(new FacebookLoginClickListener(this));

		forgotPasswordButton
				.setOnClickListener(new ForgotPasswordClickListener(
						this));

		registrationButton
				.setOnClickListener(new RegistrationClickListener(
						this));

		loginButton = (Button) findViewById(R.id.loginbtn);
		usernameField = (EditText) findViewById(R.id.usernamelogin);
		passwordField = (EditText) findViewById(R.id.passwordlogin);
		
		usernameField
				.addTextChangedListener(new UsernameWatcher(
						this));
		
		
		passwordField
				.addTextChangedListener(new PasswordWatcher(
						this));
		

		saveLoginCheckBox = (CheckBox) findViewById(R.id.saveLoginCheckBox);
		loginPrefs = getSharedPreferences("loginPrefs",
				Context.MODE_PRIVATE);
		// One editor is kept for the life of the activity and reused by every submitLogin call.
		prefsEditor = loginPrefs.edit();

		// Defaults to false, so the fields stay empty on a first run or after loginPrefs has been
		// cleared.
		saveLogin = loginPrefs.getBoolean("saveLogin", false);
		if (saveLogin == true) {
			// These values are written only by submitLogin, when a request is sent, not when a
			// login succeeds.
			usernameField.setText(loginPrefs.getString("username", ""));
			passwordField.setText(loginPrefs.getString("password", ""));
			saveLoginCheckBox.setChecked(true);
		}

		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * Returns the connectivity result, not the login result. The login itself completes later
	 * through onSuccess or onFailure.
	 */
	final boolean checkNetworkAndLogin() {
		ConnectivityChecker connectivityChecker = new ConnectivityChecker();
		Boolean isConnected = connectivityChecker
				.isConnected(getApplicationContext());

		if (!isConnected) {
			alertHelper.showAlert(this, "Error",
					"Check Internet Connection.", false);
		} else
			submitLogin();

		return isConnected;
	}

	/**
	 * Both validators always run, because the username result is stored before the password check.
	 * The method returns true only when both fields pass. For example, an empty username with a
	 * filled password gives filled=false, and the ternary returns false.
	 */
	final boolean validateInputs() {
		boolean filled = false;
		filled = InputValidator.validateRequired(usernameField);
		return InputValidator.validateRequired(passwordField) ? filled
				: false;
	}

	private void submitLogin() {
		try {

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The username field's window token identifies the window that also holds the password
			// field, so the keyboard is hidden for both.
			imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);

			usernameText = usernameField.getText().toString();
			passwordText = passwordField.getText().toString();

			// A fresh TaskRequest and parameter list are built on each submit, so no parameters
			// carry over from an earlier attempt.
			apiRequest = new TaskRequest(this);
			apiRequest.params = new ArrayList<>();
			apiRequest.params.add(new BasicNameValuePair("username",
					usernameField.getText().toString()));
			apiRequest.params.add(new BasicNameValuePair("password",
					passwordField.getText().toString()));
			apiRequest.params.add(new BasicNameValuePair
					 ("store_id",store_id+""));
			apiRequest.params.add(new BasicNameValuePair("demo_id","601"));

			
			// Saved credentials are stored or cleared before the request runs, so this choice
			// takes effect even when the login fails.
			if (saveLoginCheckBox.isChecked()) {
				prefsEditor.putBoolean("saveLogin", true);
				prefsEditor.putString("username", usernameText);
				prefsEditor.putString("password", passwordText);
				prefsEditor.commit();
			} else {
				// clear removes every key in loginPrefs, including saveLogin, so the next onCreate
				// leaves the fields empty.
				prefsEditor.clear();
				prefsEditor.commit();
				
			}

			// The class name is passed as a plain string, so it must match this class's package
			// and name exactly; renaming the class does not update it.
			apiRequest.execute("/json/students/login", "",
					"post", "json",
					"com.dalroria.careerorbits.Login");
			// Depends on execute having already set the static progressDialog. Making it
			// non-cancelable stops the back key from dismissing it while the request runs.
			TaskRequest.progressDialog.setCancelable(false);
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	public void onSuccess(String response, Context c) {
		// hide keeps the dialog object for later use, unlike dismiss.
		TaskRequest.progressDialog.hide();
		JsonStore j_Store = new JsonStore();
		try {
			// Expects {"data":{"customer":{...},"order":[...],"purchased":...}}. The customer is
			// stored before order is read. So if "order" is missing, the session is saved, the
			// exception is logged and no success screen appears.
			JSONObject json = new JSONObject(response);
			JSONObject loginResponse = json.getJSONObject("data");
			JSONObject customer = loginResponse.getJSONObject("customer");

			storeCustomerSession(customer);

			JSONArray order = loginResponse.getJSONArray("order");
			
			// Static field, so the order array is shared with every reader of JsonStore.jsonArray.
			JsonStore.jsonArray = order;
			
			j_Store.putString("purchased",
					loginResponse.getString("purchased"));

			
			showLoginSuccess(c);
			

		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * Each getString throws on a missing key, and the catch stops at that point. Fields before the
	 * missing key stay stored, and the later ones keep their old values. For example, if "mobile"
	 * is absent, the token and username are saved but store_id onwards is not updated. The
	 * rp_token value is stored under "token", the key the other screens check.
	 */
	private void storeCustomerSession(JSONObject customer) {
		JsonStore j_Store = new JsonStore();

		try {
			j_Store.putString("customer_id", customer.getString("customer_id"));
			j_Store.putString("firstname", customer.getString("firstname"));
			j_Store.putString("lastname", customer.getString("lastname"));
			j_Store.putString("email", customer.getString("email"));
			j_Store.putString("token", customer.getString("rp_token"));
			j_Store.putString("rp_token_created_at",
					customer.getString("rp_token_created_at"));
			j_Store.putString("username", customer.getString("username"));
			j_Store.putString("mobile", customer.getString("mobile"));
			j_Store.putString("store_id", customer.getString("store_id"));
			j_Store.putString("dob", customer.getString("dob"));
			j_Store.putString("parent_group", customer.getString("parent_group"));
			j_Store.putString("updatemessage",
					customer.getString("updatemessage"));
			j_Store.putString("updatestatus", customer.getString("updatestatus"));
			j_Store.putString("updatetype", customer.getString("updatetype"));
			j_Store.putString("notification", customer.getString("notification"));
			j_Store.putString("notify_title", customer.getString("notify_title"));
			j_Store.putString("notify_body", customer.getString("notify_body"));
		}

		catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	private void showLoginSuccess(Context c) {
		try {
			// Shown as cancelable, then TestListDashboard is started from the same context. This
			// code never dismisses the dialog.
			ProgressDialog p = new ProgressDialog(c);
			p.setMessage(Html
					.fromHtml(" <p> <big>You are successfully logged in.</big> <br/>Compiling your tests! <br/> Please be patient. It may take some time.</p>"));
			p.setIndeterminate(false);
			p.setCancelable(true);
			p.show();
			Intent i = new Intent(c, TestListDashboard.class);
			c.startActivity(i);
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	public void onFailure(String response, Context c) {
		try {
			JSONObject json = new JSONObject(response);
			JSONObject resp = json.getJSONObject("data");
			// c is cast to Activity, so it must be an Activity whose layout contains error1. If
			// the "error" key is missing, getString throws, the error is logged and the view is
			// left unchanged.
			TextView error = (TextView) ((Activity) c)
					.findViewById(R.id.error1);
			String errorText = resp.getString("error");
			if (errorText != null) {
				error.setText("" + errorText);
				error.setVisibility(View.VISIBLE);
			} else {
				error.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * When the reply has data.message, the request dialog is replaced by a confirmation dialog. If
	 * any step throws, for example because there is no message key, the request dialog is shown
	 * again with data.error.
	 */
	public void updateForgotText(String response, Context c) {
		try {
			forgotPasswordDialog.hide();
			JSONObject json = new JSONObject(response);
			JSONObject resp = json.getJSONObject("data");
			forgotPasswordSentDialog = new Dialog(c);
			forgotPasswordSentDialog
					.setContentView(R.layout.forgotpassword_sucess);
			forgotPasswordSentDialog.setTitle("Forgot Your Password?");
			forgotPasswordSentDialog.setCancelable(true);
			TextView msg = (TextView) forgotPasswordSentDialog
					.findViewById(R.id.forgot_content1);
			msg.setText(resp.getString("message"));
			Button cancelbtn = (Button) forgotPasswordSentDialog
					.findViewById(R.id.cancel_dialog11);
			cancelbtn
					.setOnClickListener(new LoginHideDialogListener(this));
			forgotPasswordSentDialog.show();
		} catch (Exception e) {
			
			ErrorLogger.logError(e);
			try {
				forgotPasswordSentDialog.hide();
				forgotPasswordDialog.show();
				// The response is parsed again inside the fallback, and an exception thrown
				// anywhere in this block is logged by the inner catch.
				JSONObject json = new JSONObject(response);
				JSONObject resp = json.getJSONObject("data");
				TextView error = (TextView) forgotPasswordDialog
						.findViewById(R.id.error_msg);
				error.setText(resp.getString("error"));
				error.setVisibility(View.VISIBLE);

			} catch (Exception e2) {
				ErrorLogger.logError(e2);
			}
		}
	}

	public void loginToFacebook() {
		// When a session is already valid, authorize is skipped, and FacebookDialogListener is
		// never invoked.
		if (!facebook.isSessionValid()) {
			facebook.authorize(this, new String[] { "email", "publish_stream" },
					new FacebookDialogListener(this));
		}
	}

	/**
	 * Parses the same response shape as onSuccess and follows the same store-then-show order, but
	 * does not hide TaskRequest.progressDialog.
	 */
	public void fbSuccess(String facebookResponse, Context context) {
		JsonStore j_Store = new JsonStore();
		try {
			JSONObject data = new JSONObject(facebookResponse);
			JSONObject loginResponse = data.getJSONObject("data");
			JSONObject customer = loginResponse.getJSONObject("customer");

			storeCustomerSession(customer);

			JSONArray order = loginResponse.getJSONArray("order");
			JsonStore.jsonArray = order;
			j_Store.putString("purchased",
					loginResponse.getString("purchased"));

			showLoginSuccess(context);
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to the Facebook SDK, which completes the
		// authorization that authorize started in loginToFacebook.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	public void logoutFromFacebook() {
		// Runs asynchronously; FacebookLogoutListener receives the outcome and is given this
		// activity.
		facebookRunner.logout(this, new FacebookLogoutListener(this));
	}
	@Override
    public void onStart() {
        super.onStart();
    	EasyTracker.getInstance(this).activityStart(this);
    }
	 @Override
	    public void onStop() {
	        super.onStop();
	    	EasyTracker.getInstance(this).activityStop(this);
	    }
}
