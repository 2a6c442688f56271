/*
 * Checks the menu shared by the program screens: the tutorial Show/Hide question, the items that
 * open other screens, and logout. Each test logs in with `screens()`, which walks from the program
 * list into the first program and builds four more screens directly. Results come back through
 * Robolectric's shadows, as started intents and the latest alert dialog. Tutorial state is read
 * from the fourteen preference stores named "apprater101" to "apprater114". The login token is
 * read from JsonStore.
 */
package com.dalroria.careerorbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.dalroria.account_info.AccountInfo;
import com.dalroria.practice.test.PracticeInstruction;
import com.dalroria.practice.test.PracticeQuestion;
import com.dalroria.practice.test.PracticeSubjectChapter;
import com.dalroria.practice.test.ViewAnswer;
import com.dalroria.studynotes.StudyNotesChapter;
import com.dalroria.util.JsonStore;

import copl.smartprep.AllPerformace;
import copl.smartprep.AppDriver;
import copl.smartprep.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The menus of the program screens: the tutorial (gd) Show/Hide over the 14 guide stores, the screens, logout. */
@RunWith(RobolectricTestRunner.class)
public class TutorialMenuTest
{
	/** Logs in as student1, opens the first program and returns the six screens with a menu. */
	private static List<Activity> screens() throws Exception
	{
		// The order is fixed and the other tests depend on it: index 0 is the program list, index
		// 1 is the screen its first program opens, and indexes 2 to 5 are the directly built
		// screens.
		List<Activity> screens = new ArrayList<Activity>();
		Activity list = AppDriver.login("student1", "secret1");
		ListView programs = (ListView) list.findViewById(R.id.my_test_programs);
		// The rows must be populated before the click, or the list has no item 0 to click.
		shadowOf(programs).populateItems();
		shadowOf(programs).performItemClick(0);
		screens.add(list);
		screens.add(AppDriver.next(list));
		// These four are built and set up without navigation, so they are reached in the same
		// logged-in state but not through any menu.
		for (Class<? extends Activity> type : new Class[] { MyTestProgram.class, RecentOrder.class, AboutApps.class, TermsCondition.class })
			screens.add(Robolectric.buildActivity(type).setup().get());
		return screens;
	}

	/** Answers the tutorial menu's question with Show or Hide and returns the confirmation. */
	private static String tutorial(Activity screen, int button)
	{
		// The same `gd` item id is used on every screen in the list.
		shadowOf(screen).clickMenuItem(R.id.gd);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to show/hide the tutorial?", shadowOf(question).getMessage().toString());
		AppDriver.press(question, button);
		// Pressing the button replaces the latest alert with the confirmation, so this reads the
		// second dialog, not the question.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Hidden means every store holds `dontshowagain<n>` as true. Shown means the store is entirely
	 * empty, so Show must clear the keys, not just set them to false.
	 */
	private static void assertStores(Activity screen, boolean hidden)
	{
		// The range 101..114 is inclusive, which gives fourteen stores; the failure message names
		// the screen and the store number.
		for (int n = 101; n <= 114; n++)
			if (hidden)
				assertTrue(screen.getClass().getSimpleName() + " " + n, screen.getSharedPreferences("apprater" + n, 0).getBoolean("dontshowagain" + n, false));
			else
				assertTrue(screen.getClass().getSimpleName() + " " + n, screen.getSharedPreferences("apprater" + n, 0).getAll().isEmpty());
	}

	@Test
	public void hideAndShowSwitchAllFourteenGuidesOnEveryScreen() throws Exception
	{
		for (Activity screen : screens())
		{
			// Hide comes first, so the later Show is checked against stores that really were
			// written.
			assertEquals("The tutorial has been disabled.", tutorial(screen, AlertDialog.BUTTON_NEGATIVE));
			assertStores(screen, true);
			assertEquals("The tutorial has been enabled.", tutorial(screen, AlertDialog.BUTTON_POSITIVE));
			assertStores(screen, false);
		}
	}

	@Test
	public void guidesShowOnlyAfterShow() throws Exception
	{
		Activity dashboard = screens().get(1);
		// Hiding is done from the dashboard's own menu, and the effect is then checked on newly
		// created screens.
		tutorial(dashboard, AlertDialog.BUTTON_NEGATIVE);
		// `getShownDialogs` also keeps dialogs that have been dismissed, so the check compares
		// counts: with guides hidden, building a Dashboard and launching the prompt must add no
		// dialog at all.
		int shown = ShadowDialog.getShownDialogs().size();
		Robolectric.buildActivity(Dashboard.class).setup();
		com.dalroria.dialogs.TestListPrompt.launchAndShow(dashboard);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		tutorial(dashboard, AlertDialog.BUTTON_POSITIVE);
		// After Show, the same prompt call must open its dialog, which proves the earlier missing
		// dialog came from the hidden tutorial.
		com.dalroria.dialogs.TestListPrompt.launchAndShow(dashboard);
		assertTrue(com.dalroria.dialogs.TestListPrompt.dialog.isShowing());
		Robolectric.buildActivity(Dashboard.class).setup();
		// For each of three steps, the latest dialog must be showing, and clicking its `test` view
		// must close it. A later guide must then be the latest dialog for the next step.
		for (int step = 0; step < 3; step++)
		{
			Dialog guide = ShadowDialog.getLatestDialog();
			assertTrue("step " + step, guide.isShowing());
			guide.findViewById(R.id.test).performClick();
			assertFalse("step " + step, guide.isShowing());
		}
	}

	@Test
	public void menuItemsOpenTheirScreens() throws Exception
	{
		// The four arrays run in parallel by index. Clicking `items[i]` on a screen must start
		// `targets[i]`. For example, on screen 1, index 3 clicks `MyTests52` and expects
		// MyTestProgram.
		Class<?>[] targets = { AccountInfo.class, TestListDashboard.class, AllPerformace.class, MyTestProgram.class, RecentOrder.class, TermsCondition.class, AboutApps.class };
		int[] header = { R.id.UserName, R.id.changetest, R.id.rahulmenu, R.id.MyTests, R.id.recent, R.id.TermsandConditions, R.id.aboutourapp };
		// The program list's menu has no item for TestListDashboard, so a 0 there marks a slot
		// that is skipped.
		int[] welcome = { R.id.welcome_msg, 0, R.id.rahulmenu, R.id.MyTests, R.id.recent, R.id.TermsandConditions, R.id.aboutourapp };
		int[] dashboard = { R.id.UserName52, R.id.changetest, R.id.rahulmenu, R.id.MyTests52, R.id.recent, R.id.TermsandConditions52, R.id.aboutourapp52 };
		List<Activity> screens = screens();
		for (int s = 0; s < screens.size(); s++)
		{
			// Screen 0 uses the program list's ids, screen 1 the dashboard's "52" ids, and the
			// rest the shared header ids.
			int[] items = s == 0 ? welcome : s == 1 ? dashboard : header;
			for (int i = 0; i < targets.length; i++)
				if (items[i] != 0)
				{
					shadowOf(screens.get(s)).clickMenuItem(items[i]);
					Intent next = shadowOf(screens.get(s)).getNextStartedActivity();
					assertEquals(screens.get(s).getClass().getSimpleName() + " item " + i, targets[i].getName(), next.getComponent().getClassName());
				}
		}
	}

	@Test
	public void logoutClearsTheTokenAndOpensLogin() throws Exception
	{
		List<Activity> screens = screens();
		// There are seven entries for the six screens plus the program list appended again. Its 0
		// means that round logs out by pressing Back instead of using a menu item.
		int[] logout = { R.id.logout, R.id.logout52, R.id.logout, R.id.logout, R.id.logout, R.id.logout, 0 };
		screens.add(screens.get(0));
		for (int s = 0; s < screens.size(); s++)
		{
			Activity screen = screens.get(s);
			// A fresh token is written every round, so the null check below proves that this
			// particular logout removed it.
			new JsonStore().putString("token", "t" + s);
			if (logout[s] == 0)
				screen.onBackPressed();
			else
				shadowOf(screen).clickMenuItem(logout[s]);
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Are you sure you want to logout?", shadowOf(confirm).getMessage().toString());
			AppDriver.press(confirm, AlertDialog.BUTTON_POSITIVE);
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(screen.getClass().getSimpleName(), Login.class.getName(), next.getComponent().getClassName());
			// The flags must equal CLEAR_TOP exactly; any additional flag fails the comparison.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
			assertNull(new JsonStore().getString("token"));
		}
		// The loop has left no token, so each of these screens, created fresh, must send the user
		// to Login by itself.
		for (Class<? extends Activity> type : new Class[] { Dashboard.class, MockListAcitvity.class, MyTestProgram.class, RecentOrder.class, AboutApps.class, TermsCondition.class, AllPerformace.class,
				StudyNotesChapter.class, PracticeInstruction.class, PracticeSubjectChapter.class, PracticeQuestion.class, ViewAnswer.class })
		{
			Intent next = shadowOf(Robolectric.buildActivity(type).setup().get()).getNextStartedActivity();
			// A screen that starts nothing gives a null here, and the comparison then fails with
			// the screen's name.
			assertEquals(type.getSimpleName(), Login.class.getName(), next == null ? null : next.getComponent().getClassName());
		}
	}
}
