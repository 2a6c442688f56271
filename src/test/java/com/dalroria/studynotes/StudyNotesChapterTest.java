/*
 * Robolectric tests of the study-notes subject and chapter screen. The static helpers are shared
 * with StudyNotesDrawerTest: dashboard logs in and opens the first program, chapterScreen follows
 * the Dashboard tile, choose picks a spinner row, drawer goes on through Go, and frames draws the
 * window so animations advance. The tests check the spinner rows and the locked chapter, the
 * session key saved on Go, the alert when choices are missing, the first-visit guide dialogs, each
 * menu target, the tutorial toggle, logout, and the alert for a session ended on the server.
 */
package com.dalroria.studynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.AboutApps;
import com.dalroria.careerorbits.Dashboard;
import com.dalroria.careerorbits.Login;
import com.dalroria.careerorbits.MyTestProgram;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
import com.dalroria.dialogs.StudyNotesChapterPrompt;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;

import copl.smartprep.AllPerformace;
import copl.smartprep.AppDriver;
import copl.smartprep.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyNotesChapterTest
{
	/** Logs in as student1 and opens the first program (101, with study notes): its Dashboard. */
	static Activity dashboard() throws Exception
	{
		// Clearing the saved subject and chapter ids means the screen opens without earlier
		// choices selected.
		new SessionStore().putString("subject_id", null);
		new SessionStore().putString("chapter_id", null);
		Activity programs = AppDriver.login("student1", "secret1");
		ListView list = (ListView) programs.findViewById(R.id.my_test_programs);
		// The program list loads asynchronously. performItemClick is given a real row from
		// getView, so the adapter must hold at least one row first.
		AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return AppDriver.next(programs);
	}

	/** The Dashboard's study-notes tile: the subject and chapter screen, once its subjects are in. */
	static Activity chapterScreen() throws Exception
	{
		Activity dashboard = dashboard();
		dashboard.findViewById(R.id.MyStudynotesbtn_dashboard).performClick();
		Activity screen = AppDriver.next(dashboard);
		Spinner subjects = (Spinner) screen.findViewById(R.id.selectSubject);
		// Subjects arrive after the screen starts, so callers get the screen only once the subject
		// spinner has an adapter.
		AppDriver.waitFor(() -> subjects.getAdapter() != null);
		return screen;
	}

	/** Chooses a spinner row as the dropdown does, and lets the selection events run. */
	static void choose(Activity screen, int spinnerId, int position) throws Exception
	{
		((Spinner) screen.findViewById(spinnerId)).setSelection(position);
		AppDriver.waitFor(() -> true);
	}

	/** The study-notes drawer on subject `subject`, chapter `chapter` (spinner rows) of program 101. */
	static Activity drawer(int subject, int chapter) throws Exception
	{
		Activity screen = chapterScreen();
		choose(screen, R.id.selectSubject, subject);
		choose(screen, R.id.selectchapter, chapter);
		screen.findViewById(R.id.gobtn).performClick();
		return AppDriver.next(screen);
	}

	/** Draws the screen frame by frame for 3 s, as Android does, so drawer slides and view animations run. */
	static void frames(Activity activity)
	{
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. Bitmap.createBitmap rejects a zero
		// width or height, so the activity must already be laid out.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// 60 steps of 50 ms give 3000 ms. Each step advances the main looper clock before drawing,
		// so time-driven animations progress between frames.
		for (int i = 0; i < 60; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			root.draw(canvas);
		}
	}

	private static String row(Spinner spinner, int position)
	{
		// Reads the name shown in the row's view rather than the data item, so the test checks
		// what the user sees.
		return ((TextView) spinner.getAdapter().getView(position, null, spinner).findViewById(R.id.subject_chapter_name)).getText().toString();
	}

	@Test
	public void chooseSubjectAndChapterThenGoOpensTheirNotes() throws Exception
	{
		Activity screen = chapterScreen();
		Spinner subjects = (Spinner) screen.findViewById(R.id.selectSubject);
		// The subject spinner holds three rows, with "Mechanics" at row 1.
		assertEquals(3, subjects.getAdapter().getCount());
		assertEquals("Mechanics", row(subjects, 1));

		// Choosing subject 1 fills the chapter spinner with four rows. Row 3 is locked: its
		// dropdown row shows the lock, and the adapter reports it as disabled.
		choose(screen, R.id.selectSubject, 1);
		Spinner chapters = (Spinner) screen.findViewById(R.id.selectchapter);
		assertEquals(4, chapters.getAdapter().getCount());
		assertEquals("Rotational Motion", row(chapters, 3));
		View locked = ((SpinnerAdapter) chapters.getAdapter()).getDropDownView(3, null, chapters);
		assertEquals(View.VISIBLE, locked.findViewById(R.id.lock_chapter).getVisibility());
		assertFalse(((ListAdapter) chapters.getAdapter()).isEnabled(3));
		assertTrue(((ListAdapter) chapters.getAdapter()).isEnabled(1));

		choose(screen, R.id.selectchapter, 1);
		screen.findViewById(R.id.gobtn).performClick();
		Activity drawer = AppDriver.next(screen);
		assertEquals(StudyNotesDrawer.class, drawer.getClass());
		assertEquals("Kinematics", ((TextView) drawer.findViewById(R.id.chaptername1)).getText().toString());
		// Go stores urlKey Base64-encoded in SessionStore, so it is decoded before the comparison.
		assertEquals("101n11n11n111", new String(Base64.decode(new SessionStore().getString("urlKey"), Base64.DEFAULT)));
	}

	@Test
	public void goWithoutSubjectOrChapterAsksForThem() throws Exception
	{
		Activity screen = chapterScreen();
		screen.findViewById(R.id.gobtn).performClick();
		assertEquals("Please select the above options.", shadowOf(AppDriver.alert()).getMessage().toString());
		AppDriver.alert().dismiss();

		// A subject alone is not enough: Go still alerts and starts no screen.
		choose(screen, R.id.selectSubject, 2);
		screen.findViewById(R.id.gobtn).performClick();
		assertEquals("Please select the above options.", shadowOf(AppDriver.alert()).getMessage().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void guideOnFirstVisitMenusAndLogout() throws Exception
	{
		Activity screen = chapterScreen();
		// On a first visit the subject guide is showing, and its button closes it and opens the
		// chapter guide.
		Dialog guide = StudyNotesChapterPrompt.subjectDialog;
		assertTrue(guide.isShowing());
		guide.findViewById(R.id.test).performClick();
		assertFalse(guide.isShowing());
		assertTrue(StudyNotesChapterPrompt.chapterDialog.isShowing());

		// Each pair is a menu id and the screen it must start. getNextStartedActivity takes the
		// oldest intent off the queue, so each check sees the intent of its own click.
		Object[][] menu = { { R.id.UserName1, AccountInfo.class }, { R.id.rahulmenu, AllPerformace.class },
				{ R.id.changetest, TestListDashboard.class }, { R.id.recentorder, RecentOrder.class }, { R.id.MyTests1, MyTestProgram.class },
				{ R.id.aboutourapp1, AboutApps.class }, { R.id.TermsandConditions1, TermsCondition.class }, { android.R.id.home, Dashboard.class } };
		for (Object[] item : menu)
		{
			shadowOf(screen).clickMenuItem((Integer) item[0]);
			assertEquals(((Class<?>) item[1]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
		screen.findViewById(R.id.canclebtn).performClick();
		assertEquals(Dashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		shadowOf(screen).clickMenuItem(R.id.gd);
		AlertDialog tutorial = AppDriver.alert();
		assertEquals("Do you want to show/hide the tutorial?", shadowOf(tutorial).getMessage().toString());
		// The negative answer turns the tutorial off and saves dontshowagain106 as true in the
		// apprater106 preferences.
		AppDriver.press(tutorial, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("The tutorial has been disabled.", shadowOf(AppDriver.alert()).getMessage().toString());
		assertTrue(screen.getSharedPreferences("apprater106", 0).getBoolean("dontshowagain106", false));

		shadowOf(screen).clickMenuItem(R.id.logout1);
		AlertDialog logout = AppDriver.alert();
		assertEquals("Are you sure you want to logout?", shadowOf(logout).getMessage().toString());
		AppDriver.press(logout, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Logout clears the token from JsonStore as well as starting Login.
		assertNull(new JsonStore().getString("token"));
	}

	@Test
	public void sessionEndedElsewhereAlertsAndGoesToLogin() throws Exception
	{
		Activity dashboard = dashboard();
		// The server issues another token after login, so the next request made with the app's
		// token is answered as an expired session.
		AppDriver.server().data().issueToken("1001");
		dashboard.findViewById(R.id.MyStudynotesbtn_dashboard).performClick();
		Activity again = AppDriver.next(dashboard);
		AlertDialog alert = AppDriver.alert();
		assertEquals("Your session has expired. Please login again.", shadowOf(alert).getMessage().toString());
		AppDriver.press(alert, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Login.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
