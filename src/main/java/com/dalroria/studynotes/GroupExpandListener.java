/*
 * Collapses the previously expanded drawer group when a different one expands, so that one group
 * is open at a time.
 */
package com.dalroria.studynotes;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final StudyNotesDrawer_SubActivity activity;
	/**
	 * -1 means no group has been expanded yet.
	 */
	int lastExpandedGroup;

	GroupExpandListener(final StudyNotesDrawer_SubActivity activity) {
		this.activity = activity;
		lastExpandedGroup = -1;
	}

	final public void onGroupExpand(int groupPosition) {
		if (groupPosition != lastExpandedGroup)
			StudyNotesDrawer_SubActivity.drawerList.collapseGroup(lastExpandedGroup);

		lastExpandedGroup = groupPosition;
	}
}
