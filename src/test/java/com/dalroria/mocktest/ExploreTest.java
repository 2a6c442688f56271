package com.dalroria.mocktest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest
{
	static void rows(Activity a)
	{
		ListView lv = (ListView) a.findViewById(R.id.fullle);
		lv.measure(1000, 2000); lv.layout(0, 0, 1000, 2000);
		for (int i = 0; i < lv.getChildCount(); i++) {
			View row = lv.getChildAt(i);
			TextView act = (TextView) row.findViewById(R.id.action_prac);
			System.out.println("ROW " + ((TextView) row.findViewById(R.id.s_no_prac)).getText() + " | " + ((TextView) row.findViewById(R.id.name_prac)).getText() + " | " + act.getText() + " enabled=" + act.isEnabled() + " color=" + Integer.toHexString(act.getCurrentTextColor()));
		}
	}
	static void tabs(Activity a)
	{
		for (int id : new int[]{R.id.slider, R.id.sw}) {
			TextView t = (TextView) a.findViewById(id);
			System.out.println("TAB " + t.getText() + " text=" + Integer.toHexString(t.getCurrentTextColor()) + " bg=" + (t.getBackground() instanceof android.graphics.drawable.ColorDrawable ? Integer.toHexString(((android.graphics.drawable.ColorDrawable) t.getBackground()).getColor()) : t.getBackground()));
		}
	}

	@Test
	public void explore() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		ListView programs = (ListView) list.findViewById(R.id.my_test_programs);
		programs.performItemClick(null, 2, 2);
		Activity mocks = AppDriver.next(list);
		System.out.println(AppDriver.describe(mocks));
		AppDriver.waitFor(() -> ((ListView) mocks.findViewById(R.id.fullle)).getAdapter() != null);
		System.out.println(AppDriver.describe(mocks));
		rows(mocks); tabs(mocks);
		mocks.findViewById(R.id.sw).performClick();
		rows(mocks); tabs(mocks);
		mocks.findViewById(R.id.slider).performClick();
		rows(mocks); tabs(mocks);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		ListView lv = (ListView) mocks.findViewById(R.id.fullle);
		lv.getChildAt(0).findViewById(R.id.action_prac).performClick();
		Activity ins = AppDriver.next(mocks);
		AppDriver.waitFor(() -> shadowOf((android.webkit.WebView) ins.findViewById(R.id.mock_instruction)).getLastLoadDataWithBaseURL() != null);
		System.out.println(AppDriver.describe(ins));
		System.out.println("WEB " + shadowOf((android.webkit.WebView) ins.findViewById(R.id.mock_instruction)).getLastLoadDataWithBaseURL().data);
		ins.findViewById(R.id.proceed).performClick();
		System.out.println("ALERT " + shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		((android.widget.CheckBox) ins.findViewById(R.id.chk_btn)).setChecked(true);
		ins.findViewById(R.id.proceed).performClick();
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("ALERT " + shadowOf(d).getMessage());
		d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Activity prep = AppDriver.next(ins);
		System.out.println(AppDriver.describe(prep));
		Activity q = AppDriver.next(prep);
		System.out.println(AppDriver.describe(prep));
		System.out.println(java.util.Arrays.toString(new java.io.File(prep.getFilesDir(), "mock_test_31").list()));
		System.out.println(AppDriver.describe(q));
		web(q);
		q.findViewById(R.id.submitbtn_test).performClick();
		alert();
		((android.widget.RadioButton) q.findViewById(R.id.single_radio1)).setChecked(true);
		q.findViewById(R.id.submitbtn_test).performClick();
		System.out.println("TOAST " + ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText());
		web(q); palette(q);
		q.findViewById(R.id.mark_review).performClick();
		web(q); palette(q);
		q.findViewById(R.id.skip_btn).performClick();
		web(q); palette(q);
		((android.widget.RadioButton) q.findViewById(R.id.radio7)).setChecked(true);
		q.findViewById(R.id.submitbtn_test).performClick();
		web(q); palette(q);
		q.findViewById(R.id.reset_option).performClick();
		palette(q);
		q.findViewById(R.id.slider).performClick();
		System.out.println("DIALOG " + ((TextView) MockQuestions.dialogQlist.findViewById(R.id.heading)).getText() + " showing=" + MockQuestions.dialogQlist.isShowing());
		MockQuestions.dialogQlist.findViewById(3).performClick();
		web(q); palette(q);
		android.widget.LinearLayout tabs = (android.widget.LinearLayout) q.findViewById(R.id.section_list);
		for (int i = 0; i < tabs.getChildCount(); i++) System.out.println("STAB " + ((TextView) tabs.getChildAt(i)).getText() + " " + Integer.toHexString(((TextView) tabs.getChildAt(i)).getCurrentTextColor()));
		tabs.getChildAt(1).performClick();
		web(q); palette(q);
		for (int i = 0; i < tabs.getChildCount(); i++) System.out.println("STAB " + ((TextView) tabs.getChildAt(i)).getText() + " " + Integer.toHexString(((TextView) tabs.getChildAt(i)).getCurrentTextColor()));
		MockQuestions.dialogQlist.findViewById(7).performClick();
		web(q);
		android.widget.TableLayout grid = (android.widget.TableLayout) q.findViewById(R.id.table_matrix_boxes);
		System.out.println("GRID rows=" + grid.getChildCount() + " vis=" + grid.getVisibility());
		q.findViewById(R.id.matrix_toggle).performClick();
		System.out.println("GRID vis=" + grid.getVisibility());
		q.findViewById(R.id.matrix_toggle).performClick();
		((android.widget.CheckBox) q.findViewById(1013)).setChecked(true);
		((android.widget.CheckBox) q.findViewById(1017)).setChecked(true);
		((android.widget.CheckBox) q.findViewById(1018)).setChecked(true);
		q.findViewById(R.id.submitbtn_test).performClick();
		alert(); palette(q);
		q.findViewById(R.id.submitTest).performClick();
		alert();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Activity perf = AppDriver.next(q);
		android.database.Cursor c = com.dalroria.database.MockDatabaseHelper.database.rawQuery("select count(*) from mock_questions", null); c.moveToFirst(); System.out.println("ROWS " + c.getInt(0));
		AppDriver.waitFor(() -> shadowOf((android.webkit.WebView) perf.findViewById(R.id.performance_view)).getLastLoadDataWithBaseURL() != null);
		System.out.println(AppDriver.describe(perf));
		System.out.println("PERF " + shadowOf((android.webkit.WebView) perf.findViewById(R.id.performance_view)).getLastLoadDataWithBaseURL().data);
		perf.findViewById(R.id.evaluation).performClick();
		Activity ev = AppDriver.next(perf);
		AppDriver.waitFor(() -> shadowOf((android.webkit.WebView) ev.findViewById(R.id.question_part)).getLastLoadDataWithBaseURL() != null);
		System.out.println(AppDriver.describe(ev));
		evweb(ev);
		StringBuilder b = new StringBuilder("EPALETTE");
		for (int i = 1; i <= 7; i++) { View v = MockEvaluation.dialogQlist.findViewById(i); b.append(" ").append(i).append("=").append(v == null ? "-" : q.getResources().getResourceEntryName(shadowOf(v.getBackground()).getCreatedFromResId())); }
		System.out.println(b);
		ev.findViewById(R.id.hint12).performClick(); evweb(ev);
		ev.findViewById(R.id.solution_btn12).performClick(); evweb(ev);
		ev.findViewById(R.id.next_btn).performClick();
		AppDriver.waitFor(() -> MockEvaluation.current_question_id == 2);
		Thread.sleep(500); shadowOf(android.os.Looper.getMainLooper()).idle();
		evweb(ev);
	}
	static void evweb(Activity ev) {
		for (int id : new int[]{R.id.question_part, R.id.hint_view1, R.id.solution_view1}) {
			android.webkit.WebView w = (android.webkit.WebView) ev.findViewById(id);
			System.out.println("EV " + ev.getResources().getResourceEntryName(id) + " vis=" + w.getVisibility() + " " + (shadowOf(w).getLastLoadDataWithBaseURL() == null ? null : shadowOf(w).getLastLoadDataWithBaseURL().data));
		}
		System.out.println("hint enabled=" + ev.findViewById(R.id.hint12).isEnabled() + " solution enabled=" + ev.findViewById(R.id.solution_btn12).isEnabled());
	}
	static Activity openFirst(String user, String pass, int pkgPos, int row) throws Exception {
		Activity list = AppDriver.login(user, pass);
		((ListView) list.findViewById(R.id.my_test_programs)).performItemClick(null, pkgPos, pkgPos);
		Activity mocks = AppDriver.next(list);
		return mocks;
	}
	static org.robolectric.android.controller.ActivityController<MockQuestions> startTest(Activity mocks, int row) throws Exception {
		ListView lv = (ListView) mocks.findViewById(R.id.fullle);
		lv.measure(1000, 2000); lv.layout(0, 0, 1000, 2000);
		lv.getChildAt(row).findViewById(R.id.action_prac).performClick();
		Activity ins = AppDriver.next(mocks);
		AppDriver.waitFor(() -> ins.findViewById(R.id.proceed).hasOnClickListeners());
		((android.widget.CheckBox) ins.findViewById(R.id.chk_btn)).setChecked(true);
		ins.findViewById(R.id.proceed).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Activity prep = AppDriver.next(ins);
		final android.content.Intent[] started = new android.content.Intent[1];
		AppDriver.waitFor(() -> (started[0] = shadowOf(prep).getNextStartedActivity()) != null);
		return org.robolectric.Robolectric.buildActivity(MockQuestions.class, started[0]).setup();
	}

	@Test
	public void pauseResume() throws Exception
	{
		Activity mocks = openFirst("student1", "secret1", 2, 0);
		org.robolectric.android.controller.ActivityController<MockQuestions> c = startTest(mocks, 0);
		MockQuestions q = c.get();
		((android.widget.RadioButton) q.findViewById(R.id.single_radio1)).setChecked(true);
		q.findViewById(R.id.submitbtn_test).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(65));
		System.out.println("TIME " + ((TextView) q.findViewById(R.id.Time)).getText());
		((android.widget.RadioButton) q.findViewById(R.id.single_radio2)).setChecked(true);
		q.findViewById(R.id.mark_review).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
		System.out.println("TIME " + ((TextView) q.findViewById(R.id.Time)).getText());
		shadowOf(q).clickMenuItem(R.id.pause_test);
		alert();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Activity back = AppDriver.next(q);
		c.pause().stop().destroy();
		AppDriver.waitFor(() -> ((ListView) back.findViewById(R.id.fullle)).getAdapter() != null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		rows(back);
		org.robolectric.android.controller.ActivityController<MockQuestions> c2 = startTest(back, 0);
		MockQuestions q2 = c2.get();
		System.out.println("TIME " + ((TextView) q2.findViewById(R.id.Time)).getText());
		System.out.println("checked B " + ((android.widget.RadioButton) q2.findViewById(R.id.single_radio1)).isChecked());
		palette(q2);
		MockQuestions.dialogQlist.findViewById(2).performClick();
		System.out.println("checked C " + ((android.widget.RadioButton) q2.findViewById(R.id.single_radio2)).isChecked());
		q2.findViewById(R.id.reset_option).performClick();
		palette(q2);
		q2.findViewById(R.id.submitTest).performClick();
		alert();
	}
	static String texts(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) b.append("[").append(((TextView) v).getText()).append("]");
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		return b.toString();
	}
	static void shown() {
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.out.println("SHOWN " + d.isShowing() + " " + texts(d.getWindow().getDecorView()));
	}
	static void dlg(String what) {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("DLG " + what + " " + (d == null ? null : d.isShowing() + " " + texts(d.getWindow().getDecorView())));
	}

	@Test
	public void guidesAndMenus() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		dlg("dashboard");
		((ListView) list.findViewById(R.id.my_test_programs)).performItemClick(null, 0, 0);
		Activity dash = AppDriver.next(list);
		System.out.println(AppDriver.describe(dash));
		dash.findViewById(R.id.Mocktestbtn_dashbaord).performClick();
		Activity mocks = AppDriver.next(dash);
		dlg("mocklist");
		AppDriver.waitFor(() -> ((ListView) mocks.findViewById(R.id.fullle)).getAdapter() != null);
		System.out.println(AppDriver.describe(mocks));
		rows(mocks); tabs(mocks);
		mocks.findViewById(R.id.slider).performClick();
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		mocks.findViewById(R.id.sw).performClick();
		rows(mocks); tabs(mocks);
		org.robolectric.android.controller.ActivityController<MockQuestions> c = startTest(mocks, 0);
		MockQuestions q = c.get();
		dlg("questions");
		web(q);
		shadowOf(q).clickMenuItem(R.id.gd);
		alert();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		alert();
		q.findViewById(R.id.submitTest).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		alert();
		((android.widget.RadioButton) q.findViewById(R.id.single_radio0)).setChecked(true);
		q.findViewById(R.id.submitbtn_test).performClick();
		((android.widget.RadioButton) q.findViewById(R.id.radio8)).setChecked(true);
		q.findViewById(R.id.submitbtn_test).performClick();
		q.findViewById(R.id.submitTest).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Activity perf = AppDriver.next(q);
		org.robolectric.shadows.ShadowDialog.reset(); perf.getClass(); shadowOf(android.os.Looper.getMainLooper()).idle(); shown();
		AppDriver.waitFor(() -> shadowOf((android.webkit.WebView) perf.findViewById(R.id.performance_view)).getLastLoadDataWithBaseURL() != null);
		System.out.println("PERF " + shadowOf((android.webkit.WebView) perf.findViewById(R.id.performance_view)).getLastLoadDataWithBaseURL().data);
		perf.findViewById(R.id.evaluation).performClick();
		Activity ev = AppDriver.next(perf);
		dlg("evaluation");
		AppDriver.waitFor(() -> shadowOf((android.webkit.WebView) ev.findViewById(R.id.question_part)).getLastLoadDataWithBaseURL() != null);
		StringBuilder b = new StringBuilder("EPALETTE");
		for (int i = 1; i <= 2; i++) { View v = MockEvaluation.dialogQlist.findViewById(i); b.append(" ").append(i).append("=").append(v == null ? "-" : q.getResources().getResourceEntryName(shadowOf(v.getBackground()).getCreatedFromResId())); }
		System.out.println(b);
		evweb(ev);
		ev.findViewById(R.id.solution_btn12).performClick();
		System.out.println("SEARCH vis=" + ((MockEvaluation) ev).searchView.getVisibility());
		((MockEvaluation) ev).searchView.setQuery("velocity", false);
		((MockEvaluation) ev).searchView.setQuery("velocity", true);
		System.out.println("searched");
		android.widget.LinearLayout tabs = (android.widget.LinearLayout) ev.findViewById(R.id.section_list);
		System.out.println("ETABS " + tabs.getChildCount());
		ev.findViewById(R.id.slider).performClick();
		System.out.println("EDIALOG " + MockEvaluation.dialogQlist.isShowing() + " " + texts(MockEvaluation.dialogQlist.getWindow().getDecorView()));
		MockEvaluation.dialogQlist.findViewById(2).performClick();
		AppDriver.waitFor(() -> shadowOf((android.webkit.WebView) ev.findViewById(R.id.question_part)).getLastLoadDataWithBaseURL().data.contains("Question 2"));
		ev.findViewById(R.id.next_btn).performClick();
		AppDriver.waitFor(() -> shadowOf((android.webkit.WebView) ev.findViewById(R.id.question_part)).getLastLoadDataWithBaseURL().data.contains("Question 1"));
		System.out.println("wrapped to 1");
		ev.findViewById(R.id.feedback_btn).performClick();
		android.app.Dialog fb = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("FB " + texts(fb.getWindow().getDecorView()));
		fb.findViewById(R.id.submit_btn).performClick(); alert();
		android.widget.RadioGroup st = (android.widget.RadioGroup) fb.findViewById(R.id.question_status);
		for (int i = 0; i < st.getChildCount(); i++) if (((TextView) st.getChildAt(i)).getText().toString().equals("Needs Improvement")) ((android.widget.RadioButton) st.getChildAt(i)).setChecked(true);
		System.out.println("more vis=" + fb.findViewById(R.id.linearLayout1).getVisibility());
		fb.findViewById(R.id.submit_btn).performClick(); alert();
		android.widget.RadioGroup sel = (android.widget.RadioGroup) fb.findViewById(R.id.select_btn);
		((android.widget.RadioButton) sel.getChildAt(1)).setChecked(true);
		fb.findViewById(R.id.submit_btn).performClick(); alert();
		((android.widget.EditText) fb.findViewById(R.id.user_data)).setText("The units are missing.");
		fb.findViewById(R.id.submit_btn).performClick();
		AppDriver.waitFor(() -> shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Feedback"));
		alert();
		shadowOf(ev).clickMenuItem(R.id.logout9);
		alert();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("NEXT " + shadowOf(ev).getNextStartedActivity() + " token=" + com.dalroria.util.JsonStore.strings.get("token"));
	}
	static void alert() { android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog(); System.out.println("ALERT " + shadowOf(d).getMessage() + " showing=" + d.isShowing()); }
	static void web(Activity q) { System.out.println("WEB " + shadowOf((android.webkit.WebView) q.findViewById(R.id.question_part)).getLastLoadDataWithBaseURL().data.replaceAll("<style>.*", "")); System.out.println(AppDriver.describe(q).replaceAll("(?s)RadioButton.*?\n(?=  [^R])", "")); }
	static void palette(Activity q) {
		StringBuilder b = new StringBuilder("PALETTE");
		for (int i = 1; i <= 7; i++) { View v = MockQuestions.dialogQlist.findViewById(i); b.append(" ").append(i).append("=").append(v == null ? "-" : q.getResources().getResourceEntryName(shadowOf(v.getBackground()).getCreatedFromResId())); }
		System.out.println(b);
	}
}
