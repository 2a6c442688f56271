/*
 * Drives the login screen through AppDriver.start: sign-in to the program list, the Remember Me
 * round trip through loginPrefs, validation that sends nothing, server errors in error views, both
 * forgot-password dialogs, and Facebook sign-in. Tests that expect no request watch the static
 * TaskRequest.progressDialog and the next started activity. Tests that expect a server reply poll
 * with AppDriver.waitFor.
 */
package com.dalroria.careerorbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalroria.util.TaskRequest;
import com.facebook.android.Facebook;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
	private static EditText field(Activity a, int id)
	{
		return (EditText) a.findViewById(id);
	}

	@Test
	public void loginOpensProgramListAndRememberMeFillsTheNextStart() throws Exception
	{
		Activity login = AppDriver.start();
		field(login, R.id.usernamelogin).setText("student1");
		field(login, R.id.passwordlogin).setText("secret1");
		((CheckBox) login.findViewById(R.id.saveLoginCheckBox)).setChecked(true);
		login.findViewById(R.id.loginbtn).performClick();
		Activity list = AppDriver.next(login);
		assertEquals(TestListDashboard.class, list.getClass());
		assertTrue(AppDriver.describe(list).contains("Welcome, Alex Morgan"));

		// Starting again reads the saved values back into the fields, which proves Remember Me
		// stored both the username and the password.
		Activity again = AppDriver.start();
		assertEquals("student1", field(again, R.id.usernamelogin).getText().toString());
		assertEquals("secret1", field(again, R.id.passwordlogin).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.saveLoginCheckBox)).isChecked());
	}

	@Test
	public void loginWithoutRememberMeForgetsSavedCredentials() throws Exception
	{
		// Credentials are saved straight into loginPrefs before start, so the test shows that
		// logging in with the box unticked wipes an earlier save, not just skips a new one.
		RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean("saveLogin", true).putString("username", "student2").putString("password", "secret2").commit();
		Activity login = AppDriver.start();
		((CheckBox) login.findViewById(R.id.saveLoginCheckBox)).setChecked(false);
		login.findViewById(R.id.loginbtn).performClick();
		AppDriver.next(login);

		Activity again = AppDriver.start();
		// An empty username on the next start shows that the saved value was removed, not merely
		// left unused.
		assertEquals("", field(again, R.id.usernamelogin).getText().toString());
		assertFalse(((CheckBox) again.findViewById(R.id.saveLoginCheckBox)).isChecked());
	}

	@Test
	public void emptyFieldShowsRequiredAndSendsNothing() throws Exception
	{
		Activity login = AppDriver.start();
		// Clearing the static progressDialog first lets the later null check prove that no request
		// was started. A dialog left over from an earlier test would otherwise be seen.
		TaskRequest.progressDialog = null;
		field(login, R.id.usernamelogin).setText("student1");
		login.findViewById(R.id.loginbtn).performClick();
		assertEquals("Required", field(login, R.id.passwordlogin).getError().toString());
		assertNull(TaskRequest.progressDialog);
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsServerErrorInError1() throws Exception
	{
		Activity login = AppDriver.start();
		field(login, R.id.usernamelogin).setText("student1");
		field(login, R.id.passwordlogin).setText("wrong");
		login.findViewById(R.id.loginbtn).performClick();
		TextView error = (TextView) login.findViewById(R.id.error1);
		// The server's reply arrives asynchronously, so the test waits for the error view to be
		// shown instead of checking at once.
		AppDriver.waitFor(error::isShown);
		assertEquals("Invalid username or password.", error.getText().toString());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void forgotPasswordShowsServerErrorOrMessage() throws Exception
	{
		Activity login = AppDriver.start();
		// The forgot-password dialog is kept in a static field of Login, and that field is how the
		// test reaches its views.
		login.findViewById(R.id.forgot_btn).performClick();
		((EditText) Login.forgotPasswordDialog.findViewById(R.id.user_data1)).setText("nobody@example.com");
		Login.forgotPasswordDialog.findViewById(R.id.submit_btn1).performClick();
		TextView error = (TextView) Login.forgotPasswordDialog.findViewById(R.id.error_msg);
		AppDriver.waitFor(error::isShown);
		assertEquals("No account is registered with nobody@example.com.", error.getText().toString());

		((EditText) Login.forgotPasswordDialog.findViewById(R.id.user_data1)).setText("student2@example.com");
		Login.forgotPasswordDialog.findViewById(R.id.submit_btn1).performClick();
		// A registered email closes the first dialog and opens a second one, also static, whose
		// forgot_content1 holds the reset message.
		AppDriver.waitFor(() -> Login.forgotPasswordSentDialog != null && Login.forgotPasswordSentDialog.isShowing());
		assertFalse(Login.forgotPasswordDialog.isShowing());
		assertEquals("Instructions to reset the password of student2 have been sent to student2@example.com.",
				((TextView) Login.forgotPasswordSentDialog.findViewById(R.id.forgot_content1)).getText().toString());
	}

	@Test
	public void forgotPasswordWithInvalidEmailShowsErrorAndSendsNothing() throws Exception
	{
		AppDriver.start().findViewById(R.id.forgot_btn).performClick();
		// Clearing progressDialog after the dialog opens means the null check covers just the
		// submit click.
		TaskRequest.progressDialog = null;
		EditText email = (EditText) Login.forgotPasswordDialog.findViewById(R.id.user_data1);
		// Without an at sign the address fails the device check: the field shows an error, the
		// dialog stays open and no request is made.
		email.setText("student2.example.com");
		Login.forgotPasswordDialog.findViewById(R.id.submit_btn1).performClick();
		assertEquals("Invalid Email", email.getError().toString());
		assertTrue(Login.forgotPasswordDialog.isShowing());
		assertNull(TaskRequest.progressDialog);
	}

	@Test
	public void facebookLoginSignsInThroughFblogin() throws Exception
	{
		// Sets the profile JSON, held statically in Facebook, that the Facebook sign-in is
		// expected to use. The welcome text then joins first and last name.
		Facebook.accountProfile = "{\"first_name\":\"Robin\",\"last_name\":\"Fields\",\"username\":\"robin.fields\","
				+ "\"gender\":\"female\",\"email\":\"robin.fields@example.com\"}";
		Activity login = AppDriver.start();
		login.findViewById(R.id.fbbtn1).performClick();
		Activity list = AppDriver.next(login);
		assertEquals(TestListDashboard.class, list.getClass());
		assertTrue(AppDriver.describe(list).contains("Welcome, Robin Fields"));
	}

	@Test
	public void facebookProfileWithoutUsernameStillSignsIn() throws Exception
	{
		// This profile has no username key, and sign-in must still succeed and greet by first and
		// last name.
		Facebook.accountProfile = "{\"first_name\":\"Sam\",\"last_name\":\"Reed\",\"gender\":\"male\",\"email\":\"sam.reed@example.com\"}";
		Activity login = AppDriver.start();
		login.findViewById(R.id.fbbtn1).performClick();
		assertTrue(AppDriver.describe(AppDriver.next(login)).contains("Welcome, Sam Reed"));
	}
}
