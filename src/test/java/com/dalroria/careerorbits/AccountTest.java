/*
 * Runs three account flows under Robolectric, each starting from a fresh AppDriver login: the
 * account screen opened from the user-name menu item, logout from the about screen, and a request
 * sent with a token the server rejects. After each click, AppDriver.next reaches the screen that
 * click opened, so every step depends on the one before it having launched something.
 */
package com.dalroria.careerorbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalroria.account_info.AccountInfo;
import com.dalroria.util.JsonStore;

import copl.smartprep.AppDriver;
import copl.smartprep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest
{
	@Test
	public void userNameMenuItemOpensAccountInfoWithTheUsersDetails() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		shadowOf(list).clickMenuItem(R.id.welcome_msg);
		Activity info = AppDriver.next(list);
		assertEquals(AccountInfo.class, info.getClass());
		String shown = AppDriver.describe(info);
		assertTrue(shown, shown.contains("account_name: Alex Morgan"));
		assertTrue(shown, shown.contains("Username: student1"));
		assertTrue(shown, shown.contains("Email: student1@example.com"));
		assertTrue(shown, shown.contains("Mobile: 9876543210"));
	}

	@Test
	public void logoutFromAboutClearsTokenAndOpensLogin() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		shadowOf(list).clickMenuItem(R.id.aboutourapp);
		Activity about = AppDriver.next(list);
		shadowOf(about).clickMenuItem(R.id.logout);
		AlertDialog confirm = AppDriver.alert();
		assertEquals("Are you sure you want to logout?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity login = AppDriver.next(about);
		assertEquals(Login.class, login.getClass());
		// A null token after the positive button shows that logout removed the stored token from
		// JsonStore instead of leaving it for the next start.
		assertNull(new JsonStore().getString("token"));
	}

	@Test
	public void unknownTokenShowsSessionExpiredAlertThenLogin() throws Exception
	{
		Activity list = AppDriver.login("student1", "secret1");
		// Overwriting the token after login makes the next server call carry a token the server
		// does not know, and that is what raises the expiry alert.
		new JsonStore().putString("token", "0123456789abcdef");
		shadowOf(list).clickMenuItem(R.id.recent);
		Activity orders = AppDriver.next(list);
		AlertDialog alert = AppDriver.alert();
		assertEquals("Your session has expired. Please login again.", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The login screen is started from the orders activity, so next is asked about orders
		// rather than about the program list.
		Activity login = AppDriver.next(orders);
		assertEquals(Login.class, login.getClass());
	}
}
