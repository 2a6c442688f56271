/*
 * Robolectric tests that drive the practice chapter screen through AppDriver and
 * ViewAnswerTest.chapters, always starting from program 0. They check what the four spinners hold
 * and that the locked chapter cannot be picked. They check that the Go button answers with the
 * alert matching the chosen list. They also check that choices return after leaving the screen and
 * coming back. The helpers read spinners by view id and read chapter names through
 * ChapterListAdapter, so they fit only spinners backed by that adapter.
 */
package com.dalroria.practice.test;

import static com.dalroria.practice.test.ViewAnswerTest.chapters;
import static copl.smartprep.AppDriver.html;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalroria.dialogs.PracticeSubjectChapterPrompt;
import com.dalroria.widget.ChapterListAdapter;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PracticeSubjectChapterTest
{
	private static Spinner spinner(Activity screen, int id)
	{
		return (Spinner) screen.findViewById(id);
	}

	/**
	 * The cast throws ClassCastException if the spinner's adapter is not a ChapterListAdapter, so
	 * this helper is used only on the subject, list and chapter spinners.
	 */
	private static String name(Spinner spinner, int position)
	{
		return ((ChapterListAdapter) spinner.getAdapter()).getChapter(position).getName();
	}

	@Test
	public void listsFillLockedChapterCannotBeChosenAndChoicesComeBack() throws Exception
	{
		Activity screen = chapters(0);
		// The four positions are, in order, subject, chapter, question type and question list, the
		// same four that are read back after the screen reopens.
		AppDriver.choose(screen, 1, 2, 4, 3);
		assertTrue(ShadowDialog.getShownDialogs().contains(PracticeSubjectChapterPrompt.dialog));
		assertEquals("Mechanics", name(spinner(screen, R.id.selectSubject), 1));
		assertEquals(7, spinner(screen, R.id.SelectQuestionType).getCount());
		assertEquals("Revision List 2", name(spinner(screen, R.id.SelectQuestionList), 3));

		ChapterListAdapter chapters = (ChapterListAdapter) spinner(screen, R.id.selectchapter).getAdapter();
		assertEquals("Rotational Motion", chapters.getChapter(3).getName());
		// Chapter row 2 can be picked but row 3 ("Rotational Motion") cannot, and its dropdown row
		// shows the lock icon.
		assertTrue(chapters.isEnabled(2));
		assertFalse(chapters.isEnabled(3));
		View row = chapters.getDropDownView(3, null, spinner(screen, R.id.selectchapter));
		assertEquals(View.VISIBLE, row.findViewById(R.id.lock_chapter).getVisibility());

		// Cancel leads to the instructions screen, and its Next opens a fresh chapter screen whose
		// spinners fill asynchronously.
		screen.findViewById(R.id.canclebtn).performClick();
		Activity instructions = AppDriver.next(screen);
		instructions.findViewById(R.id.nextbtn).performClick();
		Activity again = AppDriver.next(instructions);
		// Waiting until the chapter adapter has the four rows of subject 1 ensures that the
		// restored selections are read after the lists are in, not before.
		AppDriver.waitFor(() -> spinner(again, R.id.selectchapter).getAdapter() != null
				&& spinner(again, R.id.selectchapter).getAdapter().getCount() == 4);
		assertEquals(1, spinner(again, R.id.selectSubject).getSelectedItemPosition());
		assertEquals(2, spinner(again, R.id.selectchapter).getSelectedItemPosition());
		assertEquals(4, spinner(again, R.id.SelectQuestionType).getSelectedItemPosition());
		assertEquals(3, spinner(again, R.id.SelectQuestionList).getSelectedItemPosition());
	}

	/** Go: a choice missing, a chapter without questions, a list whose questions wait, and a question. */
	@Test
	public void goAnswersWhatTheListHolds() throws Exception
	{
		Activity screen = chapters(0);
		AppDriver.choose(screen, 0, 0, 0, 1);
		// With rows 0 left in subject, chapter and type, Go is refused.
		assertGoAlert(screen, "Please select the above options.");

		AppDriver.choose(screen, 2, 2, 1, 1);
		assertGoAlert(screen, "No question available.");

		// Answering option 3 moves the question into Revision List 1. List position 2 is that
		// list, since list positions are one more than list ids, so choosing it next hits the
		// waiting-time alert for its one question.
		Activity question = AppDriver.go(screen, 1, 2, 2, 1);
		Activity answer = ViewAnswerTest.answer(question, 3);
		assertEquals("Question has been added to Revision List 1.", ViewAnswerTest.toast());
		screen = ViewAnswerTest.up(answer);
		AppDriver.choose(screen, 1, 2, 2, 2);
		assertGoAlert(screen, "There are 1 questions in this list. You can start attempting these questions after 23 hours 59 minutes"
				+ " from now. You may proceed with attempting questions from another Chapter or another Question List.");

		question = AppDriver.go(screen, 2, 1, 4, 1);
		assertEquals("Electrostatics", ((TextView) question.findViewById(R.id.chaptername)).getText().toString());
		assertTrue(html(question.findViewById(R.id.question_part)).contains("electric field lines"));
	}

	/**
	 * Clicks Go and checks the alert's text. It presses the negative button when that button is
	 * shown and the positive button otherwise, because these alerts do not all have a negative
	 * button. It then asserts that no screen was started.
	 */
	private static void assertGoAlert(Activity screen, String message) throws Exception
	{
		screen.findViewById(R.id.gobtn).performClick();
		AlertDialog alert = AppDriver.alert();
		assertEquals(message, shadowOf(alert).getMessage().toString());
		AppDriver.press(alert, alert.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE
				? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE);
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}
}
