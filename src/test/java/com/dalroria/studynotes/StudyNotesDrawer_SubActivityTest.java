/*
 * Checks that the study-notes button on the answer screen opens the notes screen for the chapter
 * being practised, and that its close item finishes it without a result. The test fills a
 * SessionStore the way the chapter screen does and builds ViewAnswer from a submit intent. It then
 * follows the intent that ViewAnswer starts for a result into StudyNotesDrawer_SubActivity.
 * Finally it opens the first topic and waits for its note through StudyNotesDrawerTest's helpers.
 */
package com.dalroria.studynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.dalroria.practice.test.ViewAnswer;
import com.dalroria.util.SessionStore;

import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StudyNotesDrawer_SubActivityTest
{
	@Test
	public void answersStudyNotesOpenThePractisedChapterAndCloseBackToTheAnswer() throws Exception
	{
		StudyNotesChapterTest.dashboard();
		// What the practice chapter screen stores before its Go opens the questions.
		SessionStore session = new SessionStore();
		session.putString("subject_id", "12");
		session.putString("chapter_id", "121");
		session.putString("chapter_name", "Electrostatics");
		session.putString("question_type_id", "3");
		session.putString("question_type_name", "Single Correct");
		session.putString("revision_list", "0");
		session.putString("urlKey", Base64.encodeToString("101n11n12n121n3".getBytes("UTF-8"), Base64.DEFAULT));
		// What the question screen hands the answer screen after a submit.
		Intent submitted = new Intent().putExtra("question", "<p>Which law gives the force between two charges?</p>")
				.putExtra("right", "0").putExtra("right_answer", "2").putExtra("question_id", "1").putExtra("userOption", "A");
		// setup() runs create, start and resume, so ViewAnswer has laid out its views from the
		// intent extras before the button is clicked.
		Activity answer = Robolectric.buildActivity(ViewAnswer.class, submitted).setup().get();

		answer.findViewById(R.id.studynotes_answer).performClick();
		ShadowActivity.IntentForResult started = shadowOf(answer).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		// The notes screen is built from the very intent ViewAnswer started, so what it shows
		// depends only on that intent and the stored session values.
		Activity notes = Robolectric.buildActivity(StudyNotesDrawer_SubActivity.class, started.intent).setup().get();
		assertEquals("Electrostatics", ((TextView) notes.findViewById(R.id.chaptername1)).getText().toString());
		assertEquals(2, StudyNotesDrawerTest.topics(notes).getExpandableListAdapter().getGroupCount());

		StudyNotesDrawerTest.tap(notes, 0, -1);
		StudyNotesDrawerTest.waitForNote("<h3>Coulomb's Law</h3>");

		shadowOf(notes).clickMenuItem(R.id.close);
		assertTrue(notes.isFinishing());
		// Closing from the menu sets no result code, so the notes screen returns RESULT_CANCELED,
		// the default that Android gives a finished activity.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(notes).getResultCode());
	}
}
