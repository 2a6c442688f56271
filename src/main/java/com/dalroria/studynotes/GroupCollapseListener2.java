package com.dalroria.studynotes;

import android.widget.ExpandableListView;

class GroupCollapseListener2 implements ExpandableListView.OnGroupCollapseListener
{
	final StudyNotesDrawer ctx;

	GroupCollapseListener2(final StudyNotesDrawer ctx)
	{
		this.ctx = ctx;
	}

	public void onGroupCollapse(final int groupPosition)
	{
		// Nothing to do when a group collapses
	}
}
