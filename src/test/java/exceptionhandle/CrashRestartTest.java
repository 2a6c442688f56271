/*
 * Tests how MyApp starts after a crash. The first test throws from a background thread and waits
 * until KEY_APP_CRASHED is set in the MyApp preferences. It then runs onCreate again, as a restart
 * would, and checks three things: Login is started as a new task, the flag is cleared, and ACRA's
 * report reached the server's /acra route. The second test checks that onCreate without a crash
 * flag starts no activity.
 */
package exceptionhandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalroria.careerorbits.Login;

import copl.smartprep.AppDriver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.acra.ACRA;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studyportal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class CrashRestartTest
{
	@Test
	public void afterAnUncaughtExceptionTheNextStartOpensLogin() throws Exception
	{
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		// ACRA posts the crash report to the stand-in server, not to the app's own address.
		PortalServer server = AppDriver.server();
		// A copy-on-write list, because the server's thread adds reports while the test thread
		// reads them.
		List<String> reports = new CopyOnWriteArrayList<String>();
		server.route("/acra", request -> {
			reports.add(request.params.get("STACK_TRACE"));
			return PortalServer.ok(new JSONObject());
		});
		ACRA.getConfig().setFormUri(server.url() + "/acra");
		// An exception left uncaught on a thread goes to the process's default uncaught-exception
		// handler. join waits only for the thread to end, not for that handling, which is why the
		// flag is polled below.
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("crash");
		});
		crashing.start();
		crashing.join();
		// ACRA may hand the crash on to CrashHandler only after sending its report.
		AppDriver.waitFor(() -> app.getSharedPreferences("MyApp", 0).getBoolean("KEY_APP_CRASHED", false));
		// The next start of the process runs MyApp.onCreate again.
		app.onCreate();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Login.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
		// Reading with a default of true proves the flag was actually written as false, not merely
		// missing.
		assertFalse(app.getSharedPreferences("MyApp", 0).getBoolean("KEY_APP_CRASHED", true));
		AppDriver.waitFor(() -> !reports.isEmpty());
		assertTrue(reports.get(0).startsWith("java.lang.IllegalStateException: crash"));
	}

	@Test
	public void aNormalStartOpensNothingItself() throws Exception
	{
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		app.onCreate();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
