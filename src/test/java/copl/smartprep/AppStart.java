/*
 * Starts PortalServer and prints its URL, then starts the app and prints AppDriver.describe's
 * listing of the screen that opens. It asserts nothing, so it fails only if a step throws or
 * waitFor times out.
 */
package copl.smartprep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs MyApp and the launcher activity SplashPage in Robolectric, with the
 * stand-in server, lets the splash run out and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		System.out.println("Stand-in study portal at " + AppDriver.server().url());
		System.out.println(AppDriver.describe(AppDriver.start()));
	}
}
