/*
 * Robolectric tests drive the mock-test result screens. A signed-in student whose mock 31 was
 * submitted elsewhere opens its performance report from the mock list, then opens the evaluation.
 * The evaluation walks through each question with hints, solutions, a question-list dialog and
 * section tabs, and offers a feedback dialog that checks its input before sending. The private
 * helpers performance() and evaluation() chain these steps and each waits on rendered HTML before
 * returning, so every test starts from a loaded screen. MockEvaluation.dialogQlist and the
 * ErrorAwareRequest fields are static and outlive a single screen, and the tests rely on that.
 */
package com.dalroria.mocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalroria.util.ErrorAwareRequest;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MockResultTest
{
	@After
	public void seedData() throws Exception
	{
		// One test sets this id to 3, so it is put back after every test and the change cannot
		// reach later tests.
		MockDriver.logicalReasoningId(402);
	}

	@Test
	public void performanceReportsTheSubmissionAndOpensTheEvaluation() throws Exception
	{
		Activity performance = performance();
		String report = MockDriver.html(performance, R.id.performance_view);
		assertTrue(report, report.contains("<h3>Full Length Mock Test 1</h3>"));
		// The totals follow from the answers given in performance(): 2 right, 1 wrong and 4
		// unattempted out of 7 questions. The section rows add up to them: right 2+0, wrong 1+0,
		// unattempted 1+3, and score 7/16 plus 0/14 gives 7/30.
		assertTrue(report, report.contains("<tr><th>Score</th><td>7 / 30</td></tr><tr><th>Right</th><td>2</td></tr><tr><th>Wrong</th><td>1</td></tr><tr><th>Unattempted</th><td>4</td></tr>"));
		assertTrue(report, report.contains("<tr><td>Quantitative Aptitude</td><td>7 / 16</td><td>2</td><td>1</td><td>1</td></tr>"));
		assertTrue(report, report.contains("<tr><td>Logical Reasoning</td><td>0 / 14</td><td>0</td><td>0</td><td>3</td></tr>"));
		assertTrue(MockDriver.guideShown("Here you see your score and how you did in each section."));

		performance.findViewById(R.id.evaluation).performClick();
		Activity evaluation = AppDriver.next(performance);
		assertEquals(MockEvaluation.class, evaluation.getClass());
		// The evaluation receives the mock id through the intent built by the performance screen.
		assertEquals(31, evaluation.getIntent().getIntExtra("mock_id", 0));
	}

	/** Logical Reasoning's id is 3, like question 3: its tab still finds its table. */
	@Test
	public void evaluationShowsResultsHintsSolutionsAndMovesOn() throws Exception
	{
		// Set before evaluation() so that the screen is built with a section id equal to a
		// question number.
		MockDriver.logicalReasoningId(3);
		Activity evaluation = evaluation();
		// List entries use question numbers as view ids: question 1 was right, question 2 wrong
		// and question 4 unattempted.
		assertEquals("mock_green", palette(1));
		assertEquals("mock_red", palette(2));
		assertEquals("mock_normal", palette(4));
		assertTrue(MockDriver.guideShown("Here you review your answers question by question."));
		assertTrue(MockDriver.html(evaluation, R.id.question_part).contains("Your answer: B (right)"));

		// The hint button of the first question reveals hint_view1.
		evaluation.findViewById(R.id.hint12).performClick();
		assertEquals(View.VISIBLE, evaluation.findViewById(R.id.hint_view1).getVisibility());
		assertEquals("The profit is a share of the cost price.", MockDriver.html(evaluation, R.id.hint_view1));
		evaluation.findViewById(R.id.solution_btn12).performClick();
		assertEquals(View.VISIBLE, evaluation.findViewById(R.id.solution_view1).getVisibility());
		assertTrue(MockDriver.html(evaluation, R.id.solution_view1).contains("Answer: B"));
		// Once a solution is shown, the search view appears and the guide points at underlined
		// terms.
		assertEquals(View.VISIBLE, ((MockEvaluation) evaluation).searchView.getVisibility());
		assertTrue(MockDriver.guideShown("Tap an underlined term"));

		evaluation.findViewById(R.id.slider).performClick();
		// The slider opens the question list for the current section, which is Quantitative
		// Aptitude here.
		assertEquals("Quantitative Aptitude Question List", ((TextView) MockEvaluation.dialogQlist.findViewById(R.id.heading)).getText().toString());
		MockEvaluation.dialogQlist.findViewById(2).performClick();
		// Moving to another question reloads question_part asynchronously, so the test waits
		// rather than asserting at once.
		AppDriver.waitFor(() -> MockDriver.html(evaluation, R.id.question_part).contains("Your answer: A (wrong)"));
		assertFalse(evaluation.findViewById(R.id.hint12).isEnabled());
		((LinearLayout) evaluation.findViewById(R.id.section_list)).getChildAt(1).performClick();
		// The second section tab starts at question 5, the first Logical Reasoning question, since
		// questions 1 to 4 are Quantitative Aptitude.
		AppDriver.waitFor(() -> MockDriver.html(evaluation, R.id.question_part).contains("Question 5."));
		// The list now holds the Logical Reasoning questions, so view id 7 exists in it.
		MockEvaluation.dialogQlist.findViewById(7).performClick();
		AppDriver.waitFor(() -> MockDriver.html(evaluation, R.id.question_part).contains("Question 7."));
		evaluation.findViewById(R.id.next_btn).performClick();
		// Next on the last question, 7, wraps around to question 1.
		AppDriver.waitFor(() -> MockDriver.html(evaluation, R.id.question_part).contains("Question 1."));
	}

	/** The question list of an evaluation that did not load opens, though an earlier evaluation showed another subject. */
	@Test
	public void questionListOfAnEvaluationThatDidNotLoad() throws Exception
	{
		// A first evaluation loads fully, so the static question-list dialog is left holding its
		// subject before the second one starts.
		evaluation();
		Activity performance = performance();
		// The server cannot be reached.
		ErrorAwareRequest.baseUrl = "http://127.0.0.1:1/unit";
		// This evaluation's request goes to an unreachable address and fails.
		performance.findViewById(R.id.evaluation).performClick();
		Activity evaluation = AppDriver.next(performance);
		// Waits for the failed request to finish before the screen is used.
		AppDriver.waitFor(() -> !ErrorAwareRequest.progressDialog.isShowing());
		evaluation.findViewById(R.id.slider).performClick();
		// The list still opens even though no questions were loaded.
		assertTrue(MockEvaluation.dialogQlist.isShowing());
	}

	@Test
	public void feedbackIsCheckedThenSent() throws Exception
	{
		Activity evaluation = evaluation();
		evaluation.findViewById(R.id.feedback_btn).performClick();
		Dialog feedback = ShadowDialog.getLatestDialog();
		feedback.findViewById(R.id.submit_btn).performClick();
		// Submitting with no status chosen is refused with an alert.
		assertEquals("Please select an option.", MockDriver.alert());
		RadioGroup status = (RadioGroup) feedback.findViewById(R.id.question_status);
		// The option is picked by its label, not its position in the group.
		for (int i = 0; i < status.getChildCount(); i++)
			if (((RadioButton) status.getChildAt(i)).getText().toString().equals("Needs Improvement"))
				((RadioButton) status.getChildAt(i)).setChecked(true);
		// Choosing "Needs Improvement" reveals the follow-up block.
		assertEquals(View.VISIBLE, feedback.findViewById(R.id.linearLayout1).getVisibility());
		((RadioButton) ((RadioGroup) feedback.findViewById(R.id.select_btn)).getChildAt(1)).setChecked(true);
		feedback.findViewById(R.id.submit_btn).performClick();
		// After an option is chosen, written input is still required.
		assertEquals("Please provide your valuable input.", MockDriver.alert());
		((EditText) feedback.findViewById(R.id.user_data)).setText("Say why 1.2 is used.");
		feedback.findViewById(R.id.submit_btn).performClick();
		// The success alert comes once the request finishes, and the dialog is then closed.
		AppDriver.waitFor(() -> "Feedback Submitted successfully.".equals(MockDriver.alert()));
		assertFalse(feedback.isShowing());

		evaluation.findViewById(R.id.feedback_btn).performClick();
		feedback = ShadowDialog.getLatestDialog();
		((RadioButton) ((RadioGroup) feedback.findViewById(R.id.question_status)).getChildAt(1)).setChecked(true);
		// With the network off, submitting only alerts and the dialog stays open.
		AppDriver.offline();
		feedback.findViewById(R.id.submit_btn).performClick();
		assertEquals("Check Network Connection.", MockDriver.alert());
		assertTrue(feedback.isShowing());
	}

	/** A student who submitted mock 31 elsewhere (Q1 and Q3 right, Q2 wrong) opens its report from the list. */
	private static Activity performance() throws Exception
	{
		Activity programs = MockDriver.signIn();
		// Answers are given as question id and chosen options, and "3103=2,4" picks two options
		// for one question; 31 is the mock id checked later.
		MockDriver.submitElsewhere(31, "103", "3101=2", "3102=1", "3103=2,4");
		Activity list = MockDriver.open(programs, "103");
		TextView action = (TextView) MockDriver.row(list, 0).findViewById(R.id.action_prac);
		// The first row offers "Performance" because this mock is already submitted.
		assertEquals("Performance", action.getText().toString());
		action.performClick();
		Activity performance = AppDriver.next(list);
		// The report HTML loads asynchronously; an empty string means it has not arrived yet.
		AppDriver.waitFor(() -> !MockDriver.html(performance, R.id.performance_view).isEmpty());
		return performance;
	}

	private static Activity evaluation() throws Exception
	{
		Activity performance = performance();
		performance.findViewById(R.id.evaluation).performClick();
		Activity evaluation = AppDriver.next(performance);
		// Waits until the first question has rendered.
		AppDriver.waitFor(() -> MockDriver.html(evaluation, R.id.question_part).contains("Question 1."));
		return evaluation;
	}

	private static String palette(int question)
	{
		// Returns the background name of a list entry, found by its question number used as view
		// id.
		return MockDriver.background(MockEvaluation.dialogQlist.findViewById(question));
	}
}
