/*
 * Checks the mock list screen: rows with number, name and action, the full-length and subject-wise
 * tabs and their colours, a recycled row, and the instruction screen that the Start action opens.
 * Rows are read through `MockDriver.row`, which lays the list out first. One test closes seed mock
 * 4, and the @After method reopens it because the seed data is shared across tests.
 */
package com.dalroria.mocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalroria.careerorbits.MockListAcitvity;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MockListTest
{
	/**
	 * The open tab has a white background with text in the HEADER colour; the other tab is the
	 * reverse.
	 */
	private static final int HEADER = 0xff1565c0, WHITE = 0xffffffff;

	@After
	public void seedData() throws Exception
	{
		// This runs after every test so a failure in the reuse test cannot leave mock 4 closed for
		// the next one.
		MockDriver.seedMock(4).put("enabled", 1);
	}

	@Test
	public void listsFullLengthAndSubjectWiseTests() throws Exception
	{
		Activity list = MockDriver.mockList("103");
		// The list's own tutorial guide opens with the screen; this works only while the tutorial
		// is enabled.
		assertTrue(MockDriver.guideShown("Pick a mock test from the list."));
		assertRow(list, 0, "1", "Full Length Mock Test 1", "Start", true);
		assertRow(list, 1, "2", "Full Length Mock Test 2", "Start", false);
		assertTabs(list, R.id.slider, R.id.sw);

		// A closed row's action has no listener, so tapping it starts nothing.
		MockDriver.row(list, 1).findViewById(R.id.action_prac).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());

		// Switching to subject-wise replaces the rows and swaps the tab colours; switching back
		// restores the first full-length row.
		list.findViewById(R.id.sw).performClick();
		assertRow(list, 0, "1", "Quantitative Aptitude Sectional Test", "Start", true);
		assertTabs(list, R.id.sw, R.id.slider);
		list.findViewById(R.id.slider).performClick();
		assertRow(list, 0, "1", "Full Length Mock Test 1", "Start", true);
		assertTabs(list, R.id.slider, R.id.sw);
	}

	@Test
	public void programWithoutFullLengthTestsOpensOnSubjectWise() throws Exception
	{
		// Program 101 has only subject-wise tests, so it opens on that tab and its full-length tab
		// answers with a toast.
		Activity list = MockDriver.mockList("101");
		assertRow(list, 0, "1", "Mechanics Chapter Test", "Start", true);
		assertRow(list, 1, "2", "Optics Chapter Test", "Start", true);
		assertTabs(list, R.id.sw, R.id.slider);
		list.findViewById(R.id.slider).performClick();
		assertEquals("There are no Full Length Mock Tests.", ShadowToast.getTextOfLatestToast());
	}

	/** Scrolling reuses a closed test's row for an open test, whose action must work again. */
	@Test
	public void reusedRowOfAClosedTestOpensAnOpenOne() throws Exception
	{
		Activity programs = MockDriver.signIn();
		// Both programs are opened by the same student from one program list, so the second `open`
		// starts from the same screen as the first.
		assertReused(MockDriver.open(programs, "103"));
		// Both of program 101's rows are open in another test, so closing mock 4 is what gives
		// this list a closed row 1 for the check.
		MockDriver.seedMock(4).put("enabled", 0);
		assertReused(MockDriver.open(programs, "101"));
	}

	@Test
	public void instructionsNeedTheTermsTicked() throws Exception
	{
		Activity list = MockDriver.mockList("103");
		Activity instruction = MockDriver.instructions(list, 0);
		String html = MockDriver.html(instruction, R.id.mock_instruction);
		// The instruction HTML must list the totals and, for each subject, its sections with their
		// question counts.
		assertTrue(html, html.contains("7 questions, 30 marks, 30 minutes."));
		assertTrue(html, html.contains("Logical Reasoning: Comprehension (1), Number Series (1), Matrix Match (1)"));

		// Proceeding before the terms are ticked gives the terms alert instead of the start
		// question.
		instruction.findViewById(R.id.proceed).performClick();
		assertEquals("Select terms & conditions.", MockDriver.alert());
		((CheckBox) instruction.findViewById(R.id.chk_btn)).setChecked(true);
		instruction.findViewById(R.id.proceed).performClick();
		assertEquals("Do you want to start the test now?", MockDriver.alert());
		MockDriver.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(PrepareMocktest.class.getName(), shadowOf(instruction).getNextStartedActivity().getComponent().getClassName());

		// Cancel goes back to the mock list screen.
		instruction.findViewById(R.id.cancel_btn).performClick();
		assertEquals(MockListAcitvity.class, AppDriver.next(instruction).getClass());
	}

	private static void assertRow(Activity list, int position, String number, String name, String action, boolean enabled)
	{
		View row = MockDriver.row(list, position);
		assertEquals(number, ((TextView) row.findViewById(R.id.s_no_prac)).getText().toString());
		assertEquals(name, ((TextView) row.findViewById(R.id.name_prac)).getText().toString());
		TextView actionView = (TextView) row.findViewById(R.id.action_prac);
		assertEquals(action, actionView.getText().toString());
		assertEquals(enabled, actionView.isEnabled());
		assertEquals(enabled, actionView.hasOnClickListeners());
	}

	/** Row 1 (closed) reused for row 0 (open), as the list does while scrolling. */
	private static void assertReused(Activity list)
	{
		ListView view = (ListView) list.findViewById(R.id.fullle);
		// Row 1 is inflated fresh and must come out closed, so the recycling below starts from a
		// closed view.
		View closed = view.getAdapter().getView(1, null, view);
		assertFalse(closed.findViewById(R.id.action_prac).isEnabled());
		// Passing the closed view as `convertView` makes the adapter reuse it for row 0. The
		// action must then be enabled again and take back the open text colour.
		TextView action = (TextView) view.getAdapter().getView(0, closed, view).findViewById(R.id.action_prac);
		assertTrue(action.isEnabled());
		assertEquals(0xff1ab7ee, action.getCurrentTextColor());
	}

	/** The open tab is white with header-coloured text, the other the reverse. */
	private static void assertTabs(Activity list, int open, int other)
	{
		TextView openTab = (TextView) list.findViewById(open);
		TextView otherTab = (TextView) list.findViewById(other);
		assertEquals(HEADER, openTab.getCurrentTextColor());
		// The background must be a ColorDrawable, or the cast throws before the colour is
		// compared.
		assertEquals(WHITE, ((ColorDrawable) openTab.getBackground()).getColor());
		assertEquals(WHITE, otherTab.getCurrentTextColor());
		assertEquals(HEADER, ((ColorDrawable) otherTab.getBackground()).getColor());
	}
}
