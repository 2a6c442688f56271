/*
 * Robolectric tests of the answer screen reached by submitting a practice question. The static
 * helpers are shared with PracticeSubjectChapterTest: chapters opens a program's chapter screen,
 * answer and submit return the graded answer screen, toast reads the latest toast, and up goes
 * back to the chapter screen. The tests follow a wrong answer through hint, solution, glossary,
 * search, the question slider and Next. They also cover moves between revision lists, bookmarks,
 * the feedback dialog's checks and its offline case, and a program without solutions. Two tests
 * change the test server's data in place and put it back in finally blocks.
 */
package com.dalroria.practice.test;

import static copl.smartprep.AppDriver.html;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalroria.dialogs.GlossaryPrompt;
import com.dalroria.dialogs.ViewAnswerHintPrompt;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewAnswerTest
{
	/** The practice chapter screen of the program at that position, through its instructions. */
	static Activity chapters(int program) throws Exception
	{
		// The program position selects a row of the program list, and the instructions screen's
		// Next leads to the chapter screen.
		Activity instructions = AppDriver.practice(program);
		instructions.findViewById(R.id.nextbtn).performClick();
		return AppDriver.next(instructions);
	}

	/** Checks the option at that position of the single/integer radio group and submits: the answer screen, once graded. */
	static Activity answer(Activity question, int option) throws Exception
	{
		((RadioButton) ((RadioGroup) question.findViewById(R.id.radio1111)).getChildAt(option)).setChecked(true);
		return submit(question);
	}

	static Activity submit(Activity question) throws Exception
	{
		// The answer view's HTML turns non-null once grading is done. Callers read toasts and view
		// state only after this wait, so their checks do not run ahead of the grade.
		question.findViewById(R.id.submitbtn_test).performClick();
		Activity answer = AppDriver.next(question);
		AppDriver.waitFor(() -> html(answer.findViewById(R.id.matrix_answer_view)) != null);
		return answer;
	}

	static String toast()
	{
		// Only the latest toast is kept, so each test reads it right after the submit that raised
		// it.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	/** Up from the answer screen: the chapter screen, with the earlier choices back. */
	static Activity up(Activity answer) throws Exception
	{
		// The home menu item returns to the chapter screen, where PracticeSubjectChapterTest shows
		// that the earlier choices are selected again.
		shadowOf(answer).clickMenuItem(android.R.id.home);
		return AppDriver.next(answer);
	}

	@Test
	public void wrongAnswerShowsTheRightOneHintSolutionAndNext() throws Exception
	{
		Activity chapters = chapters(0);
		Activity question = AppDriver.go(chapters, 1, 1, 1, 1);
		assertTrue(html(question.findViewById(R.id.question_part)).contains("30 m east and then 40 m north"));
		// Option 0 is graded wrong here. The right-answer mark stays invisible, the answer view
		// names C, and the question goes to Revision List 1.
		Activity answer = answer(question, 0);

		assertTrue(ShadowDialog.getShownDialogs().contains(ViewAnswerHintPrompt.hintDialog));
		assertEquals(View.INVISIBLE, answer.findViewById(R.id.right11).getVisibility());
		assertTrue(html(answer.findViewById(R.id.matrix_answer_view)).contains("<b>Correct answer:</b> C"));
		assertEquals("Question has been added to Revision List 1.", toast());

		answer.findViewById(R.id.hint_btn).performClick();
		assertEquals(View.VISIBLE, answer.findViewById(R.id.hint_view).getVisibility());
		assertTrue(html(answer.findViewById(R.id.hint_view)).endsWith("use Pythagoras.</p>"));

		// The solution loads asynchronously, so the wait on its HTML must come before reading it.
		answer.findViewById(R.id.view_solution).performClick();
		AppDriver.waitFor(() -> html(answer.findViewById(R.id.answer_view)) != null);
		assertTrue(html(answer.findViewById(R.id.answer_view)).contains("= 50 m. Answer: C."));
		assertTrue(ShadowDialog.getShownDialogs().contains(GlossaryPrompt.glossaryDialog));
		assertEquals(View.VISIBLE, ((ViewAnswer) answer).searchView.getVisibility());
		((ViewAnswer) answer).searchView.setQuery("50 m", true);
		// Submitting a search query shows the refresh2 control.
		assertEquals(View.VISIBLE, answer.findViewById(R.id.refresh2).getVisibility());

		answer.findViewById(R.id.slider).performClick();
		assertEquals(View.VISIBLE, answer.findViewById(R.id.question_view).getVisibility());
		assertEquals("Hide Question", ((TextView) answer.findViewById(R.id.verticaltextview)).getText().toString());
		((WebView) answer.findViewById(R.id.question_view)).loadDataWithBaseURL(null, "", null, "utf-8", null);
		// The question view is blanked first, so finding the question text afterwards proves that
		// refresh3 reloaded it.
		answer.findViewById(R.id.refresh3).performClick();
		assertTrue(html(answer.findViewById(R.id.question_view)).contains("30 m east"));

		// Next opens a new question screen whose text loads later, hence the wait.
		answer.findViewById(R.id.next_question).performClick();
		Activity next = AppDriver.next(answer);
		AppDriver.waitFor(() -> html(next.findViewById(R.id.question_part)) != null);
		assertTrue(html(next.findViewById(R.id.question_part)).contains("uniform acceleration of 2 m/s"));
	}

	/** Lists by id: 0 new, 1 and 2 revision, 3 correct; positions in the list spinner are one more. The waits are lifted so list 1 and 2 can be taken at once. */
	@Test
	public void questionsMoveBetweenListsAsTheAnswerScreenSays() throws Exception
	{
		// The waits object is edited in place, so its text is saved first and rebuilt into a new
		// JSONObject on restore.
		JSONObject waits = AppDriver.server().data().file("questions").getJSONObject("waits");
		String saved = waits.toString();
		// Without zero waits, choosing list 1 or 2 right after a move gives the waiting-time alert
		// seen in PracticeSubjectChapterTest instead of a question.
		waits.put("1", 0).put("2", 0);
		try
		{
			Activity chapters = chapters(0);
			// List position 1 is list id 0. Answering option 0 moves the question to Revision List
			// 1, and taking it again from position 2 with option 1 moves it to Revision List 2.
			Activity answer = answer(AppDriver.go(chapters, 1, 2, 1, 1), 0);
			assertEquals("Question has been added to Revision List 1.", toast());
			answer = answer(AppDriver.go(up(answer), 1, 2, 1, 2), 1);
			assertEquals("Question has been added to Revision List 2.", toast());
			// At position 3 (list id 2), option 0 leaves the question where it is. Next then
			// serves another question of that list, which option 1 moves on to Revision List 3.
			answer = answer(AppDriver.go(up(answer), 1, 2, 1, 3), 0);
			assertEquals("Question will remain in Revision List 2", toast());
			answer.findViewById(R.id.next_question).performClick();
			Activity again = AppDriver.next(answer);
			AppDriver.waitFor(() -> html(again.findViewById(R.id.question_part)) != null);
			answer = answer(again, 1);
			assertEquals("Question has been added to Revision List 3.", toast());
			answer = answer(AppDriver.go(up(answer), 1, 2, 1, 4), 0);
			assertEquals("Question will remain in Revision List 3", toast());
		}
		finally
		{
			// Restoring inside finally puts the waits back even when an assertion fails, so other
			// tests using the same server data still see them.
			AppDriver.server().data().file("questions").put("waits", new JSONObject(saved));
		}
	}

	@Test
	public void bookmarkAddFromNewAndCorrectListRemoveFromBookmarks() throws Exception
	{
		Activity chapters = chapters(1);
		// Program 1's question is answered by ticking the A and C checkboxes. From list position 1
		// this adds the question to the Correct List, and the first bookmark press adds it to the
		// Bookmark List.
		Activity answer = tickAC(AppDriver.go(chapters, 2, 1, 4, 1));
		assertEquals("Question has been added to Correct List.", toast());
		assertBookmark(answer, "Question has been added to Bookmark List.");

		// From list position 5 the same ticks leave the Correct List toast alone, and the bookmark
		// press removes the question instead.
		answer = tickAC(AppDriver.go(up(answer), 2, 1, 4, 5));
		assertBookmark(answer, "Question has been removed from Bookmark List.");

		answer = tickAC(AppDriver.go(up(answer), 2, 1, 4, 4));
		assertEquals("Question has been added to Correct List.", toast());
		assertBookmark(answer, "Question has been added to Bookmark List.");
	}

	/**
	 * Checks the first and third checkboxes (radio0 and radio2) of the multi-answer layout, then
	 * submits.
	 */
	private static Activity tickAC(Activity question) throws Exception
	{
		((CheckBox) question.findViewById(R.id.radio0)).setChecked(true);
		((CheckBox) question.findViewById(R.id.radio2)).setChecked(true);
		return submit(question);
	}

	/**
	 * The bookmark button is enabled before the press and disabled after it, so one answer screen
	 * allows only one bookmark change.
	 */
	private static void assertBookmark(Activity answer, String status) throws Exception
	{
		View bookmark = answer.findViewById(R.id.bookmark_btn);
		assertTrue(bookmark.isEnabled());
		bookmark.performClick();
		AlertDialog alert = AppDriver.alert();
		assertEquals(status, shadowOf(alert).getMessage().toString());
		assertFalse(bookmark.isEnabled());
		AppDriver.press(alert, AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void feedbackAsksForWhatIsMissingThenIsSent() throws Exception
	{
		Activity chapters = chapters(1);
		Activity answer = answer(AppDriver.go(chapters, 2, 1, 3, 1), 2);
		answer.findViewById(R.id.feedback_btn).performClick();
		Dialog feedback = ((ViewAnswer) answer).feedbackDialog;
		RadioGroup status = (RadioGroup) feedback.findViewById(R.id.question_status);
		RadioGroup part = (RadioGroup) feedback.findViewById(R.id.select_btn);

		// Each submit without the needed input gives an alert and leaves the dialog open. Checking
		// status option 2 reveals linearLayout1, whose part group must then be chosen. A text
		// entry comes last.
		assertFeedbackAlert(feedback, "Please select an option.");
		((RadioButton) status.getChildAt(2)).setChecked(true);
		assertEquals(View.VISIBLE, feedback.findViewById(R.id.linearLayout1).getVisibility());
		assertFeedbackAlert(feedback, "Please select an option.");
		((RadioButton) part.getChildAt(1)).setChecked(true);
		assertFeedbackAlert(feedback, "Please provide your valuable input.");
		((EditText) feedback.findViewById(R.id.user_data)).setText("Say why C8 is not an alkane.");
		// A successful submit closes the dialog.
		assertFeedbackAlert(feedback, "Feedback Submitted successfully.");
		assertFalse(feedback.isShowing());

		answer.findViewById(R.id.feedback_btn).performClick();
		// The field is read again after the reopen rather than reusing the earlier dialog
		// reference.
		feedback = ((ViewAnswer) answer).feedbackDialog;
		((RadioButton) ((RadioGroup) feedback.findViewById(R.id.question_status)).getChildAt(1)).setChecked(true);
		// With the network off, status option 1 alone reaches the send step, which fails with the
		// network alert and keeps the dialog open.
		AppDriver.offline();
		assertFeedbackAlert(feedback, "Check Network Connection.");
		assertTrue(feedback.isShowing());
	}

	private static void assertFeedbackAlert(Dialog feedback, String message) throws Exception
	{
		feedback.findViewById(R.id.submit_btn).performClick();
		AlertDialog alert = AppDriver.alert();
		assertEquals(message, shadowOf(alert).getMessage().toString());
		AppDriver.press(alert, AlertDialog.BUTTON_POSITIVE);
	}

	/** Program 102 read as if it had no solutions; its CO2 question has no hint and is the only one of its list. */
	@Test
	public void hintAndSolutionOnlyWhenThereAreSome() throws Exception
	{
		// Setting feature to "" takes away solutions for program 102, and the finally block puts
		// "solution" back.
		JSONObject pack = AppDriver.server().data().packageById("102");
		pack.put("feature", "");
		try
		{
			Activity chapters = chapters(1);
			Activity answer = answer(AppDriver.go(chapters, 1, 1, 5, 1), 2);
			// Option 2 is graded right here, yet hint and solution stay disabled, and the solution
			// button gets no click listener.
			assertEquals(View.VISIBLE, answer.findViewById(R.id.right11).getVisibility());
			assertFalse(answer.findViewById(R.id.hint_btn).isEnabled());
			assertFalse(answer.findViewById(R.id.view_solution).isEnabled());
			assertFalse(answer.findViewById(R.id.view_solution).hasOnClickListeners());

			// Its list holds only this question, so Next shows "No question available." and
			// pressing OK starts PracticeSubjectChapter.
			answer.findViewById(R.id.next_question).performClick();
			Activity next = AppDriver.next(answer);
			AlertDialog none = AppDriver.alert();
			assertEquals("No question available.", shadowOf(none).getMessage().toString());
			AppDriver.press(none, AlertDialog.BUTTON_POSITIVE);
			assertEquals(PracticeSubjectChapter.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
		}
		finally
		{
			pack.put("feature", "solution");
		}
	}
}
