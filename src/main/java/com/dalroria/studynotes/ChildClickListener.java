/*
 * Opens the note for a tapped child in the drawer's expandable topic list by passing group and
 * child ids and positions to showHomeFragment.
 */
package com.dalroria.studynotes;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final StudyNotesDrawer_SubActivity activity;

	ChildClickListener(final StudyNotesDrawer_SubActivity activity) {
		this.activity = activity;
	}

	final public boolean onChildClick(ExpandableListView parent, View clickedView, int groupPosition, int childPosition, long id) {
		try{
			int gid = StudyNotesDrawer_SubActivity.topics.get(groupPosition).getId();
			int cid = StudyNotesDrawer_SubActivity.subTopicMap.get(groupPosition).get(childPosition).getId();
			// a selectable first child of an expandable group is opened on its own
			if(StudyNotesDrawer_SubActivity.topics.get(groupPosition).isExpandable() && childPosition == 0 && StudyNotesDrawer_SubActivity.subTopicMap.get(groupPosition).get(childPosition).isSelectable()){
				// Example: expandable group 2 whose first child (id 41) is selectable opens as
				// (41, 0, 2, 0); any other child opens as (group id, child id).
				gid = cid;
				cid = 0;
			}
			activity.showHomeFragment(gid, cid,groupPosition,childPosition);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		// False leaves the list's default child-click handling in place.
		return false;
	}
}
