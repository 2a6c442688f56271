/*
 * Robolectric tests of the study-notes drawer screen opened through StudyNotesChapterTest.drawer.
 * They cover the topic list and its one-group-at-a-time expansion, notes loaded into
 * HomeFragment.studyWebView, reading forward and back in drawer order with end messages, refresh
 * and scroll to top, an ended session, failing requests, the tutorial toggle and logout. The
 * helpers wait for the topic adapter, tap rows by group and child, read the last HTML loaded into
 * the WebView, and press a reading button until the note changes or a toast appears.
 */
package com.dalroria.studynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalroria.careerorbits.Login;
import com.dalroria.util.ErrorAwareRequest;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudyNotesDrawerTest
{
	/** The topic list of a drawer screen, once the topics are in. */
	static ExpandableListView topics(Activity drawer) throws Exception
	{
		ExpandableListView list = (ExpandableListView) drawer.findViewById(R.id.list_slidermenu);
		AppDriver.waitFor(() -> list.getExpandableListAdapter() != null);
		return list;
	}

	/** Taps a topic (child -1) or a subtopic row in the drawer and lets the drawer slide. */
	static void tap(Activity drawer, int group, int child) throws Exception
	{
		ExpandableListView list = topics(drawer);
		// performItemClick takes a flat position, which moves as groups expand, so the packed
		// group or child position is converted first. For example, with group 0 expanded to three
		// children, group 1 sits at flat position 4.
		long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group) : ExpandableListView.getPackedPositionForChild(group, child);
		list.performItemClick(null, list.getFlatListPosition(packed), 0);
		StudyNotesChapterTest.frames(drawer);
	}

	/** The HTML now in the note WebView. */
	static String note()
	{
		// This reads the data of the most recent loadDataWithBaseURL call and fails if nothing has
		// been loaded yet, which is why waitForNote checks for a load first.
		return shadowOf(HomeFragment.studyWebView).getLastLoadDataWithBaseURL().data;
	}

	/** Taps a reading button and waits for the next note, or for its end message. */
	static String press(Activity drawer, int button) throws Exception
	{
		String before = note();
		// The toast is reset so that a toast from an earlier press cannot end the wait at once. If
		// a toast came, its text is returned, since the end messages arrive as toasts.
		ShadowToast.reset();
		drawer.findViewById(button).performClick();
		AppDriver.waitFor(() -> !note().equals(before) || ShadowToast.getLatestToast() != null);
		return ShadowToast.getLatestToast() != null ? ShadowToast.getTextOfLatestToast() : note();
	}

	static void waitForNote(String text) throws Exception
	{
		// The WebView and its first load appear asynchronously, so both are checked for null
		// before the HTML is read.
		AppDriver.waitFor(() -> HomeFragment.studyWebView != null && shadowOf(HomeFragment.studyWebView).getLastLoadDataWithBaseURL() != null
				&& note().contains(text));
	}

	@Test
	public void drawerListsTopicsExpandsOneAtATimeAndOpensNotes() throws Exception
	{
		Activity drawer = StudyNotesChapterTest.drawer(1, 1);
		ExpandableListView list = topics(drawer);
		DrawerLayout layout = (DrawerLayout) drawer.findViewById(R.id.drawer_layout);
		View panel = drawer.findViewById(R.id.left_drawer);
		// The drawer starts open with three topics.
		assertTrue(layout.isDrawerOpen(panel));
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());

		tap(drawer, 0, -1);
		assertTrue(list.isGroupExpanded(0));
		assertEquals("Distance and Displacement", ((TextView) list.getExpandableListAdapter().getChildView(0, 1, false, null, list)
				.findViewById(R.id.mock_name)).getText().toString());
		// Expanding group 2 collapses group 0.
		tap(drawer, 2, -1);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(2));

		// Tapping a subtopic loads its note and closes the drawer, while tapping a topic loads the
		// topic's own note.
		tap(drawer, 2, 1);
		waitForNote("<h3>Time of Flight</h3>");
		assertFalse(layout.isDrawerOpen(panel));

		tap(drawer, 1, -1);
		waitForNote("<h3>Equations of Motion</h3>");

		// The home item toggles the drawer, and frames must run between taps for the slide to
		// finish.
		shadowOf(drawer).clickMenuItem(android.R.id.home);
		StudyNotesChapterTest.frames(drawer);
		assertTrue(layout.isDrawerOpen(panel));
		shadowOf(drawer).clickMenuItem(android.R.id.home);
		StudyNotesChapterTest.frames(drawer);
		assertFalse(layout.isDrawerOpen(panel));
	}

	@Test
	public void readingMovesInDrawerOrderRefreshesAndScrollsToTop() throws Exception
	{
		Activity drawer = StudyNotesChapterTest.drawer(1, 1);
		tap(drawer, 0, -1);
		tap(drawer, 0, 2);
		waitForNote("<h3>Velocity and Acceleration</h3>");

		// Next follows the drawer: from subtopic 2 of topic 0 to topic 1, then to topic 2, and
		// into its subtopic 1. Previous walks the same steps back.
		assertTrue(press(drawer, R.id.next_study_btn).startsWith("<h3>Equations of Motion</h3>"));
		assertTrue(press(drawer, R.id.next_study_btn).startsWith("<h3>Projectile Motion</h3>"));
		assertTrue(press(drawer, R.id.next_study_btn).startsWith("<h3>Time of Flight</h3>"));
		assertTrue(press(drawer, R.id.prev_study_btn).startsWith("<h3>Projectile Motion</h3>"));
		assertTrue(press(drawer, R.id.prev_study_btn).startsWith("<h3>Equations of Motion</h3>"));
		assertTrue(press(drawer, R.id.prev_study_btn).startsWith("<h3>Velocity and Acceleration</h3>"));

		WebView web = HomeFragment.studyWebView;
		// The WebView is blanked first, so finding the note again afterwards proves that refresh11
		// reloaded it.
		web.loadDataWithBaseURL(null, "", null, "utf-8", null);
		drawer.findViewById(R.id.refresh11).performClick();
		assertTrue(note().startsWith("<h3>Velocity and Acceleration</h3>"));

		// Frames run after the click, so the scroll is checked after drawing has caught up.
		web.scrollTo(0, 400);
		drawer.findViewById(R.id.scroll_to_top111).performClick();
		StudyNotesChapterTest.frames(drawer);
		assertEquals(0, web.getScrollY());
	}

	@Test
	public void nextAtTheLastNoteAndPreviousAtTheFirstSayTheEnd() throws Exception
	{
		Activity drawer = StudyNotesChapterTest.drawer(1, 2);
		tap(drawer, 1, -1);
		tap(drawer, 1, 1);
		waitForNote("<h3>Momentum</h3>");
		// From the last note of chapter row 2, Next gives the end toast and hides itself.
		assertEquals("No studynote left. Please select another chapter.", press(drawer, R.id.next_study_btn));
		assertEquals(View.GONE, drawer.findViewById(R.id.next_study_btn).getVisibility());

		shadowOf(drawer).clickMenuItem(android.R.id.home);
		StudyNotesChapterTest.frames(drawer);
		tap(drawer, 0, -1);
		waitForNote("<h3>Newton's First Law</h3>");
		// Opening the first topic brings Next back. At that first note, Previous gives the start
		// toast and hides itself.
		assertEquals(View.VISIBLE, drawer.findViewById(R.id.next_study_btn).getVisibility());
		assertEquals("You have reached the beginning of the Study Notes.", press(drawer, R.id.prev_study_btn));
		assertEquals(View.GONE, drawer.findViewById(R.id.prev_study_btn).getVisibility());
	}

	@Test
	public void sessionEndedElsewhereAlertsAndGoesToLogin() throws Exception
	{
		Activity drawer = StudyNotesChapterTest.drawer(1, 1);
		// The topics load while the token is still valid, so only the later tap meets the ended
		// session.
		topics(drawer);
		AppDriver.server().data().issueToken("1001");
		tap(drawer, 1, -1);
		AlertDialog alert = AppDriver.alert();
		assertEquals("Your session has expired. Please login again.", shadowOf(alert).getMessage().toString());
		AppDriver.press(alert, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Login.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
	}

	/** A request the server doesn't answer (here with an error status): the network alert, no Login, the note on screen stays. */
	@Test
	public void unansweredRequestsAskToCheckTheNetwork() throws Exception
	{
		Activity drawer = StudyNotesChapterTest.drawer(1, 1);
		tap(drawer, 1, -1);
		waitForNote("<h3>Equations of Motion</h3>");
		// Requests from here on go to a path the test server answers with an error status.
		ErrorAwareRequest.baseUrl = AppDriver.server().url() + "/gone";
		drawer.findViewById(R.id.next_study_btn).performClick();
		assertNetworkAlert(drawer);
		assertTrue(note().startsWith("<h3>Equations of Motion</h3>"));
		// Newly built StudyNotesDrawer and StudyNotesDrawer_SubActivity screens also get the
		// network alert and start no Login.
		assertNetworkAlert(Robolectric.buildActivity(StudyNotesDrawer.class).setup().get());
		assertNetworkAlert(Robolectric.buildActivity(StudyNotesDrawer_SubActivity.class).setup().get());
	}

	private static void assertNetworkAlert(Activity screen) throws Exception
	{
		AlertDialog alert = AppDriver.alert();
		assertEquals("Check Network Connection.", shadowOf(alert).getMessage().toString());
		AppDriver.press(alert, AlertDialog.BUTTON_POSITIVE);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void drawerMenuTutorialAndLogout() throws Exception
	{
		Activity drawer = StudyNotesChapterTest.drawer(1, 1);
		topics(drawer);
		// The flag is set to true first, so the gd menu's positive answer turns the tutorial back
		// on and removes the key.
		drawer.getSharedPreferences("apprater106", 0).edit().putBoolean("dontshowagain106", true).commit();
		shadowOf(drawer).clickMenuItem(R.id.gd);
		AppDriver.press(AppDriver.alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("The tutorial has been enabled.", shadowOf(AppDriver.alert()).getMessage().toString());
		assertFalse(drawer.getSharedPreferences("apprater106", 0).contains("dontshowagain106"));

		shadowOf(drawer).clickMenuItem(R.id.logout1);
		AlertDialog logout = AppDriver.alert();
		assertEquals("Are you sure you want to logout?", shadowOf(logout).getMessage().toString());
		AppDriver.press(logout, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Login.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
	}
}
