/*
 * Robolectric tests cover the glossary popup opened from a practice solution. The test finds the
 * COPL.showGloassary call embedded in the solution HTML and invokes it through the WebView's
 * "COPL" JavaScript interface, as a tap would. It then checks the definition dialog, its detail
 * view and the close button, and that terms outside the student's program are refused.
 * definition() waits on the static Gloassary.glossaryDialog until it is showing and its content
 * has loaded.
 */
package com.dalroria.practice.test;

import static copl.smartprep.AppDriver.html;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalroria.util.SessionStore;
import com.dalroria.widget.Gloassary;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlossaryTest
{
	/** The term in a solution calls COPL.showGloassary, as its onclick does; "Read more" calls glossaryDetail. */
	@Test
	public void termInASolutionOpensItsDefinitionAndDetail() throws Exception
	{
		// Opens the first question's answer through ViewAnswerTest's helpers.
		Activity answer = ViewAnswerTest.answer(AppDriver.go(ViewAnswerTest.chapters(1), 1, 1, 1, 1), 1);
		answer.findViewById(R.id.view_solution).performClick();
		WebView solution = (WebView) answer.findViewById(R.id.answer_view);
		AppDriver.waitFor(() -> html(solution) != null);
		// The HTML escapes & as &amp;, so that is undone before reading the two quoted arguments;
		// the first carries the term and section.
		Matcher term = Pattern.compile("COPL\\.showGloassary\\('([^']*)','([^']*)'\\)").matcher(html(solution).replace("&amp;", "&"));
		assertTrue(term.find());
		((Gloassary) shadowOf(solution).getJavascriptInterface("COPL")).showGloassary(term.group(1), term.group(2));

		Dialog dialog = definition();
		assertEquals("Mole", ((TextView) dialog.findViewById(R.id.heading_glossary)).getText().toString());
		WebView definition = (WebView) dialog.findViewById(R.id.glossaryContent);
		assertTrue(html(definition).contains("its mass in grams equals the molar mass"));

		((Gloassary) shadowOf(definition).getJavascriptInterface("COPL")).glossaryDetail("3");
		WebView detail = (WebView) dialog.findViewById(R.id.glossaryDetail);
		AppDriver.waitFor(() -> html(detail) != null);
		assertEquals(View.VISIBLE, detail.getVisibility());
		assertTrue(html(detail).contains("n = m / M"));
		// After the detail loads, the definition view runs script that hides its read_more
		// element.
		assertTrue(shadowOf(definition).getLastLoadedUrl().contains("getElementById('read_more').style.display ='none'"));

		dialog.findViewById(R.id.close_glossary).performClick();
		assertFalse(dialog.isShowing());
	}

	/** No program chosen: the app answers by itself; a term of a program the student lacks: the server does. */
	@Test
	public void termsOutsideTheProgramAreNotShown() throws Exception
	{
		Activity answer = ViewAnswerTest.answer(AppDriver.go(ViewAnswerTest.chapters(1), 1, 1, 1, 1), 0);
		// Section 112 is not in the student's program, so the server refuses this term.
		new Gloassary(answer).showGloassary("#term=2&section=112", "INERTIA");
		assertEquals("You are not allowed to access this content.", html(definition().findViewById(R.id.glossaryContent)));

		// Removing package_id leaves no program chosen, and the refusal comes from the app itself.
		new SessionStore().putString("package_id", null);
		new Gloassary(answer).showGloassary("#term=3&section=211", "MOLE");
		assertEquals("You are not allowed to access this content.", html(definition().findViewById(R.id.glossaryContent)));
	}

	private static Dialog definition() throws Exception
	{
		// Both the dialog and its content appear asynchronously, so the wait checks all three
		// conditions.
		AppDriver.waitFor(() -> Gloassary.glossaryDialog != null && Gloassary.glossaryDialog.isShowing()
				&& html(Gloassary.glossaryDialog.findViewById(R.id.glossaryContent)) != null);
		return Gloassary.glossaryDialog;
	}
}
