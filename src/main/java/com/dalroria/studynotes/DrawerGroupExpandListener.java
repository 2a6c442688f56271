/*
 * Keeps at most one drawer group open: each expand collapses the remembered group on the static
 * drawerList, then remembers the new position.
 */
package com.dalroria.studynotes;

import android.widget.ExpandableListView;

class DrawerGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
	final StudyNotesDrawer ctx;

	/**
	 * -1 means no group has been expanded yet.
	 */
	int selectedGroup = -1;

	DrawerGroupExpandListener(final StudyNotesDrawer ctx)
	{
		this.ctx = ctx;
	}

	@Override
	public void onGroupExpand(final int groupPosition)
	{
		if ( groupPosition != this.selectedGroup )
		{
			// Collapse the already expanded group
			StudyNotesDrawer.drawerList.collapseGroup(this.selectedGroup);
		}
		this.selectedGroup = groupPosition;
	}
}
