/*
 * Turns a click on a drawer child into a topic and sub-topic id pair, read from the static topics
 * list and subTopicMap of StudyNotesDrawer, and hands it with both positions to showHomeFragment.
 */
package com.dalroria.studynotes;

import android.view.View;
import android.widget.ExpandableListView;

class DrawerChildClickListener implements ExpandableListView.OnChildClickListener  
{
	final StudyNotesDrawer ctx;

	DrawerChildClickListener(StudyNotesDrawer studyNotesDrawer)
	{
		this.ctx = studyNotesDrawer;
	}

	public boolean onChildClick(final ExpandableListView l, final View v, final int groupPosition, final int childPosition, final long id)
	{
		try
		{
			final int topicId;
			int groupTopicId = StudyNotesDrawer.topics.get(groupPosition).getId();
			int childTopicId = StudyNotesDrawer.subTopicMap.get(groupPosition).get(childPosition).getId();
			int subTopicId;

			// Otherwise the pair is group id and child id, e.g. group id 4 with child id 9 gives
			// (4, 9).
			if ( StudyNotesDrawer.topics.get(groupPosition).isExpandable() == true && childPosition == 0 && StudyNotesDrawer.subTopicMap.get(groupPosition).get(childPosition).isSelectable() == true )
			{
				// The first child stands for a topic of its own
				topicId = childTopicId;
				subTopicId = 0;
			}
			else
			{
				topicId = groupTopicId;
				subTopicId = childTopicId;
			}
			
			ctx.showHomeFragment(topicId, subTopicId, groupPosition, childPosition);
		}
		catch (final Exception e)
		{
			// A bad position is caught and printed, and no fragment is shown.
			e.printStackTrace();
		}

		return false;
	}
}
