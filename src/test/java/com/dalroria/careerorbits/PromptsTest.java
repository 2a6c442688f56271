/*
 * Checks the alerts the program list raises as it opens: the update prompt driven by a student's
 * updatetype, a server notification recorded in notifyPref, and the rate prompt timed from
 * apprater1. Each test finds its alert among all shown dialogs by message prefix and presses a
 * button through AppDriver.press. It then checks the stored preferences or rebuilds
 * TestListDashboard to see whether the prompt returns.
 */
package com.dalroria.careerorbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The prompts the program list shows on opening: update, server notification, rate this app. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest
{
	/** The showing alert whose message starts with text, or null. */
	private static AlertDialog showing(String text)
	{
		// Searches every dialog shown so far, not just the latest, because several alerts can be
		// stacked when the list opens; String.valueOf keeps a null message from throwing.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith(text))
				return (AlertDialog) d;
		return null;
	}

	private static Activity loginWithUpdate(String type) throws Exception
	{
		// updatetype is set on student3's record before login, so the list opened after login
		// finds it.
		AppDriver.server().data().studentByUsername("student3").put("updatetype", type);
		return AppDriver.login("student3", "secret3");
	}

	@Test
	public void minorUpdateOffersUpdateAndCancel() throws Exception
	{
		loginWithUpdate("minor");
		AlertDialog update = showing("Version 2.0 is available");
		assertEquals(View.VISIBLE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		AppDriver.press(update, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(update.isShowing());
	}

	@Test
	public void majorUpdateOnlyOpensTheStore() throws Exception
	{
		Activity list = loginWithUpdate("major");
		AlertDialog update = showing("Version 2.0 is available");
		// A major update can't be cancelled and hides its negative button, so the store is the
		// only way on, and the list finishes as it opens the store.
		assertFalse(shadowOf(update).isCancelable());
		assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		AppDriver.press(update, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://www.vendor.example/playstore-redirect.php", store.getDataString());
		assertTrue(list.isFinishing());
	}

	@Test
	public void notificationShowsOnceAndYesOpensTestListGuide() throws Exception
	{
		Activity list = AppDriver.login("student3", "secret3");
		AlertDialog note = showing("Chemistry chapters 4 to 6");
		assertEquals("New chapters", shadowOf(note).getTitle().toString());
		AppDriver.press(note, AlertDialog.BUTTON_POSITIVE);
		// Pressing Yes stores 3 under notification in notifyPref. A later rebuild of the list no
		// longer shows this note, which ties the stored value to showing it once.
		assertEquals(3, list.getSharedPreferences("notifyPref", 0).getInt("notification", 0));
		AppDriver.press(showing("Do you want to see the tutorial."), AlertDialog.BUTTON_POSITIVE);

		Dialog guide = ShadowDialog.getLatestDialog();
		assertTrue(guide.isShowing());
		guide.findViewById(R.id.test).performClick();
		assertFalse(guide.isShowing());

		// Building the activity directly reopens the list without logging in again.
		Robolectric.buildActivity(TestListDashboard.class).setup();
		assertNull(showing("Chemistry chapters 4 to 6"));
	}

	@Test
	public void rateDialogComesTwoDaysAfterFirstLaunchUntilRated() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		SharedPreferences rater = list.getSharedPreferences("apprater1", 0);
		long first = rater.getLong("date_firstlaunch", 0);
		assertNotEquals(0, first);
		// Moving the first launch back 24 hours stays under the two-day threshold, so no rate
		// prompt appears.
		rater.edit().putLong("date_firstlaunch", first - 24 * 3600 * 1000L).commit();
		Robolectric.buildActivity(TestListDashboard.class).setup();
		assertNull(showing("Do you like this app?"));

		// Moving it back 49 hours crosses the threshold, and after the prompt shows,
		// date_firstlaunch reads 0, so the stored time is reset when the prompt is shown.
		rater.edit().putLong("date_firstlaunch", first - 49 * 3600 * 1000L).commit();
		Activity later = Robolectric.buildActivity(TestListDashboard.class).setup().get();
		assertEquals(0, rater.getLong("date_firstlaunch", -1));
		AppDriver.press(showing("Do you like this app?"), AlertDialog.BUTTON_POSITIVE);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertEquals("How would you like to rate this app?", ((TextView) rate.findViewById(R.id.heading)).getText().toString());
		rate.findViewById(R.id.Rate).performClick();
		assertEquals("market://details?id=com.dalroria.careerorbits", shadowOf(later).getNextStartedActivity().getDataString());
		assertFalse(rate.isShowing());
		// Rating sets dontshowagain, so another 49-hour-old launch time brings no prompt.
		assertTrue(rater.getBoolean("dontshowagain", false));

		rater.edit().putLong("date_firstlaunch", first - 49 * 3600 * 1000L).commit();
		Robolectric.buildActivity(TestListDashboard.class).setup();
		assertNull(showing("Do you like this app?"));
	}
}
