/*
 * Implements the collapse callback for an expandable list with an empty body, so a collapse leaves
 * the shown fragment and all state alone.
 */
package com.dalroria.studynotes;

import android.widget.ExpandableListView;

class DrawerGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener
{
	final StudyNotesDrawer ctx;

	DrawerGroupCollapseListener(final StudyNotesDrawer ctx)
	{
		this.ctx = ctx;
	}

	public void onGroupCollapse(final int groupPosition)
	{
		// Nothing to do when a group collapses
	}
}
