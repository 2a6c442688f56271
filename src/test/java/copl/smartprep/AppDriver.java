/*
 * Walks through the app screen by screen inside Robolectric. start points the app at the shared
 * PortalServer and launches SplashPage; login, practice and go each build on the step before and
 * return the next Activity. next turns the intent an activity started into a set-up Activity.
 * waitFor idles the main looper until work posted from background threads has landed, and every
 * step that depends on a server answer goes through it. The remaining helpers read or act on what
 * a screen shows: its texts, alert dialogs, the HTML given to a WebView, and the network state.
 */
package copl.smartprep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalroria.careerorbits.SplashPage;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import studyportal.PortalServer;

/** Drives the app as Android would, against the stand-in server: the start and the tests use it. */
public final class AppDriver
{
	/**
	 * One server for the whole JVM, shared by every test; nothing here ever stops it.
	 */
	private static PortalServer server;

	private AppDriver()
	{
	}

	/** The stand-in server, started once, with the app's addresses pointed at it. */
	public static PortalServer server() throws Exception
	{
		// The null check starts the server only once, but pointApp is repeated on every call, so
		// each test's newly created Robolectric application is pointed at it too.
		if (server == null)
			server = PortalServer.start();
		server.pointApp();
		return server;
	}

	/** Runs the main looper until the condition holds: AsyncTasks and the splash run on threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// The deadline is 15 seconds. Each pass idles the main looper first, which runs what
		// background threads have posted, and then checks the condition, so a condition that
		// already holds returns at once without sleeping. The 20 ms sleep gives the background
		// threads time to progress.
		long end = System.currentTimeMillis() + 15000;
		while (true)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}

	/** Waits for the activity to start another one, and brings that one up. */
	public static Activity next(Activity from) throws Exception
	{
		// The one-slot array lets the lambda store its result, because a lambda may only use
		// effectively final locals. The intent is kept the moment it appears, since
		// getNextStartedActivity removes it from the shadow's queue.
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		// Requires an explicit intent: the activity class is loaded by the component's class name,
		// and a missing component would throw here.
		Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, the sequence Android follows
		// for a normal start.
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Starts the app from its launcher activity and returns the screen the splash opens. */
	public static Activity start() throws Exception
	{
		server();
		Activity splash = Robolectric.buildActivity(SplashPage.class).setup().get();
		// The splash opens its next screen from another thread, so next keeps polling until that
		// intent appears.
		return next(splash);
	}

	/** Starts the app, logs in on the Login screen and returns the screen that opens (the program list). */
	public static Activity login(String username, String password) throws Exception
	{
		Activity login = start();
		((EditText) login.findViewById(R.id.usernamelogin)).setText(username);
		((EditText) login.findViewById(R.id.passwordlogin)).setText(password);
		login.findViewById(R.id.loginbtn).performClick();
		// If the login click never leads to another activity, next fails through waitFor's
		// 15-second timeout.
		return next(login);
	}

	/** The screen's visible texts, one view a line, with the view's id name. */
	public static String describe(Activity activity)
	{
		// The first line is the activity's simple name. Each visible TextView with an app id then
		// gets an indented line of the form type, entry name, colon, text; an empty text shows as
		// its hint in square brackets.
		StringBuilder out = new StringBuilder(activity.getClass().getSimpleName() + "\n");
		describe(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void describe(View view, StringBuilder out)
	{
		// An invisible or gone view hides its whole subtree, so its children are not visited
		// either.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only ids whose top byte is 0x7f, the app's own resource package, are listed. Views with
		// no id (-1) and framework ids are skipped, so getResourceEntryName is only asked about
		// app resources.
		if (view instanceof TextView && view.getId() > 0 && view.getId() >>> 24 == 0x7f)
		{
			TextView text = (TextView) view;
			out.append("  ").append(view.getClass().getSimpleName()).append(' ')
					.append(view.getResources().getResourceEntryName(view.getId())).append(": ")
					.append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]").append('\n');
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), out);
	}

	/** Waits for an alert (not a progress dialog) to show, and returns it. */
	public static android.app.AlertDialog alert() throws Exception
	{
		waitFor(() -> {
			android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is a subclass of AlertDialog, so without this check a showing
			// progress spinner would count as the alert. A dialog that has been dismissed does not
			// count either.
			return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
		});
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Takes the device off the network: mobile and Wi-Fi both disconnected, for the rest of the test. */
	public static void offline()
	{
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
				.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// Both network types get a DISCONNECTED NetworkInfo, so the app finds no connection
		// whichever type it asks about.
		for (int type : new int[] { android.net.ConnectivityManager.TYPE_MOBILE, android.net.ConnectivityManager.TYPE_WIFI })
			shadowOf(manager).setNetworkInfo(type, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
					android.net.NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, android.net.NetworkInfo.State.DISCONNECTED));
	}

	/** Presses one of an alert's buttons (AlertDialog.BUTTON_POSITIVE, ...) and runs what the click posts. */
	public static void press(android.app.AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Idling runs whatever the click handler posted to the main looper, such as a dismissal or
		// a new screen, before the test looks again.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in as student1, opens the program at that position of the list and its practice tile: the practice instructions. */
	public static Activity practice(int program) throws Exception
	{
		Activity list = login("student1", "secret1");
		android.widget.ListView programs = (android.widget.ListView) list.findViewById(R.id.my_test_programs);
		// The program list fills only after the server answers, so the click waits until the
		// adapter has more rows than the requested position; position 0 is the first program.
		waitFor(() -> programs.getAdapter() != null && programs.getAdapter().getCount() > program);
		// With a null view and id 0, performItemClick only passes the position to the list's item
		// click listener.
		programs.performItemClick(null, program, 0);
		Activity dashboard = next(list);
		dashboard.findViewById(R.id.practiceTestbtn_dashboard1).performClick();
		return next(dashboard);
	}

	/** On the practice chapter screen, once its lists are filled: picks subject, chapter, question type and question list by position. */
	public static void choose(Activity chapters, int subject, int chapter, int type, int list) throws Exception
	{
		// The ids and positions run in the same order, subject first and question list last, and
		// are set pairwise in the loop below.
		int[] ids = { R.id.selectSubject, R.id.selectchapter, R.id.SelectQuestionType, R.id.SelectQuestionList };
		int[] positions = { subject, chapter, type, list };
		// Only the question list spinner is waited on; once it has an adapter, the screen's lists
		// count as filled.
		waitFor(() -> ((android.widget.Spinner) chapters.findViewById(R.id.SelectQuestionList)).getAdapter() != null);
		for (int i = 0; i < ids.length; i++)
		{
			((android.widget.Spinner) chapters.findViewById(ids[i])).setSelection(positions[i]);
			// The main looper is idled after each selection, so that whatever the selection posted
			// has run before the next spinner is set.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** choose, then Go: the question screen, once its question shows. */
	public static Activity go(Activity chapters, int subject, int chapter, int type, int list) throws Exception
	{
		choose(chapters, subject, chapter, type, list);
		chapters.findViewById(R.id.gobtn).performClick();
		Activity question = next(chapters);
		// The question screen counts as ready once its question_part WebView has been given HTML.
		waitFor(() -> html(question.findViewById(R.id.question_part)) != null);
		return question;
	}

	/** The HTML a WebView was last given to show (loadDataWithBaseURL), or null. */
	public static String html(View webView)
	{
		// Robolectric's WebView shadow keeps only the last loadDataWithBaseURL call, so a WebView
		// that was given HTML only through loadUrl or loadData yields null here.
		org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL load = shadowOf((android.webkit.WebView) webView).getLastLoadDataWithBaseURL();
		return load == null ? null : load.data;
	}
}
