/*
 * Robolectric tests cover submitting a mock test from its question screen. The confirm dialog
 * reports counts of unanswered and marked questions. A confirmed submission opens MockPerformance
 * and deletes the locally stored answer rows. Nothing attempted is refused, and a test that the
 * server did not accept stays open with its rows. rows() counts the stored answer rows for mock
 * 31.
 */
package com.dalroria.mocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.RadioButton;

import com.dalroria.database.MockDatabaseHelper;
import com.dalroria.util.ErrorAwareRequest;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MockSubmitTest
{
	@Test
	public void submitCountsUnansweredAndMarkedThenOpensThePerformance() throws Exception
	{
		MockQuestions test = MockDriver.startTest(MockDriver.mockList("103"), 0).get();
		((RadioButton) test.findViewById(R.id.single_radio1)).setChecked(true);
		test.findViewById(R.id.submitbtn_test).performClick();
		test.findViewById(R.id.mark_review).performClick();
		test.findViewById(R.id.radio_mulit_1).performClick();
		test.findViewById(R.id.mark_review).performClick();
		MockDriver.dialogButton(3).performClick();
		test.findViewById(R.id.reset_option).performClick();

		test.findViewById(R.id.submitTest).performClick();
		// Only the first of 7 questions keeps an answer after the reset, which leaves 6
		// unanswered; the marked count is 1.
		assertEquals("You have 6 unanswered questions, out of which 1 questions marked for Review. Do you want to submit the test now?", MockDriver.alert());
		MockDriver.press(DialogInterface.BUTTON_POSITIVE);
		Activity performance = AppDriver.next(test);
		assertEquals(MockPerformance.class, performance.getClass());
		assertEquals(31, performance.getIntent().getIntExtra("mock_id", 0));
		assertEquals("Full Length Mock Test 1", performance.getIntent().getStringExtra("mock_name"));
		// A successful submit removes every stored row for mock 31.
		assertEquals(0, rows());
		AppDriver.waitFor(() -> MockDriver.html(performance, R.id.performance_view).contains("Score"));
		// The single right answer scores 4 of the 30 marks.
		assertTrue(MockDriver.html(performance, R.id.performance_view).contains("<tr><th>Score</th><td>4 / 30</td></tr>"));
	}

	@Test
	public void nothingAnsweredIsNotSubmitted() throws Exception
	{
		MockQuestions test = MockDriver.startTest(MockDriver.mockList("103"), 0).get();
		test.findViewById(R.id.submitTest).performClick();
		assertEquals("You have 7 unanswered questions, out of which 0 questions marked for Review. Do you want to submit the test now?", MockDriver.alert());
		MockDriver.press(DialogInterface.BUTTON_POSITIVE);
		// Confirming with nothing answered shows a second alert instead of submitting, and no
		// activity starts.
		assertEquals("You have not attempted any of the questions. Please attempt the questions to submit the test.", MockDriver.alert());
		assertNull(shadowOf(test).getNextStartedActivity());
	}

	/** Only a message saying "Success..." counts: a test submitted elsewhere stays open with its answers. */
	@Test
	public void testSubmittedElsewhereStaysOpen() throws Exception
	{
		MockQuestions test = MockDriver.startTest(MockDriver.mockList("103"), 0).get();
		((RadioButton) test.findViewById(R.id.single_radio1)).setChecked(true);
		test.findViewById(R.id.submitbtn_test).performClick();
		// The mock is submitted elsewhere after the local answer is saved, so this device's later
		// submission does not get the success reply.
		MockDriver.submitElsewhere(31, "103", "3101=3");

		test.findViewById(R.id.submitTest).performClick();
		MockDriver.press(DialogInterface.BUTTON_POSITIVE);
		AppDriver.waitFor(() -> !ErrorAwareRequest.progressDialog.isShowing());
		Intent next = shadowOf(test).getNextStartedActivity();
		assertNull(next);
		// All 7 answer rows remain because the submission was not accepted.
		assertEquals(7, rows());
	}

	private static long rows()
	{
		// Counts the rows stored for mock 31, one for each question.
		return DatabaseUtils.longForQuery(MockDatabaseHelper.database, "Select count(*) from mock_questions where mock_id = 31", null);
	}
}
