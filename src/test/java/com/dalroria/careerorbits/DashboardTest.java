/*
 * Reaches a program's dashboard by logging in and tapping a row of the program list. It checks
 * where each tile, Back and Up lead by reading the next intent the dashboard started. It also
 * checks the offline alert and the guide dialogs that show when a dashboard opens.
 */
package com.dalroria.careerorbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.dalroria.practice.test.PracticeInstruction;
import com.dalroria.studynotes.StudyNotesChapter;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard of one program: its tiles, Back and Up, and its guide. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest
{
	/** Logs in as student1 and opens the program in that row of the list. */
	static Activity open(int row) throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		ListView programs = (ListView) list.findViewById(R.id.my_test_programs);
		// The rows are populated first so the list has item views for performItemClick to click.
		shadowOf(programs).populateItems();
		shadowOf(programs).performItemClick(row);
		return AppDriver.next(list);
	}

	private static String opened(Activity from)
	{
		// getNextStartedActivity consumes the queued intent, so each call sees only what the
		// latest click started.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void tilesOpenTheirScreensAndBackReturnsToTheList() throws Exception
	{
		Activity dashboard = open(0);
		dashboard.findViewById(R.id.practiceTestbtn_dashboard1).performClick();
		assertEquals(PracticeInstruction.class.getName(), opened(dashboard));
		dashboard.findViewById(R.id.Mocktestbtn_dashbaord).performClick();
		assertEquals(MockListAcitvity.class.getName(), opened(dashboard));
		dashboard.findViewById(R.id.st_img).performClick();
		assertEquals(StudyNotesChapter.class.getName(), opened(dashboard));
		// Back and Up are both expected to start TestListDashboard again, and each is read as a
		// separate started intent.
		dashboard.onBackPressed();
		assertEquals(TestListDashboard.class.getName(), opened(dashboard));
		shadowOf(dashboard).clickMenuItem(android.R.id.home);
		assertEquals(TestListDashboard.class.getName(), opened(dashboard));
	}

	@Test
	public void offlineTileShowsConnectionAlert() throws Exception
	{
		open(0);
		AppDriver.offline();
		// open(0) runs first so the login state exists before this Dashboard is built directly
		// after the connection is cut.
		Activity dashboard = org.robolectric.Robolectric.buildActivity(Dashboard.class).setup().get();
		dashboard.findViewById(R.id.pt_img).performClick();
		assertEquals("Check Network Connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(dashboard).getNextStartedActivity());
	}

	@Test
	public void guideWithoutStudyNotesGoesPracticeThenMockTest() throws Exception
	{
		open(1);
		Dialog practice = ShadowDialog.getLatestDialog();
		// Row 1 is a program without study notes, so the first guide step hides pr1. Its test
		// button then closes that step and shows the mock-test step.
		assertEquals(View.GONE, practice.findViewById(R.id.pr1).getVisibility());
		practice.findViewById(R.id.test).performClick();
		assertFalse(practice.isShowing());
		Dialog mock = ShadowDialog.getLatestDialog();
		assertTrue(mock.isShowing());
		mock.findViewById(R.id.test).performClick();
		assertFalse(mock.isShowing());
	}
}
