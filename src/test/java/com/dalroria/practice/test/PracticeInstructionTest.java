package com.dalroria.practice.test;

import static copl.smartprep.AppDriver.html;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.dalroria.careerorbits.Login;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeInstructionTest
{
	@Test
	public void instructionsShowThenNextOpensTheChoice() throws Exception
	{
		Activity screen = AppDriver.practice(0);
		assertEquals("Instruction for Practice Test - Physics Foundation", ((TextView) screen.findViewById(R.id.studynotes)).getText().toString());
		AppDriver.waitFor(() -> html(screen.findViewById(R.id.instruction_part)) != null);
		String instructions = html(screen.findViewById(R.id.instruction_part));
		assertTrue(instructions.startsWith("<h3>Practice Test - Physics Foundation Course</h3>"));
		assertTrue(instructions.contains("practice questions in 3 chapters."));

		screen.findViewById(R.id.nextbtn).performClick();
		assertEquals(PracticeSubjectChapter.class, AppDriver.next(screen).getClass());
	}

	@Test
	public void offlineNextOnlyAlerts() throws Exception
	{
		Activity screen = AppDriver.practice(1);
		AppDriver.offline();
		screen.findViewById(R.id.nextbtn).performClick();
		assertEquals("Check Network Connection.", shadowOf(AppDriver.alert()).getMessage().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** Opened again after logout (its token is null), as Back does, each practice screen sends to Login. */
	@Test
	public void afterLogoutEachScreenSendsToLogin() throws Exception
	{
		Activity screen = AppDriver.practice(0);
		shadowOf(screen).clickMenuItem(R.id.logout55);
		AppDriver.press(AppDriver.alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Login.class, AppDriver.next(screen).getClass());
		for (Class<? extends Activity> type : Arrays.asList(PracticeInstruction.class, PracticeSubjectChapter.class, PracticeQuestion.class, ViewAnswer.class))
			assertEquals(Login.class.getName(), shadowOf(Robolectric.buildActivity(type).setup().get()).getNextStartedActivity().getComponent().getClassName());
	}
}
