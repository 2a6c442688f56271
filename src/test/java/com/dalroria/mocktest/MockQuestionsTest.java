/*
 * Exercises the mock test from preparation to submission using program 103's mock 31 and program
 * 101's first mock. `MockDriver.startTest` builds the test screen from the intent the preparation
 * screen sends. Answers are read back from the mock_questions table, and question states from the
 * backgrounds of the question list's buttons. The main looper's clock is advanced to move the
 * timer. One test changes Logical Reasoning's core_id, and @After puts 402 back because the seed
 * data is shared.
 */
package com.dalroria.mocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalroria.careerorbits.MockListAcitvity;
import com.dalroria.database.MockDatabaseHelper;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MockQuestionsTest
{
	@After
	public void seedData() throws Exception
	{
		// 402 is the seed's own value; one test sets 3, and this undoes that even when the test
		// fails.
		MockDriver.logicalReasoningId(402);
	}

	@Test
	public void preparingStoresTheQuestionsAndUnpacksThePictures() throws Exception
	{
		Activity prepare = MockDriver.prepare(MockDriver.mockList("103"), 0);
		Intent started = shadowOf(prepare).getNextStartedActivity();
		assertEquals(MockQuestions.class.getName(), started.getComponent().getClassName());
		assertEquals(31, started.getIntExtra("mock_id", 0));
		assertEquals(301, started.getIntExtra("template_id", 0));
		// The counter text only reaches "completed" after the download and the unpacking have
		// finished.
		assertEquals("completed", ((TextView) prepare.findViewById(R.id.download_counter)).getText().toString());
		// All seven questions are stored unanswered, with the text "null" in user_option rather
		// than SQL NULL.
		assertEquals(7, DatabaseUtils.longForQuery(MockDatabaseHelper.database, "Select count(*) from mock_questions where mock_id = 31 And user_option = 'null'", null));
		assertEquals("3 One option is correct. 1", DatabaseUtils.stringForQuery(MockDatabaseHelper.database, "Select QuesType || ' ' || instruction || ' ' || neg_marks from mock_subSection where id = 30111", null));
		File folder = new File(prepare.getFilesDir(), "mock_test_31");
		// The archive's pictures are unpacked into a folder named after the mock, and the archive
		// file itself is removed.
		assertEquals("[sales_chart.png, word_cards.png]", sorted(folder));
		// Reading the bytes as ISO-8859-1 maps each byte to one char, so the first four bytes can
		// be compared with the PNG signature as a string.
		assertEquals("\u0089PNG", new String(Files.readAllBytes(new File(folder, "sales_chart.png").toPath()), "ISO-8859-1").substring(0, 4));
		assertFalse(new File(prepare.getFilesDir(), "mock_test_31.zip").exists());
	}

	/** A download that fails is not called completed, and the test does not open on it. */
	@Test
	public void failedDownloadIsNeitherCompletedNorOpened() throws Exception
	{
		Activity list = MockDriver.mockList("103");
		// A folder in the archive's place: the download cannot be written.
		new File(list.getFilesDir(), "mock_test_31.zip").mkdirs();
		Activity instruction = MockDriver.instructions(list, 0);
		((CheckBox) instruction.findViewById(R.id.chk_btn)).setChecked(true);
		instruction.findViewById(R.id.proceed).performClick();
		MockDriver.press(DialogInterface.BUTTON_POSITIVE);
		Activity prepare = AppDriver.next(instruction);
		TextView counter = (TextView) prepare.findViewById(R.id.download_counter);
		// This waits for either final text, so the test neither hangs on a failure nor passes
		// before the download is done.
		AppDriver.waitFor(() -> counter.getText().toString().matches("completed|Download failed."));
		assertEquals("Download failed.", counter.getText().toString());
		assertNull(shadowOf(prepare).getNextStartedActivity());
	}

	@Test
	public void saveReviewSkipAndReset() throws Exception
	{
		MockQuestions test = MockDriver.startTest(MockDriver.mockList("103"), 0).get();
		assertEquals("30 Mins | 30 Marks | 7 Questions", text(test, R.id.questiontype));
		// The header shows 30 minutes, and the clock has already ticked once when the screen is
		// set up.
		assertEquals("00:29:59", text(test, R.id.Time));
		assertTrue(MockDriver.guideShown("The timer shows the time left for this test."));
		assertTrue(MockDriver.html(test, R.id.question_part).contains("Question No. 1"));

		// Submitting with no option chosen only alerts; nothing is saved and the screen stays on
		// the same question.
		test.findViewById(R.id.submitbtn_test).performClick();
		assertEquals("Please select an option first.", MockDriver.alert());
		((RadioButton) test.findViewById(R.id.single_radio1)).setChecked(true);
		test.findViewById(R.id.submitbtn_test).performClick();
		// The toast uses a custom layout, so its message is read from the `text` view inside it.
		assertEquals("Question has been saved!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		// Saving marks question 1 green and moves on. Question 2's HTML points at the picture
		// unpacked during preparation.
		assertEquals("mock_green", button(1));
		String second = MockDriver.html(test, R.id.question_part);
		assertTrue(second, second.contains("Question No. 2") && second.contains("files/mock_test_31/sales_chart.png\""));

		// Marking for review without an answer turns question 2 blue and opens question 3, a
		// multiple-correct question.
		test.findViewById(R.id.mark_review).performClick();
		assertEquals("mock_blue", button(2));
		assertTrue(MockDriver.html(test, R.id.question_part).contains("Question No. 3"));
		assertEquals(View.VISIBLE, test.findViewById(R.id.multiple_correct).getVisibility());
		// Skipping turns question 3 red and opens question 4, which uses the integer answer
		// layout.
		test.findViewById(R.id.skip_btn).performClick();
		assertEquals("mock_red", button(3));
		assertEquals(View.VISIBLE, test.findViewById(R.id.integer).getVisibility());
		((RadioButton) test.findViewById(R.id.radio7)).setChecked(true);
		test.findViewById(R.id.submitbtn_test).performClick();
		assertEquals("mock_green", button(4));

		// Going back to question 4 restores its saved radio button; reset then turns it red and
		// stores the text "null" again.
		MockDriver.dialogButton(4).performClick();
		assertTrue(((RadioButton) test.findViewById(R.id.radio7)).isChecked());
		test.findViewById(R.id.reset_option).performClick();
		assertEquals("mock_red", button(4));
		assertEquals("null", option(4));
	}

	/** Logical Reasoning's id is 3, like question 3: the question list tells its table from that button. */
	@Test
	public void questionListSubjectTabsMatrixAndTheEnd() throws Exception
	{
		// Setting it before the list is opened makes the mock load with the changed id.
		MockDriver.logicalReasoningId(3);
		MockQuestions test = MockDriver.startTest(MockDriver.mockList("103"), 0).get();
		LinearLayout tabs = (LinearLayout) test.findViewById(R.id.section_list);
		assertEquals("Quantitative Aptitude", ((TextView) tabs.getChildAt(0)).getText().toString());
		// The second subject tab jumps to that subject's first question, question 5, which carries
		// a paragraph.
		tabs.getChildAt(1).performClick();
		String fifth = MockDriver.html(test, R.id.question_part);
		assertTrue(fifth, fifth.contains("Paragraph") && fifth.contains("Five friends") && fifth.contains("Question No. 5"));
		assertEquals(0xff1565c0, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
		assertEquals(0xffffffff, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());

		// The list dialog's heading names the subject of the current question.
		test.findViewById(R.id.slider).performClick();
		assertTrue(MockQuestions.dialogQlist.isShowing());
		assertEquals("Logical Reasoning Question List", ((TextView) MockQuestions.dialogQlist.findViewById(R.id.heading)).getText().toString());
		// Question number buttons in this dialog use the question number as their id, so id 3
		// would be question 3's button, not a view with id 10003.
		assertEquals(View.VISIBLE, MockQuestions.dialogQlist.findViewById(10003).getVisibility());
		assertEquals(View.GONE, MockQuestions.dialogQlist.findViewById(10401).getVisibility());
		// Picking a number closes the dialog and opens that question, here question 7, a matrix
		// match.
		MockDriver.dialogButton(7).performClick();
		assertFalse(MockQuestions.dialogQlist.isShowing());

		String matrix = MockDriver.html(test, R.id.question_part);
		assertTrue(matrix, matrix.contains("Column A") && matrix.contains("Humble") && matrix.contains("Plentiful"));
		View grid = test.findViewById(R.id.table_matrix_boxes);
		// The toggle hides and shows the grid of matrix boxes; two clicks return it to visible.
		test.findViewById(R.id.matrix_toggle).performClick();
		assertEquals(View.GONE, grid.getVisibility());
		test.findViewById(R.id.matrix_toggle).performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		// A matrix question with no box ticked gives its own alert, worded differently from the
		// single-choice one.
		test.findViewById(R.id.submitbtn_test).performClick();
		assertEquals("Please choose an option.", MockDriver.alert());
		for (int box : new int[] { 1013, 1017, 1018 })
			((CheckBox) test.findViewById(box)).setChecked(true);
		test.findViewById(R.id.submitbtn_test).performClick();
		// Ticking boxes 1013, 1017 and 1018 stores ",13,17,18", a comma before each number.
		// Question 7 is the last, so saving it brings the no-more-questions alert.
		assertEquals(",13,17,18", option(7));
		assertEquals("No more questions left. If you have completed the test, please submit.", MockDriver.alert());
	}

	@Test
	public void pausedTestResumesWithItsAnswersAndTime() throws Exception
	{
		// The controller is kept so the screen can later be paused, resumed and destroyed.
		ActivityController<MockQuestions> controller = MockDriver.startTest(MockDriver.mockList("103"), 0);
		MockQuestions test = controller.get();
		((RadioButton) test.findViewById(R.id.single_radio1)).setChecked(true);
		test.findViewById(R.id.submitbtn_test).performClick();
		// Advancing the main looper 65 seconds takes the clock from 00:29:59 to 00:28:54.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		((RadioButton) test.findViewById(R.id.single_radio2)).setChecked(true);
		test.findViewById(R.id.mark_review).performClick();
		assertEquals("00:28:54", text(test, R.id.Time));
		MockDriver.dialogButton(7).performClick();
		((CheckBox) test.findViewById(1013)).setChecked(true);
		test.findViewById(R.id.mark_review).performClick();
		// The screen turns off and on again, and the clock goes on. The time spent after the last
		// review mark counts too: pausing sends the time left.
		controller.pause().resume();
		// The 60 seconds after the pause are expected to count, which takes the clock to about
		// 00:27:54.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

		shadowOf(test).clickMenuItem(R.id.pause_test);
		assertEquals("Do you want to close this test?", MockDriver.alert());
		MockDriver.press(DialogInterface.BUTTON_POSITIVE);
		Activity list = AppDriver.next(test);
		// The old test screen is torn down before the new one starts, so only the stored state
		// carries over.
		controller.pause().stop().destroy();
		assertEquals(MockListAcitvity.class, list.getClass());
		AppDriver.waitFor(() -> MockDriver.row(list, 0) != null);
		// A paused test shows Resume in place of Start on its row.
		assertEquals("Resume", ((TextView) MockDriver.row(list, 0).findViewById(R.id.action_prac)).getText().toString());

		MockQuestions resumed = MockDriver.startTest(list, 0).get();
		// Starting from 00:28:54 and taking away the further 60 seconds leaves 00:27:54; the
		// prefix allows for ticks between 00:27:50 and 00:27:59.
		assertTrue(text(resumed, R.id.Time), text(resumed, R.id.Time).startsWith("00:27:5"));
		assertTrue(((RadioButton) resumed.findViewById(R.id.single_radio1)).isChecked());
		// Saved answers and review marks come back with their colours, and revisiting a question
		// restores the choice made before the pause.
		assertEquals("mock_green", button(1));
		assertEquals("mock_blue", button(2));
		MockDriver.dialogButton(2).performClick();
		assertTrue(((RadioButton) resumed.findViewById(R.id.single_radio2)).isChecked());
		assertEquals("mock_blue", button(7));
		MockDriver.dialogButton(7).performClick();
		assertTrue(((CheckBox) resumed.findViewById(1013)).isChecked());
	}

	@Test
	public void runningOutOfTimeSubmitsTheTest() throws Exception
	{
		MockQuestions test = MockDriver.startTest(MockDriver.mockList("101"), 0).get();
		// Program 101's first mock has 20 minutes for 2 questions.
		assertEquals("20 Mins | 8 Marks | 2 Questions", text(test, R.id.questiontype));
		((RadioButton) test.findViewById(R.id.single_radio1)).setChecked(true);
		test.findViewById(R.id.submitbtn_test).performClick();
		// Advancing the whole 20 minutes runs the clock out, which must submit the test and open
		// the performance screen without any press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
		assertEquals(MockPerformance.class, AppDriver.next(test).getClass());
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The colour of a question's number button in the question list. */
	private static String button(int question)
	{
		return MockDriver.background(MockDriver.dialogButton(question));
	}

	/** The answer stored for the question of mock 31. */
	private static String option(int question)
	{
		// `index_id` equals the question number within mock 31.
		Cursor c = MockDatabaseHelper.database.rawQuery("Select user_option from mock_questions where mock_id = 31 And index_id = ?", new String[] { "" + question });
		// The cursor is read without checking `moveToFirst`, so the question must have a row.
		c.moveToFirst();
		String option = c.getString(0);
		c.close();
		return option;
	}

	private static String sorted(File folder)
	{
		String[] names = folder.list();
		// `File.list` gives no fixed order, so the names are sorted before they are compared.
		Arrays.sort(names);
		return Arrays.toString(names);
	}
}
