/*
 * Ties the navigation drawer to the action bar and swaps the bar's title as the drawer moves: the
 * shared mainTitle while it is open and the shared currentTitle while it is closed.
 */
package com.dalroria.studynotes;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
	final StudyNotesDrawer_SubActivity activity;

	/**
	 * activity supplies the action bar and menu to update; hostActivity, the layout and the
	 * resource ids go straight to ActionBarDrawerToggle.
	 */
	DrawerToggle(final StudyNotesDrawer_SubActivity activity, final Activity hostActivity, final DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(hostActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.activity = activity;
	}

	final public void onDrawerClosed(View drawerView) {
		activity.getSupportActionBar().setTitle(StudyNotesDrawer_SubActivity.currentTitle);
		activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

	final public void onDrawerOpened(View drawerView) {
		activity.getSupportActionBar().setTitle(StudyNotesDrawer_SubActivity.mainTitle);
		activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}
}
