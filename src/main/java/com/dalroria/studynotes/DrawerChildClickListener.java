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
			final int topicIdx;
			int subTopicIdx = StudyNotesDrawer.topics.get(groupPosition).getId();
			int childTopicIdx = StudyNotesDrawer.subTopicMap.get(groupPosition).get(childPosition).getId();
			int subsubTopicIdx;

			if ( StudyNotesDrawer.topics.get(groupPosition).isExpandable() == true && childPosition == 0 && StudyNotesDrawer.subTopicMap.get(groupPosition).get(childPosition).isSelectable() == true )
			{
				// The first child stands for a topic of its own
				topicIdx = childTopicIdx;
				subsubTopicIdx = 0;
			}
			else
			{
				topicIdx = subTopicIdx;
				subsubTopicIdx = childTopicIdx;
			}
			
			ctx.showHomeFragment(topicIdx, subsubTopicIdx, groupPosition, childPosition);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}
}
