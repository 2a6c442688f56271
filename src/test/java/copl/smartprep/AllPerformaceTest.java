/*
 * Runs one end-to-end Robolectric test through AppDriver. It logs in, opens the practice for the
 * first program and answers one integer-type question. It then opens the performance page from the
 * answer screen's menu. The page is fetched from PortalServer at the URL the WebView was given,
 * and the test checks that it names the student and the practised chapter.
 */
package copl.smartprep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllPerformaceTest
{
	/** Electrostatics, integer type: answer it, then the menu's performance page shows the chapter. */
	@Test
	public void performancePageShowsTheStudentsPractice() throws Exception
	{
		Activity instructions = AppDriver.practice(0);
		instructions.findViewById(R.id.nextbtn).performClick();
		// Positions 2, 1, 5 and 1 pick the subject, chapter, question type and question list in
		// that order, as AppDriver.choose takes them.
		Activity question = AppDriver.go(AppDriver.next(instructions), 2, 1, 5, 1);
		((RadioButton) ((RadioGroup) question.findViewById(R.id.radio1111)).getChildAt(4)).setChecked(true);
		question.findViewById(R.id.submitbtn_test).performClick();
		Activity answer = AppDriver.next(question);
		// The answer view receives its HTML only after the screen is built, so the menu is used
		// only once that HTML is there.
		AppDriver.waitFor(() -> AppDriver.html(answer.findViewById(R.id.matrix_answer_view)) != null);

		shadowOf(answer).clickMenuItem(R.id.rahulmenu);
		Activity performance = AppDriver.next(answer);
		assertEquals(AllPerformace.class, performance.getClass());
		String url = shadowOf((WebView) performance.findViewById(R.id.performance_view)).getLastLoadedUrl();
		assertTrue(url.startsWith(AppDriver.server().url() + "/preparation/Student/performance/index.php?s="));
		String page;
		// Robolectric's WebView records the URL but renders nothing, so the page content is read
		// with a plain HTTP request to the same URL.
		try (InputStream in = new URL(url).openStream())
		{
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(page.contains("<h2>Overall Performance of Alex Morgan</h2>"));
		assertTrue(page.contains("<td>Electricity &amp; Magnetism - Electrostatics</td>"));
	}
}
