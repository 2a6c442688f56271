/*
 * Robolectric tests cover the practice instruction screen opened by AppDriver.practice. They check
 * its heading and the instruction HTML for the chosen program, that Next opens
 * PracticeSubjectChapter, and that Next while offline only shows an alert and starts no activity.
 */
package com.dalroria.practice.test;

import static copl.smartprep.AppDriver.html;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeInstructionTest
{
	@Test
	public void instructionsShowThenNextOpensTheChoice() throws Exception
	{
		Activity screen = AppDriver.practice(0);
		assertEquals("Instruction for Practice Test - Physics Foundation", ((TextView) screen.findViewById(R.id.studynotes)).getText().toString());
		// The instruction HTML loads asynchronously.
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
		// The network goes off only after the screen is open, so only Next's own check fails.
		AppDriver.offline();
		screen.findViewById(R.id.nextbtn).performClick();
		assertEquals("Check Network Connection.", shadowOf(AppDriver.alert()).getMessage().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
