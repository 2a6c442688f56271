/*
 * Receives collapse events from the drawer's topic list; collapsing a group triggers no action
 * here.
 */
package com.dalroria.studynotes;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final StudyNotesDrawer_SubActivity activity;

	GroupCollapseListener(final StudyNotesDrawer_SubActivity activity) {
		this.activity = activity;
	}

	final public void onGroupCollapse(int groupPosition) {}
}
