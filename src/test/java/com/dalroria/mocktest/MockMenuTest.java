/*
 * Drives the menu of the instruction and test screens through one student's session. It opens the
 * account screen, hides the tutorial on the instruction screen and checks the test screen honours
 * it, shows the tutorial again from the test screen, then logs out from a second instruction
 * screen.
 */
package com.dalroria.mocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.Login;
import com.dalroria.util.JsonStore;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MockMenuTest
{
	@Test
	public void accountTutorialSwitchAndLogout() throws Exception
	{
		Activity list = MockDriver.mockList("103");
		Activity instruction = MockDriver.instructions(list, 0);
		// The instruction screen uses its own "8" ids for the account and logout items; `gd` is
		// the same id as on the other screens.
		shadowOf(instruction).clickMenuItem(R.id.UserName8);
		assertEquals(AccountInfo.class.getName(), shadowOf(instruction).getNextStartedActivity().getComponent().getClassName());

		shadowOf(instruction).clickMenuItem(R.id.gd);
		assertEquals("Do you want to show/hide the tutorial?", MockDriver.alert());
		MockDriver.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("The tutorial has been disabled.", MockDriver.alert());
		MockQuestions test = MockDriver.startTest(list, 0).get();
		// The tutorial was hidden from the instruction screen, so the test screen's timer guide
		// must not appear.
		assertFalse(MockDriver.guideShown("The timer shows the time left for this test."));
		shadowOf(test).clickMenuItem(R.id.gd);
		MockDriver.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("The tutorial has been enabled.", MockDriver.alert());

		// A new instruction screen is opened from the same list, since the first one has already
		// started the test.
		Activity again = MockDriver.instructions(list, 0);
		shadowOf(again).clickMenuItem(R.id.logout8);
		assertEquals("Are you sure you want to logout?", MockDriver.alert());
		MockDriver.press(DialogInterface.BUTTON_POSITIVE);
		Intent login = shadowOf(again).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		// Logging out removes the token from JsonStore's static map itself, not just from the
		// screen's state.
		assertNull(JsonStore.strings.get("token"));
	}
}
