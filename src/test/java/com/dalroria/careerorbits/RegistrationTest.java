/*
 * Exercises the registration screen opened from the login screen. fill() types a form that passes
 * every device check and reads the current captcha from the static Registration.captcha. The tests
 * then break one part at a time to see the order of the checks, the alerts raised, and the reset
 * after a failure, which brings a new captcha and empties the password and security fields. A
 * successful run is followed through its timed alerts to the program list.
 */
package com.dalroria.careerorbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest
{
	/**
	 * Registration is reached through the login screen's registration button, the same way a user
	 * would open it.
	 */
	private static Activity open() throws Exception
	{
		Activity login = AppDriver.start();
		login.findViewById(R.id.registration_btn).performClick();
		return AppDriver.next(login);
	}

	private static void type(Activity a, int id, String text)
	{
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String error(Activity a, int id)
	{
		// Returns null when the field has no error, so tests can assert that later fields were
		// left untouched.
		CharSequence error = ((EditText) a.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	/** A form that passes every check on the device. */
	private static void fill(Activity reg, String username, String email)
	{
		type(reg, R.id.Fname, "Jordan");
		type(reg, R.id.Lname, "Lee");
		type(reg, R.id.email, email);
		type(reg, R.id.username, username);
		type(reg, R.id.mobile, "9811122233");
		type(reg, R.id.password, "pass123");
		type(reg, R.id.confirmpassword, "pass123");
		// The security field gets the captcha shown at fill time, read from the static field.
		type(reg, R.id.security, Registration.captcha);
		((CheckBox) reg.findViewById(R.id.che)).setChecked(true);
	}

	private static String message(AlertDialog dialog)
	{
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void registrationSucceedsAndOpensProgramList() throws Exception
	{
		Activity reg = open();
		fill(reg, "jordanlee", "jordan.lee@example.com");
		reg.findViewById(R.id.Registionbtn).performClick();
		// The success alert appears after the server replies. Advancing the looper 1.5 s then
		// reaches the logged-in alert, and 2.5 s more reaches the program list, so these two steps
		// follow delayed work in the screen.
		AppDriver.waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Registration successful."));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You are successfully logged in."));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Activity list = AppDriver.next(reg);
		assertEquals(TestListDashboard.class, list.getClass());
		assertTrue(AppDriver.describe(list).contains("Welcome, Jordan Lee"));
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Welcome", shadowOf(notice).getTitle().toString());
		AppDriver.press(notice, AlertDialog.BUTTON_POSITIVE);
		// Pressing OK on the Welcome notice stores 1 under notification, so the new account's
		// notice counts as seen.
		assertEquals(1, list.getSharedPreferences("notifyPref", 0).getInt("notification", 0));
	}

	@Test
	public void takenUsernameShowsServerErrorThenNewCaptchaAndClearedPasswords() throws Exception
	{
		Activity reg = open();
		fill(reg, "student1", "someone.new@example.com");
		// The captcha is copied before submitting so the refresh that follows the server error can
		// be detected.
		String shown = Registration.captcha;
		reg.findViewById(R.id.Registionbtn).performClick();
		AlertDialog alert = AppDriver.alert();
		assertEquals("The username student1 is already taken.", message(alert));
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the reset queued by the alert button: a new captcha and empty password,
		// confirmation and security fields.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(shown, Registration.captcha);
		assertEquals("", ((EditText) reg.findViewById(R.id.password)).getText().toString());
		assertEquals("", ((EditText) reg.findViewById(R.id.confirmpassword)).getText().toString());
		assertEquals("", ((EditText) reg.findViewById(R.id.security)).getText().toString());
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void fieldsAreValidatedInTheCodesOrder() throws Exception
	{
		Activity reg = open();
		type(reg, R.id.email, "jordan.example.com");
		type(reg, R.id.username, "jlee");
		type(reg, R.id.mobile, "98111");
		// The fields are listed in the order the form checks them. Each click must flag exactly
		// the first invalid field and leave every later field without an error.
		int[] order = { R.id.Fname, R.id.Lname, R.id.email, R.id.username, R.id.mobile, R.id.password,
				R.id.confirmpassword, R.id.security };
		String[] errors = { "Required", "Required", "Invalid Email",
				"Username must be at least 6 characters. Please don't put any space, !@#$ or other special characters.",
				"Invalid number.", "Required", "Required", "Required" };
		// Each replacement value makes its field valid before the next click, so the error moves
		// on one field. For example, jordanlee2 meets the six-character username rule that jlee
		// fails.
		String[] fixes = { "Jordan", "Lee", "jordan@example.com", "jordanlee2", "9811122233", "pass123", "pass123", "x" };
		for (int i = 0; i < order.length; i++)
		{
			reg.findViewById(R.id.Registionbtn).performClick();
			assertEquals(errors[i], error(reg, order[i]));
			for (int later = i + 1; later < order.length; later++)
				assertNull(error(reg, order[later]));
			type(reg, order[i], fixes[i]);
		}
	}

	@Test
	public void termsThenPasswordMatchThenCaseSensitiveCaptchaAreCheckedLast() throws Exception
	{
		Activity reg = open();
		fill(reg, "jordanlee3", "jordan3@example.com");
		((CheckBox) reg.findViewById(R.id.che)).setChecked(false);
		type(reg, R.id.confirmpassword, "pass124");
		// With the terms box unticked and mismatched passwords, only the terms alert shows, which
		// proves the terms check comes first.
		reg.findViewById(R.id.Registionbtn).performClick();
		assertEquals("Select terms & conditions.", message(ShadowAlertDialog.getLatestAlertDialog()));

		((CheckBox) reg.findViewById(R.id.che)).setChecked(true);
		reg.findViewById(R.id.Registionbtn).performClick();
		assertEquals("The password doesnot match. Please enter the same password.",
				message(ShadowAlertDialog.getLatestAlertDialog()));

		type(reg, R.id.confirmpassword, "pass123");
		// Refreshing until the captcha has an upper-case letter makes the lower-cased copy differ
		// from it, so its rejection proves the comparison is case-sensitive.
		while (Registration.captcha.equals(Registration.captcha.toLowerCase()))
			reg.findViewById(R.id.ref).performClick();
		type(reg, R.id.security, Registration.captcha.toLowerCase());
		String shown = Registration.captcha;
		reg.findViewById(R.id.Registionbtn).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Invalid security code", message(alert));
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(shown, Registration.captcha);
		assertEquals("", ((EditText) reg.findViewById(R.id.password)).getText().toString());
		assertEquals("", ((EditText) reg.findViewById(R.id.security)).getText().toString());
	}

	@Test
	public void refShowsANewCaptcha() throws Exception
	{
		Activity reg = open();
		ImageView image = (ImageView) reg.findViewById(R.id.capimg);
		// The bitmap is compared by identity, so the refresh must set a new bitmap object rather
		// than reuse the old one.
		Object before = ((BitmapDrawable) image.getDrawable()).getBitmap();
		String text = Registration.captcha;
		reg.findViewById(R.id.ref).performClick();
		assertNotSame(before, ((BitmapDrawable) image.getDrawable()).getBitmap());
		assertNotEquals(text, Registration.captcha);
		assertEquals(4, Registration.captcha.length());
	}

	@Test
	public void termsLinkOpensDialogLoadingTheTermsPage() throws Exception
	{
		Activity reg = open();
		reg.findViewById(R.id.che11).performClick();
		// The terms dialog is kept in a static field of Registration, and that field is how the
		// test reaches its WebView.
		Dialog dialog = Registration.termsDialog;
		assertTrue(dialog.isShowing());
		assertEquals("https://www.vendor.example/programs/android-terms-conditions",
				shadowOf((WebView) dialog.findViewById(R.id.web)).getLastLoadedUrl());
		dialog.findViewById(R.id.cancel_dialog1).performClick();
		assertFalse(dialog.isShowing());
	}
}
