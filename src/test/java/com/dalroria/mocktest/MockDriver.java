/*
 * Collects the steps the mock test tests repeat: a fresh student, the route from the program list
 * to a mock list, the instruction screen, the test itself, and readers for dialogs, WebView HTML
 * and drawables. Each step returns the screen it reached, so callers chain `signIn`, `open`,
 * `instructions`, `prepare` and `startTest` in that order. Asynchronous loads are awaited through
 * `AppDriver.waitFor` on a visible condition before the screen is returned. `seedMock` and
 * `logicalReasoningId` change the server's seed data in place, which the test classes reset in
 * their @After methods.
 */
package com.dalroria.mocktest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalroria.util.JsonStore;
import com.dalroria.widget.PracticeEntry;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps the mock test tests share: a student of their own, the way to a test, dialog buttons, what the screens show. */
final class MockDriver
{
	/**
	 * The counter is static and only grows, so names stay distinct within one run even when the
	 * clock reading repeats.
	 */
	private static int students;

	private MockDriver()
	{
	}

	/** Signs in a new student holding packages 101 and 103, so no earlier test's answers or submissions count. */
	static Activity signIn() throws Exception
	{
		// For example, the third call gives "mocker3_" followed by the current nanoTime. Adding
		// the time keeps names apart from students created in earlier runs against the same data.
		String username = "mocker" + (++students) + "_" + System.nanoTime();
		JSONObject student = AppDriver.server().data().addStudent(Collections.singletonMap("username", username));
		// The student record is filled in after it is added, and the login at the end uses the
		// password set here.
		student.put("password", "secret").put("firstname", "Mia").put("lastname", "Mock").put("email", username + "@example.org");
		student.put("packages", new JSONArray().put("101").put("103"));
		return AppDriver.login(username, "secret");
	}

	/** Opens the program's mock list from the program list: 103 directly, 101 by its Dashboard's mock tile. */
	static Activity open(Activity programs, String packageId) throws Exception
	{
		ListView list = (ListView) programs.findViewById(R.id.my_test_programs);
		// Every row whose package id matches is clicked; there is no break, so a duplicate id
		// would start two screens.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((PracticeEntry) list.getAdapter().getItem(i)).getPackageId().equals(packageId))
				list.performItemClick(null, i, i);
		Activity next = AppDriver.next(programs);
		// Only a screen that has the mock tile (as program 101's does) needs the extra click;
		// program 103 lands directly on the mock list.
		if (next.findViewById(R.id.Mocktestbtn_dashbaord) != null)
		{
			next.findViewById(R.id.Mocktestbtn_dashbaord).performClick();
			next = AppDriver.next(next);
		}
		final ListView mocks = (ListView) next.findViewById(R.id.fullle);
		// The mock list's adapter is attached some time after the screen opens, so rows cannot be
		// read until it is set.
		AppDriver.waitFor(() -> mocks.getAdapter() != null);
		return next;
	}

	static Activity mockList(String packageId) throws Exception
	{
		return open(signIn(), packageId);
	}

	/**
	 * Submits answers to the server as the signed-in student would from another device, e.g.
	 * submitElsewhere(31, "103", "3101=2", "3102=1") (ques_id=answer).
	 */
	static void submitElsewhere(int mockId, String packageId, String... answers) throws Exception
	{
		JSONObject response = new JSONObject();
		// Each "ques_id=answer" string is split on '='. For example, "3101=2" becomes the key
		// "index_3101=2" with mock_id "31", ques_id "3101" and user_option "2". A string without
		// '=' throws an index exception.
		for (String answer : answers)
			response.put("index_" + answer, new JSONObject().put("mock_id", "" + mockId)
					.put("ques_id", answer.split("=")[0]).put("user_option", answer.split("=")[1]));
		// The token comes from the one JsonStore holds after `signIn`, so the submission counts
		// for the signed-in student.
		HttpURLConnection connection = (HttpURLConnection) new URL(AppDriver.server().url()
				+ "/unit/json/mocktests/submitMockTest?token=" + JsonStore.strings.get("token")).openConnection();
		// Enabling output makes HttpURLConnection send a POST with the form body below.
		connection.setDoOutput(true);
		// The answers travel as one URL-encoded JSON object in `userResponse`, next to the
		// student, mock and package ids.
		String body = "student_id=" + JsonStore.strings.get("customer_id") + "&mock_id=" + mockId + "&package_id=" + packageId
				+ "&userResponse=" + URLEncoder.encode(response.toString(), "UTF-8");
		connection.getOutputStream().write(body.getBytes("UTF-8"));
		// The `\A` delimiter makes `next()` return the whole response body in a single token.
		Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		if (!answer.next().contains("Submitted Successfully"))
			throw new AssertionError("not submitted");
		answer.close();
	}

	/** The stand-in's seed data of the mock test at index (0 is mock 31), for a test to change and set back. */
	static JSONObject seedMock(int index) throws Exception
	{
		// The returned object is the live seed entry, not a copy, so changes stay in effect for
		// later tests until they are put back.
		return AppDriver.server().data().file("mocktests").getJSONArray("mocks").getJSONObject(index);
	}

	/** Sets the core_id of mock 31's Logical Reasoning in the seed data: 402, or e.g. 3 like a question number. */
	static void logicalReasoningId(int coreId) throws Exception
	{
		// Subject index 1 of mock 31 is Logical Reasoning; 402 is the value the @After method
		// restores.
		seedMock(0).getJSONArray("subjects").getJSONObject(1).put("core_id", coreId);
	}

	/** The list's row at position, laid out as on screen. */
	static View row(Activity mockList, int position)
	{
		ListView list = (ListView) mockList.findViewById(R.id.fullle);
		// A ListView creates no child views until it is measured and laid out; the fixed 1000x2000
		// size gives room for the rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1000, 2000);
		// `getChildAt` counts visible children, which matches the adapter position only while the
		// list is scrolled to the top, as it is here.
		return list.getChildAt(position);
	}

	/** Taps the row's action and returns the instruction screen once its text has loaded. */
	static Activity instructions(Activity mockList, int position) throws Exception
	{
		row(mockList, position).findViewById(R.id.action_prac).performClick();
		final Activity instruction = AppDriver.next(mockList);
		// The proceed button has no listener until the instruction text has loaded, so its
		// listener marks the screen as ready.
		AppDriver.waitFor(() -> instruction.findViewById(R.id.proceed).hasOnClickListeners());
		return instruction;
	}

	/** Ticks the terms, proceeds, says Yes and returns the preparation screen once it opened the test. */
	static Activity prepare(Activity mockList, int position) throws Exception
	{
		Activity instruction = instructions(mockList, position);
		((CheckBox) instruction.findViewById(R.id.chk_btn)).setChecked(true);
		// The terms are ticked first, so proceeding asks to start the test instead of asking for
		// the terms.
		instruction.findViewById(R.id.proceed).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		final Activity prepare = AppDriver.next(instruction);
		// Peeking leaves the started intent in place, so `startTest` can still take it with
		// `getNextStartedActivity`.
		AppDriver.waitFor(() -> shadowOf(prepare).peekNextStartedActivity() != null);
		return prepare;
	}

	/** The test screen that the preparation opens. */
	static ActivityController<MockQuestions> startTest(Activity mockList, int position) throws Exception
	{
		Intent started = shadowOf(prepare(mockList, position)).getNextStartedActivity();
		// The test screen is built from the exact intent that the preparation screen sent, which
		// carries the mock and template ids.
		return Robolectric.buildActivity(MockQuestions.class, started).setup();
	}

	/** Presses a button of the latest alert dialog. */
	static void press(int which)
	{
		AppDriver.press(ShadowAlertDialog.getLatestAlertDialog(), which);
	}

	static String alert()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// This returns null when the latest alert has been dismissed, so a dialog closed by a
		// button press is not read as the current message.
		return dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	/** The HTML last loaded into the WebView. */
	static String html(Activity activity, int id)
	{
		String html = AppDriver.html(activity.findViewById(id));
		// An empty string instead of null lets callers use `contains` without a null check.
		return html == null ? "" : html;
	}

	/** The name of the drawable a view's background was made from, e.g. "mock_green". */
	static String background(View view)
	{
		return view.getResources().getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId());
	}

	/** The question's number button in the test's question list. */
	static View dialogButton(int question)
	{
		// Within the question list dialog, each number button's view id is its question number, so
		// question 7 is found with `findViewById(7)`.
		return MockQuestions.dialogQlist.findViewById(question);
	}

	/** Whether a dialog on screen (a tutorial guide) shows the text. */
	static boolean guideShown(String text)
	{
		// Shown dialogs include ones already dismissed, so each dialog must also be showing for
		// its text to count.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text))
				return true;
		return false;
	}

	private static String texts(View view)
	{
		// Collects text depth-first, one line per TextView, so a `contains` check can match text
		// anywhere in the dialog.
		StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}
}
