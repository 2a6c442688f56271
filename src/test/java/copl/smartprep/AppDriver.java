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
	private static PortalServer server;

	private AppDriver()
	{
	}

	/** The stand-in server, started once, with the app's addresses pointed at it. */
	public static PortalServer server() throws Exception
	{
		if (server == null)
			server = PortalServer.start();
		server.pointApp();
		return server;
	}

	/** Runs the main looper until the condition holds: AsyncTasks and the splash run on threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception
	{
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
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Starts the app from its launcher activity and returns the screen the splash opens. */
	public static Activity start() throws Exception
	{
		server();
		Activity splash = Robolectric.buildActivity(SplashPage.class).setup().get();
		return next(splash);
	}

	/** Starts the app, logs in on the Login screen and returns the screen that opens (the program list). */
	public static Activity login(String username, String password) throws Exception
	{
		Activity login = start();
		((EditText) login.findViewById(R.id.usernamelogin)).setText(username);
		((EditText) login.findViewById(R.id.passwordlogin)).setText(password);
		login.findViewById(R.id.loginbtn).performClick();
		return next(login);
	}

	/** The screen's visible texts, one view a line, with the view's id name. */
	public static String describe(Activity activity)
	{
		StringBuilder out = new StringBuilder(activity.getClass().getSimpleName() + "\n");
		describe(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void describe(View view, StringBuilder out)
	{
		if (view.getVisibility() != View.VISIBLE)
			return;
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
}
