/*
 * Feeds an ExpandableListView with NoteItem groups and per-group child lists. Both kinds of row
 * show the item title parsed as HTML, and group rows add an expand indicator that follows the
 * isExpanded flag the list passes in. Rows are inflated fresh from layout resources each time, and
 * child counts come from the children map with any lookup failure read as zero. Group ids are
 * NoteItem ids, while child ids are positions.
 */
package com.dalroria.studynotes;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import copl.smartprep.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Groups are listed by position. The children map is keyed by group position, not by NoteItem id.
 */
public class TopicListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<NoteItem> groups;
	private HashMap<Integer, ArrayList<NoteItem>> children;

	public TopicListAdapter(Context context, ArrayList<NoteItem> groups,
			HashMap<Integer, ArrayList<NoteItem>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;

		// The whole children map is written to the debug log at construction, so a null map throws
		// here.
		Log.d("test", children.toString() + "");
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount, a missing group entry or an out-of-range child throws here.
		return children.get(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int gpos, int cpos, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// A new view is inflated on every call; convertView is never reused.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null parent means the root's layout attributes are not applied against
		// the list.
		convertView = inflater.inflate(R.layout.study_expendablelistview_adapter_child, null);

		TextView tv = (TextView) convertView.findViewById(R.id.mock_name);
		RelativeLayout g1 = (RelativeLayout) convertView.findViewById(R.id.g1);

		NoteItem c = children.get(gpos).get(cpos);
		// Html.fromHtml turns markup in the title into styled text, so tags render instead of
		// showing.
		tv.setText(Html.fromHtml(c.getTitle()));

		return convertView;
	}

	/**
	 * An empty map, or no entry for this group, counts as zero children.
	 */
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		try {
			if (children.size() > 0) {
				// For a group with no entry get returns null, and the resulting exception is
				// swallowed, so count stays 0.
				count = children.get(groupPosition).size();
			}
		} catch (Exception ex) {
		}
		return count;
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		// Taken from the NoteItem, so two groups sharing an id report the same group id.
		return groups.get(groupPosition).getId();
	}

	/**
	 * Childless groups hide the indicator but keep its space. Otherwise col marks an expanded
	 * group and ep a collapsed one.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(
				R.layout.study_expendablelistview_adapter, null);
		NoteItem ci = (NoteItem) getGroup(groupPosition);

		TextView tv = (TextView) convertView.findViewById(R.id.mock_name);

		ImageView iv = (ImageView) convertView.findViewById(R.id.srl_no);
		tv.setText(Html.fromHtml(ci.getTitle()));
		if (getChildrenCount(groupPosition) == 0) {
			iv.setVisibility(View.INVISIBLE);
		} else {
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(isExpanded ? R.drawable.col : R.drawable.ep);

		}
		return convertView;
	}

	/**
	 * Child ids are plain positions, so ids are not stable across data changes.
	 */
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, which lets an OnChildClickListener receive clicks for every
		// child row.
		return true;
	}
}
