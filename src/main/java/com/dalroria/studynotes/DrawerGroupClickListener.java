/*
 * Opens a non-expandable group at once as its topic with sub-topic 0; returning false lets the
 * list still expand or collapse the other groups itself.
 */
package com.dalroria.studynotes;

import android.view.View;
import android.widget.ExpandableListView;

class DrawerGroupClickListener implements ExpandableListView.OnGroupClickListener  
{
	final StudyNotesDrawer ctx;

	DrawerGroupClickListener(StudyNotesDrawer studyNotesDrawer)
	{
		this.ctx = studyNotesDrawer;
	}

	public boolean onGroupClick(final ExpandableListView l, final View v, final int groupPosition, final long id)
	{
		if (StudyNotesDrawer.topics.get(groupPosition).isExpandable() == false)
		{
			this.ctx.showHomeFragment( StudyNotesDrawer.topics.get(groupPosition).getId(), 0, groupPosition, 0);
		}

		return false;
	}
}
