/*
 * Opens a drawer topic directly when its group has no children to expand, passing child id 0 and
 * child position 0.
 */
package com.dalroria.studynotes;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final StudyNotesDrawer_SubActivity activity;

	GroupClickListener(final StudyNotesDrawer_SubActivity activity) {
		this.activity = activity;
	}

	final public boolean onGroupClick(ExpandableListView parent, View clickedView, int groupPosition, long id) {
		if(StudyNotesDrawer_SubActivity.topics.get(groupPosition).isExpandable() == false) {
			activity.showHomeFragment(StudyNotesDrawer_SubActivity.topics.get(groupPosition).getId(), 0, groupPosition,0);
		}
		// Returning false lets the list still expand or collapse the group as usual.
		return false;
	}
}
