package exceptionhandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalroria.careerorbits.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashRestartTest
{
	@Test
	public void afterAnUncaughtExceptionTheNextStartOpensLogin() throws Exception
	{
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("crash");
		});
		crashing.start();
		crashing.join();
		// The next start of the process runs MyApp.onCreate again.
		app.onCreate();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Login.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
		assertFalse(app.getSharedPreferences("MyApp", 0).getBoolean("KEY_APP_CRASHED", true));
	}

	@Test
	public void aNormalStartOpensNothingItself() throws Exception
	{
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		app.onCreate();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
