/*
 * Links the navigation drawer's open and close events to the drawer activity's action bar. Closing
 * shows the current screen title and opening shows the main title. Each change rebuilds the
 * options menu so its items can match the drawer state.
 */
package com.dalroria.studynotes;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateToggle extends ActionBarDrawerToggle
{
	final StudyNotesDrawer ctx;

	DrawerStateToggle(final StudyNotesDrawer ctx, final Activity activity, final DrawerLayout drawerLayout, final int drawerImageRes, final int openDrawerContentDescRes, final int closeDrawerContentDescRes)
	{
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.ctx = ctx;
	}

	@Override
	public void onDrawerClosed(final View view)
	{
		this.ctx.getSupportActionBar().setTitle(StudyNotesDrawer.currentTitle);
		this.ctx.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

	@Override
	public void onDrawerOpened(final View drawerView)
	{
		this.ctx.getSupportActionBar().setTitle(StudyNotesDrawer.mainTitle);
		this.ctx.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}
}
