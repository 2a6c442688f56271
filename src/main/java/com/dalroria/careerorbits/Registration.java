/*
 * Runs the sign-up screen. onCreate binds the form fields, attaches a watcher to each one, draws a
 * captcha, and wires the terms link and the submit button through helper classes that receive this
 * activity. validateForm decides whether the form may be sent. submitRegistration posts the fields
 * through TaskRequest, giving it this class's name. onSuccess and onFailure take the server's
 * reply text. On success the returned customer is written into JsonStore, where other screens read
 * the token, names and update and notice fields, and a message is shown before
 * RegistrationSuccessRunnable runs.
 */
package com.dalroria.careerorbits;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.captcha.BaseCaptcha;
import app.captcha.Captcha;
import app.captcha.CharacterSet;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.InputValidator;
import com.dalroria.util.JsonStore;
import com.dalroria.util.TaskRequest;
import com.dalroria.widget.ErrorLogger;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Registration screen for new users.
 */
@SuppressLint("NewApi")
public class Registration extends SherlockActivity  {	
	
	/**
	 * The form fields, terms dialog, captcha text and captcha views are static, so helper classes
	 * can reach them through the class. Each new Registration overwrites the values left by the
	 * one before.
	 */
	public static EditText firstname, username, email, password, confirmpass,
			mobile, ParentEmail,security, lastname;
	Button submitButton;
	public static int store_id = 1;
	public static Dialog termsDialog;
	CheckBox termsCheckBox;
	/**
	 * Text of the captcha now on screen. It is set in onCreate and compared in validateForm.
	 */
	public static String captcha;
	public static ImageView captchimg, captchaRefresh;
	ProgressBar progressBar;
	int progress = 0;
	Runnable progressRunnable = new ProgressTicker(this);
	
	@SuppressLint("NewApi")
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		firstname = (EditText) findViewById(R.id.Fname);
		lastname = (EditText) findViewById(R.id.Lname);
		password = (EditText) findViewById(R.id.password);
		confirmpass = (EditText) findViewById(R.id.confirmpassword);
		mobile = (EditText) findViewById(R.id.mobile);
		email = (EditText) findViewById(R.id.email);
		ParentEmail = (EditText) findViewById(R.id.ParentEmail);
		username = (EditText) findViewById(R.id.username);	
		security = (EditText) findViewById(R.id.security);
		
		captchimg = (ImageView) findViewById(R.id.capimg);
		captchaRefresh = (ImageView) findViewById(R.id.ref);
		
		termsCheckBox = (CheckBox) findViewById(R.id.che);
		submitButton = (Button) findViewById(R.id.Registionbtn);
		
		termsDialog = new Dialog(this);
		
		//Terms & Conditions
		TextView tc = (TextView) findViewById(R.id.che11);	
		tc.setOnClickListener(new TermsDialogClickListener(this));
		
		ParentEmail.addTextChangedListener(new ParentEmailTextWatcher(this));
		email.addTextChangedListener(new EmailTextWatcher(this));
		firstname.addTextChangedListener(new FirstNameTextWatcher(this));
		lastname.addTextChangedListener(new LastNameTextWatcher(this));
		mobile.addTextChangedListener(new MobileTextWatcher(this));
		password.addTextChangedListener(new PasswordTextWatcher(this));
		confirmpass.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
		username.addTextChangedListener(new UsernameTextWatcher(this));
		security.addTextChangedListener(new SecurityTextWatcher(this));
		submitButton.setOnClickListener(new RegisterClickListener(this));
		
		//Generate captcha code
		BaseCaptcha newCaptcha = new Captcha(100, 300, 4,
				CharacterSet.NUMBERS_AND_LETTERS);

		// The captcha image is 300 wide and 100 high with 4 letters or digits. Only its text is kept,
		// and validateForm compares the security field against it.
		captcha = newCaptcha.text; // Save the text from the captcha
		captchimg.setImageBitmap(newCaptcha.getBitmap());
		captchaRefresh.setOnClickListener(new CaptchaRefreshListener(this));
	}
	
	//Validate the registration form
	final boolean validateForm() {
		// Checks the fields in a fixed order and stops at the first failure. That field gets focus
		// and the method returns false, so the user sees at most one problem per tap. Text checks
		// come first, then the terms box, then the password match, and the captcha last. For
		// example, with every field filled, the box ticked and passwords "abc1" and "abc2", only
		// the mismatch alert appears and the captcha is never compared.
		boolean required = true;
		boolean isvalid = false;
		
		if (!InputValidator.validateRequired(firstname)) {
			firstname.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!InputValidator.validateRequired(lastname)) {
			lastname.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!InputValidator.validateEmail(email, required)) {
			email.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!InputValidator.validateUsername(username, required)) {
			username.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!InputValidator.validatePhone(mobile, required)) {
			mobile.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!InputValidator.validateEmail(email, required)) {
			email.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!InputValidator.validateRequired(password)) {
			password.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!InputValidator.validateRequired(confirmpass)) {
			confirmpass.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!InputValidator.validateRequired(security)) {
			security.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!termsCheckBox.isChecked()) {
			AlertHelper alertHelper = new AlertHelper();
			alertHelper.showAlert(this, "Error",
					"Select terms & conditions.", false);
			termsCheckBox.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!(password.getText().toString()).equals(confirmpass
				.getText().toString())) {
			Log.d("test", "Passwords do not match");
			AlertHelper alertHelper = new AlertHelper();
			alertHelper
					.showAlert(
							this,
							"Error",
							"The password doesnot match. Please enter the same password.",
							false);
			confirmpass.requestFocus(EditText.FOCUS_BACKWARD);
		} else if (!captcha.equals(security.getText().toString())) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Error");

			alertDialog.setMessage("Invalid security code");
			alertDialog.setIcon(R.drawable.fail);
			// show does not block, so the method returns false at once while the dialog stays up
			// for InvalidCaptchaOkListener to handle.
			alertDialog.setButton("OK", new InvalidCaptchaOkListener(this));
			alertDialog.show();
			security.requestFocus(EditText.FOCUS_BACKWARD);
		} else {
			isvalid = true;
		}
		return isvalid;
	}
	
	//Submit registration form details
	final void submitRegistration() {
		// Sends seven fields: first and last name, username, mobile, password, email and store_id.
		// The confirm password and security code are not sent. Any exception is printed and
		// swallowed, and nothing else in this method reacts to it.
		try {
			
			TaskRequest mTaskRequest = new TaskRequest(this);
		
			mTaskRequest.params = new ArrayList<NameValuePair>();
			mTaskRequest.params.add(new BasicNameValuePair("firstname", firstname.getText().toString() ));
			mTaskRequest.params.add(new BasicNameValuePair("lastname", lastname.getText().toString() ));
			mTaskRequest.params.add(new BasicNameValuePair("username", username.getText().toString() ));
			mTaskRequest.params.add(new BasicNameValuePair("mobile", mobile.getText().toString() ));
			mTaskRequest.params.add(new BasicNameValuePair("password", password.getText().toString() ));
			mTaskRequest.params.add(new BasicNameValuePair("email", email.getText().toString() ));
			mTaskRequest.params.add(new BasicNameValuePair("store_id",""+ store_id));
			mTaskRequest.execute("/json/students/userRegistration/", "","post", "json","com.dalroria.careerorbits.Registration");
			// progressDialog is a static field of TaskRequest, read right after execute. If it is
			// still null, the NullPointerException lands in the catch below.
			TaskRequest.progressDialog.setCancelable(false);
			} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	// Handles a successful registration response
	public void onSuccess(String response, Context context) {
		
		// Expects a data object holding customer, order and purchased. The steps run in order
		// inside one try, so a missing key stops the rest. For example, with no order array the
		// customer is already saved, but purchased is not stored and no success message appears;
		// the error is only logged.
		JsonStore store_customer_data = new JsonStore();
		try {
			JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
			saveCustomer(jsonObject.getJSONObject("customer"));
			JsonStore.jsonArray = jsonObject.getJSONArray("order");
			store_customer_data.putString("purchased", jsonObject.getString("purchased"));
			showSuccessMessage(context);
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}
	/**
	 * Copies sixteen customer values into JsonStore one by one. rp_token is kept under the key
	 * token, which TermsCondition checks before showing its page. getString throws on a missing
	 * key, so values before it are written and values after it are not. For example, if dob is
	 * absent, dob through notify_body keep their old values.
	 */
	private void saveCustomer(JSONObject customer){
		JsonStore store_customer_data = new JsonStore();
		try {
			store_customer_data.putString( "customer_id",customer.getString( "customer_id" ));
			store_customer_data.putString( "firstname",customer.getString( "firstname" ));
			store_customer_data.putString( "lastname",customer.getString( "lastname" ));
			store_customer_data.putString( "email",customer.getString( "email" ));
			store_customer_data.putString( "token",customer.getString( "rp_token" ));
			store_customer_data.putString( "rp_token_created_at",customer.getString( "rp_token_created_at" ));
			store_customer_data.putString( "username",customer.getString( "username" ));
			store_customer_data.putString( "mobile",customer.getString( "mobile" ));
			store_customer_data.putString( "store_id",customer.getString( "store_id" ));
	        store_customer_data.putString( "dob",customer.getString( "dob" ));
	        store_customer_data.putString( "updatemessage",customer.getString( "updatemessage" ));
	        store_customer_data.putString( "updatestatus",customer.getString( "updatestatus" ));
	        store_customer_data.putString( "updatetype",customer.getString( "updatetype" ));  
	        store_customer_data.putString( "notification",customer.getString( "notification" ));
	        store_customer_data.putString( "notify_title",customer.getString( "notify_title" ));
	        store_customer_data.putString( "notify_body",customer.getString( "notify_body" ));
		}catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * Shows a cancelable message, and 1500 ms later RegistrationSuccessRunnable runs with this
	 * activity, that dialog and the given context. new Handler() binds to the calling thread's
	 * looper, so the caller needs one, as the main thread has; otherwise it throws and the error
	 * is only logged.
	 */
	private void showSuccessMessage(Context context) {
		try {
			final ProgressDialog applying = new ProgressDialog(context);
			applying.setMessage(Html.fromHtml( " <p> <big>Registration successful.</big> <br/>Fetching Data.") );
			applying.setIndeterminate( false );
			applying.setCancelable(true);
			applying.show();
			
			new Handler().postDelayed( new RegistrationSuccessRunnable(this, applying, context),1500);
			} catch (Exception e) {
				ErrorLogger.logError(e);
			}
	}
	//When failure...
	public void onFailure(String response, Context context) {
		// Shows the text of data.error in an error dialog. If the reply is not JSON or lacks that
		// key, nothing is shown and the exception is only logged.
		try {
			JSONObject errorObject = new JSONObject(response).getJSONObject("data");
			String error = errorObject.getString("error");
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setTitle("Error");
			alertDialog.setMessage(error);
			alertDialog.setIcon(R.drawable.fail);
			alertDialog.setButton("OK", new RegistrationErrorOkListener(this));
			alertDialog.show();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the action bar's home item is handled, and it acts like the back key; other items
		// go to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go home
			super.onBackPressed();	
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs tracker start and stop with onStart and onStop, so the analytics tracker sees when
		// this screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
