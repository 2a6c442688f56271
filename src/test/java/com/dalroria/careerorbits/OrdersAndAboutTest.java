/*
 * Opens each screen of the program list's menu after a fresh login and reads what it shows. rows()
 * flattens list rows to text; the tests also read the version label, the page the terms screen
 * loads and its load-error alert.
 */
package com.dalroria.careerorbits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens of the list's menu: my tests, recent orders, about, terms and conditions. */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndAboutTest
{
	/** Logs in as student1 and opens the menu item of the program list. */
	private static Activity menu(int item) throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		shadowOf(list).clickMenuItem(item);
		return AppDriver.next(list);
	}

	/** Each row's texts, joined by " | ". */
	private static List<String> rows(ListView list)
	{
		shadowOf(list).populateItems();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			StringBuilder text = new StringBuilder();
			// Only TextView children are joined; other views in a row are skipped, and the first
			// text gets no separator.
			for (int j = 0; j < row.getChildCount(); j++)
				if (row.getChildAt(j) instanceof TextView)
					text.append(text.length() > 0 ? " | " : "").append(((TextView) row.getChildAt(j)).getText());
			rows.add(text.toString());
		}
		return rows;
	}

	@Test
	public void myTestsListsBoughtProgramsWithValidity() throws Exception
	{
		Activity myTests = menu(R.id.MyTests);
		// Each row is expected as number, name and validity text, and an expired program shows
		// Expired instead of a date.
		assertEquals("[1 | Physics Foundation Course | Valid till 31-12-2030, 2 | Chemistry Practice Pack | Valid till 30-06-2030, "
				+ "3 | Mock Test Series | Valid till 31-12-2030, 4 | Mathematics Free Version | Valid till 31-12-2030, "
				+ "5 | English Basics | Expired]", rows((ListView) myTests.findViewById(R.id.my_test_programs)).toString());
	}

	@Test
	public void recentOrdersComeFromTheServer() throws Exception
	{
		Activity orders = menu(R.id.recent);
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		// The order list is filled after the server replies, so a set adapter is the signal that
		// the rows can be read.
		AppDriver.waitFor(() -> list.getAdapter() != null);
		assertEquals("[5001 | Complete | Rs. 1499.00 | 10-01-2024, 5002 | Complete | Rs. 999.00 | 22-03-2024, "
				+ "5003 | Pending | Rs. 499.00 | 05-05-2024]", rows(list).toString());
	}

	/** An order whose date is empty is listed without one. */
	@Test
	public void orderWithoutADateIsListed() throws Exception
	{
		// A username built from nanoTime gives every run a new student, so the orders added here
		// don't clash with other tests' data.
		String username = "orders" + System.nanoTime();
		// addStudent returns the new student's JSON object, so the password and orders are put
		// straight onto it.
		AppDriver.server().data().addStudent(Collections.singletonMap("username", username)).put("password", "pw").put("orders",
				new JSONArray("[{id:6001,status:'Pending',date:'',amount:'10.00'}]"));
		Activity list = AppDriver.login(username, "pw");
		shadowOf(list).clickMenuItem(R.id.recent);
		ListView orders = (ListView) AppDriver.next(list).findViewById(R.id.order_list);
		AppDriver.waitFor(() -> orders.getAdapter() != null);
		// Every TextView is joined even when blank, so the missing date leaves a trailing
		// separator with nothing after it.
		assertEquals("[6001 | Pending | Rs. 10.00 | ]", rows(orders).toString());
	}

	@Test
	public void aboutShowsTheVersion() throws Exception
	{
		Activity about = menu(R.id.aboutourapp);
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_info)).getText().toString());
	}

	@Test
	public void termsLoadTheTermsPageAndShowALoadError() throws Exception
	{
		Activity terms = menu(R.id.TermsandConditions);
		WebView web = (WebView) terms.findViewById(R.id.web);
		assertEquals("https://www.studyportal.example/programs/android-terms-conditions", shadowOf(web).getLastLoadedUrl());
		// onReceivedError is called directly on the screen's WebViewClient to simulate a failed
		// load, and the alert must show the description argument verbatim.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
		assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
