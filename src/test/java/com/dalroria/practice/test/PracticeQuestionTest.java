/*
 * Robolectric tests cover the practice question screen, reached through AppDriver.go from the
 * chapter list. They reuse ViewAnswerTest's chapters, submit, answer and up helpers to move
 * between question and answer screens. The tests cover skipping, grading each question type with
 * its own controls, the read-only review of an answered question, and the tutorial, Up and logout
 * menu items. mustChoose and assertRight are the shared refusal and success checks applied to
 * every type.
 */
package com.dalroria.practice.test;

import static com.dalroria.practice.test.ViewAnswerTest.chapters;
import static com.dalroria.practice.test.ViewAnswerTest.submit;
import static com.dalroria.practice.test.ViewAnswerTest.up;
import static copl.smartprep.AppDriver.html;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalroria.careerorbits.Login;
import com.dalroria.dialogs.PracticeQuestionPrompt;
import com.dalroria.util.JsonStore;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PracticeQuestionTest
{
	private static String text(Activity screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Electrostatics, single correct, new questions: skip the first, answer the second right. */
	@Test
	public void skipShowsTheNextQuestionAndARightAnswerIsTicked() throws Exception
	{
		Activity question = AppDriver.go(chapters(0), 2, 1, 1, 1);
		assertEquals("Electrostatics", text(question, R.id.chaptername));
		assertEquals("Single Correct [2,2]", text(question, R.id.questiontype));
		assertTrue(html(question.findViewById(R.id.question_part)).contains("SI unit of electric charge"));

		question.findViewById(R.id.skipbtn_test).performClick();
		Activity second = AppDriver.next(question);
		AppDriver.waitFor(() -> html(second.findViewById(R.id.question_part)) != null);
		// Skipping replaces the screen: the first question's activity is finishing once the second
		// opens.
		assertTrue(question.isFinishing());
		assertTrue(html(second.findViewById(R.id.question_part)).contains("Two like charges"));

		Activity answer = ViewAnswerTest.answer(second, 1);
		assertEquals(View.VISIBLE, answer.findViewById(R.id.right11).getVisibility());
		// A right answer also adds the question to the Correct List and says so in a toast.
		assertEquals("Question has been added to Correct List.", ViewAnswerTest.toast());
	}

	/** Kinematics: comprehension, multiple, integer and matrix, each refused without a choice and graded right with one; then the answered multiple-correct question in the review list. */
	@Test
	public void eachTypeIsAnsweredWithItsOwnControls() throws Exception
	{
		Activity question = AppDriver.go(chapters(0), 1, 1, 3, 1);
		assertTrue(html(question.findViewById(R.id.question_part)).startsWith("<p><b>Paragraph:</b> A ball is thrown"));
		// A submit with nothing chosen is refused before the real answer is given.
		mustChoose(question);
		((RadioButton) ((RadioGroup) question.findViewById(R.id.radio1111)).getChildAt(1)).setChecked(true);
		Activity answer = assertRight(question);

		// up(answer) returns to the chapter list, from which the next question type is opened.
		question = AppDriver.go(up(answer), 1, 1, 4, 1);
		mustChoose(question);
		((CheckBox) question.findViewById(R.id.radio0)).setChecked(true);
		((CheckBox) question.findViewById(R.id.radio2)).setChecked(true);
		answer = assertRight(question);

		question = AppDriver.go(up(answer), 1, 1, 5, 1);
		mustChoose(question);
		((RadioButton) ((RadioGroup) question.findViewById(R.id.radio1111)).getChildAt(3)).setChecked(true);
		answer = assertRight(question);

		question = AppDriver.go(up(answer), 1, 1, 6, 1);
		View table = question.findViewById(R.id.table_matrix);
		// The matrix link toggles the table: the first click hides it and relabels the link, the
		// second shows it again.
		question.findViewById(R.id.clickmatrix).performClick();
		assertEquals(View.GONE, table.getVisibility());
		assertEquals("Show Matrix", text(question, R.id.clickmatrix));
		question.findViewById(R.id.clickmatrix).performClick();
		assertEquals(View.VISIBLE, table.getVisibility());
		mustChoose(question);
		// These view ids are matrix checkboxes; the checked set is graded right and echoed as
		// "A-2, B-3, C-1".
		for (int cell : new int[] { 13, 18, 20 })
			((CheckBox) question.findViewById(cell)).setChecked(true);
		answer = assertRight(question);
		assertTrue(html(answer.findViewById(R.id.matrix_answer_view)).contains("A-2, B-3, C-1"));

		// Reopens the multiple-correct question answered above, which is now read-only: Next
		// replaces Skip and submit is disabled.
		question = AppDriver.go(up(answer), 1, 1, 4, 6);
		assertEquals("Next", text(question, R.id.skipbtn_test));
		assertFalse(question.findViewById(R.id.submitbtn_test).isEnabled());
		for (int id : new int[] { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3 })
		{
			CheckBox box = (CheckBox) question.findViewById(id);
			// Exactly the two boxes chosen earlier are still checked, and no box can be changed.
			assertEquals(id == R.id.radio0 || id == R.id.radio2, box.isChecked());
			assertFalse(box.isEnabled());
		}
	}

	private static void mustChoose(Activity question) throws Exception
	{
		question.findViewById(R.id.submitbtn_test).performClick();
		AlertDialog alert = AppDriver.alert();
		assertEquals("Please choose an option.", shadowOf(alert).getMessage().toString());
		// Dismissing the alert with the negative button leaves the screen as it was, with no new
		// activity.
		AppDriver.press(alert, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(alert.isShowing());
		assertNull(shadowOf(question).getNextStartedActivity());
	}

	private static Activity assertRight(Activity question) throws Exception
	{
		Activity answer = submit(question);
		assertEquals(View.VISIBLE, answer.findViewById(R.id.right11).getVisibility());
		return answer;
	}

	/** The walkthrough on the first question, the tutorial switch, Up, and logout. */
	@Test
	public void guideMenusAndLogout() throws Exception
	{
		Activity question = AppDriver.go(chapters(0), 1, 1, 2, 1);
		// The first question shows the walkthrough dialog.
		assertTrue(ShadowDialog.getShownDialogs().contains(PracticeQuestionPrompt.studyDialog));

		shadowOf(question).clickMenuItem(R.id.gd);
		// Confirming the tutorial switch clears the "dontshowagain102" flag, so the guide shows
		// again.
		AppDriver.press(AppDriver.alert(), AlertDialog.BUTTON_POSITIVE);
		AlertDialog done = AppDriver.alert();
		assertEquals("The tutorial has been enabled.", shadowOf(done).getMessage().toString());
		assertFalse(question.getSharedPreferences("apprater102", 0).contains("dontshowagain102"));
		AppDriver.press(done, AlertDialog.BUTTON_NEGATIVE);

		shadowOf(question).clickMenuItem(android.R.id.home);
		// Up leads back to the chapter list.
		assertEquals(PracticeSubjectChapter.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());

		shadowOf(question).clickMenuItem(R.id.logout2);
		AppDriver.press(AppDriver.alert(), AlertDialog.BUTTON_POSITIVE);
		// Logout, once confirmed, opens Login and removes the stored token.
		Intent login = shadowOf(question).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertNull(new JsonStore().getString("token"));
	}
}
