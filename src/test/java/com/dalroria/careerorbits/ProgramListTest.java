/*
 * Signs students in and checks what the program list shows and where each tap leads. Some tests
 * use student1's fixed list, where the row index picks the kind of program. Others add a student
 * with chosen package ids to the test server's PortalData. Taps are read back through
 * AppDriver.next or the next started intent, and network state is set through
 * ConnectivityManager's shadow or AppDriver.offline.
 */
package com.dalroria.careerorbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import studyportal.PortalData;

/** The program list after login and what tapping a program opens. */
@RunWith(RobolectricTestRunner.class)
public class ProgramListTest
{
	private static ListView programs(Activity list)
	{
		ListView view = (ListView) list.findViewById(R.id.my_test_programs);
		shadowOf(view).populateItems();
		return view;
	}

	/** A new student holding the given packages, signed in on the program list. */
	private static Activity listOfNewStudent(String... packageIds) throws Exception
	{
		// Each call makes a fresh student, so the package list holds exactly the ids passed in.
		String username = "prog" + System.nanoTime();
		JSONObject student = AppDriver.server().data().addStudent(Collections.singletonMap("username", username));
		student.put("password", "pw").put("packages", new JSONArray(packageIds));
		return AppDriver.login(username, "pw");
	}

	@Test
	public void listsDisplayedPackagesOfKnownTypesOnly() throws Exception
	{
		PortalData data = AppDriver.server().data();
		// Locking the shared data and checking for 199 first adds the extra package once, even
		// when several tests use the same server data.
		synchronized (data)
		{
			// Package 199 copies 101 but gets type 4 and its own name, so the test can show that a
			// type the list does not know is left out.
			if (data.packageById("199") == null)
				data.file("packages").getJSONArray("packages").put(new JSONObject(data.packageById("101").toString())
						.put("package_id", "199").put("type", 4).put("subtest_name", "Type Four"));
		}
		// Four package ids go in and only two rows are expected, one of them with its trial marker
		// visible.
		ListView list = programs(listOfNewStudent("101", "199", "106", "104"));
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			rows.add(((TextView) list.getChildAt(i).findViewById(R.id.name_prac)).getText() + " / "
					+ ((TextView) list.getChildAt(i).findViewById(R.id.subj)).getText() + " / trial "
					+ (list.getChildAt(i).findViewById(R.id.trail_img).getVisibility() == View.VISIBLE));
		assertEquals("[Physics Foundation / Physics / trial false, Biology Free Trial / Biology / trial true]", rows.toString());

		// student2 holds no listed program, so the list shows its message view instead of rows.
		Activity none = AppDriver.login("student2", "secret2");
		TextView message = (TextView) none.findViewById(R.id.message);
		assertEquals("No program found.", message.getText().toString());
		assertTrue(message.isShown());
	}

	@Test
	public void normalPackagesOpenDashboardAndMockOnlyOpensMockList() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		// Rows 0, 1 and 2 of student1's list are expected to be a program with study notes, one
		// without, and a mock-only program that opens MockListAcitvity instead of the dashboard.
		shadowOf(programs(list)).performItemClick(0);
		Activity notes = AppDriver.next(list);
		assertEquals(Dashboard.class, notes.getClass());
		assertTrue(notes.findViewById(R.id.MyStudynotesbtn_dashboard).isEnabled());

		shadowOf(programs(list)).performItemClick(1);
		Activity plain = AppDriver.next(list);
		assertEquals(Dashboard.class, plain.getClass());
		assertFalse(plain.findViewById(R.id.MyStudynotesbtn_dashboard).isEnabled());

		shadowOf(programs(list)).performItemClick(2);
		assertEquals(MockListAcitvity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void freeTrialLaterRecordsTrialAndBuyNowOpensSite() throws Exception
	{
		Activity list = listOfNewStudent("104");
		// The customer id is read from JsonStore after login so the trial can be looked up in the
		// server's data.
		String customer = new com.dalroria.util.JsonStore().getString("customer_id");
		shadowOf(programs(list)).performItemClick(0);
		AlertDialog trial = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(trial).getMessage().toString().startsWith("This is a free trial."));
		// Buy Now opens the site through ACTION_VIEW and must not start the trial, so trialStart
		// is still null for this customer.
		AppDriver.press(trial, AlertDialog.BUTTON_POSITIVE);
		Intent site = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.learning-portal.example", site.getDataString());
		assertNull(AppDriver.server().data().trialStart(customer, "104"));

		shadowOf(programs(list)).performItemClick(0);
		// Tapping again shows the alert anew. Its negative button opens the dashboard and records
		// the trial start on the server asynchronously, which is why the test waits before
		// comparing with PortalData.today.
		AppDriver.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Dashboard.class, AppDriver.next(list).getClass());
		AppDriver.waitFor(() -> AppDriver.server().data().trialStart(customer, "104") != null);
		assertEquals(PortalData.today(), AppDriver.server().data().trialStart(customer, "104"));
	}

	@Test
	public void freeVersionLaterOpensDashboard() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		// Row 4 is the free-version program, and its negative button also leads to the dashboard.
		shadowOf(programs(list)).performItemClick(4);
		AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(version).getMessage().toString().startsWith("This is a free version."));
		AppDriver.press(version, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Dashboard.class, AppDriver.next(list).getClass());
	}

	/** A device with Wi-Fi and no mobile radio is online. */
	@Test
	public void wifiOnlyDeviceOpensTheProgram() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		ConnectivityManager manager = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null mobile NetworkInfo next to a connected Wi-Fi one checks that the connection test
		// doesn't require a mobile network.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(programs(list)).performItemClick(0);
		assertEquals(Dashboard.class, AppDriver.next(list).getClass());
	}

	@Test
	public void offlineTapShowsConnectionAlert() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		// Going offline only after login lets the login itself still reach the server.
		AppDriver.offline();
		shadowOf(programs(list)).performItemClick(0);
		assertEquals("Check Network Connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(list).getNextStartedActivity());
	}
}
