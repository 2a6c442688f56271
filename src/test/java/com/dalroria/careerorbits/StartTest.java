/*
 * Starts the app from its first screen and expects the Login screen, with the username and
 * password fields actually visible rather than merely present.
 */
package com.dalroria.careerorbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void splashOpensLogin() throws Exception
	{
		Activity screen = AppDriver.start();
		// The exact class is compared, so a subclass of Login would fail here.
		assertEquals(Login.class, screen.getClass());
		assertTrue(screen.findViewById(R.id.usernamelogin).isShown());
		assertTrue(screen.findViewById(R.id.passwordlogin).isShown());
	}
}
