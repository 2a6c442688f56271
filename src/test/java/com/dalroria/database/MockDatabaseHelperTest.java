/*
 * Runs MockDatabaseHelper against a real SQLite database and checks what the mock test screen
 * reads back from it. The customer and package ids are put into the static stores before the
 * helper opens its database. The first test saves a template and two questions, queries the stored
 * rows, then opens MockQuestions on that mock. The second test saves a malformed question and
 * checks which tables were kept. The `mock` helper builds the nested subject, section and question
 * JSON that `saveMockData` takes.
 */
package com.dalroria.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalroria.mocktest.MockQuestions;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;

import copl.smartprep.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MockDatabaseHelperTest
{
	/**
	 * The format slots are, in order: ques_id, order_id, right_ans as a raw JSON literal, review,
	 * question_type, and the number in the question text. The test expects the right_ans value
	 * back in the user_option column.
	 */
	private static final String QUESTION = "{'question':{'ques_id':%d,'mock_id':7,'subSection_id':711,'MaxMarks':4,'negativeMark':'1','order_id':%d,'right_ans':%s,'review':%d},"
			+ "'main':{'subject_id':501,'question_type':%d,'question':'Q%d','option1':'a','option2':'b','option3':'c','option4':'d','paragraph':''}}";

	private MockDatabaseHelper helper;

	@Before
	public void openDatabase()
	{
		// The customer id becomes the student_id of the saved rows; the queries below filter on
		// 4242.
		JsonStore.strings.put("customer_id", "4242");
		SessionStore.strings.put("package_id", "103");
		helper = new MockDatabaseHelper(RuntimeEnvironment.getApplication());
		// The static field is set because the assertions query through
		// `MockDatabaseHelper.database` rather than through the helper.
		MockDatabaseHelper.database = helper.getWritableDatabase();
	}

	@Test
	public void savedAnswersReviewMarksAndTimeComeBackInTheTest() throws Exception
	{
		// The template's minutes, marks and question count (10, 8, 2) are what the test screen
		// header shows further down.
		helper.saveMockTemplate(new JSONObject("{'template_id':77,'instruction':'','marks':8,'duration':0,'minutes':10,'no_of_question':2}"));
		// Question 7101 gets answer '3' and review 1; question 7102 gets a null answer and review
		// 0. The timer literal '05:30' is passed in as the subject's resume_timer.
		helper.saveMockData(mock("'05:30'", String.format(QUESTION, 7101, 1, "'3'", 1, 3, 1), String.format(QUESTION, 7102, 2, "null", 0, 7, 2)), 7);
		// Ordering by index_id and joining with '|' turns the two rows into "3,1|null,0". The null
		// answer is stored as the text "null", not as SQL NULL, because the concatenation with
		// `||` would otherwise give NULL.
		assertEquals("3,1|null,0", DatabaseUtils.stringForQuery(MockDatabaseHelper.database,
				"Select group_concat(user_option || ',' || review, '|') from (Select * from mock_questions where mock_id = 7 And student_id = 4242 Order By index_id)", null));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockQuestions.class)
				.putExtra("mock_id", 7).putExtra("template_id", 77).putExtra("mock_name", "Algebra Test");
		MockQuestions test = Robolectric.buildActivity(MockQuestions.class, intent).setup().get();
		assertEquals("10 Mins | 8 Marks | 2 Questions", ((TextView) test.findViewById(R.id.questiontype)).getText().toString());
		// The resumed timer of 05:30 displays as "00:05:" plus seconds. Only the prefix is
		// checked, so a clock tick during setup does not matter.
		assertTrue(((TextView) test.findViewById(R.id.Time)).getText().toString().startsWith("00:05:"));
		// With option 3 stored for the first question, the screen is expected to show the second
		// single-choice radio as checked.
		assertTrue(((RadioButton) test.findViewById(R.id.single_radio2)).isChecked());
		View first = MockQuestions.dialogQlist.findViewById(1);
		// Question 1 was saved with review 1, so its number button in the question list must use
		// the mock_blue background.
		assertEquals("mock_blue", test.getResources().getResourceEntryName(shadowOf(first.getBackground()).getCreatedFromResId()));
	}

	@Test
	public void aBrokenQuestionDropsTheMocksQuestions() throws Exception
	{
		// The second question has only a ques_id and no 'main' object, and this must discard the
		// questions already parsed for mock 7.
		helper.saveMockData(mock("null", String.format(QUESTION, 7101, 1, "null", 0, 3, 1), "{'question':{'ques_id':7102}}"), 7);
		assertEquals(0, DatabaseUtils.longForQuery(MockDatabaseHelper.database, "Select count(*) from mock_questions where mock_id = 7", null));
		// The subject row of template 77 is kept even though every question was dropped.
		assertEquals(1, DatabaseUtils.longForQuery(MockDatabaseHelper.database, "Select count(*) from mock_subject where mock_id = 77", null));
		// The resume timer here is JSON null, and the test expects no mock_timer table to be
		// created for it.
		assertFalse(helper.tableExists("mock_timer"));
	}

	/** One subject (template 77, core 501) with one section holding the questions. */
	private static JSONArray mock(String timer, String... questions) throws Exception
	{
		// The timer argument is spliced into the JSON unquoted, so "null" becomes JSON null and
		// "'05:30'" becomes a string. The questions are joined with commas into the single
		// section's array.
		return new JSONArray("[{'Subject':{'id':71,'mock_id':77,'core_id':501,'marks':8,'order_id':1,'alias':'Algebra','instruction':'','resume_timer':" + timer + "},"
				+ "'Section':[{'SectionDetail':{'id':711,'mock_id':77,'subject_id':71,'core_id':501,'show_data':1,'name':'Single','alias':'Single','QuesType':3,"
				+ "'no_of_question':2,'marks':4,'neg_marks':'1','instruction':'','order_id':1},'Questions':[" + String.join(",", questions) + "]}]}]");
	}
}
