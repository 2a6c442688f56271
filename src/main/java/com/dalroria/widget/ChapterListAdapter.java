/*
 * Shows a list of chapter entries, in a list or a spinner. Every row is inflated from the layout
 * resource given to the constructor, and the chapter name is drawn from HTML markup. In the
 * drop-down, position 0 is a blank white row. Chapters that are not unlocked get a lock icon and a
 * grey background, and they cannot be picked, because isEnabled reads the same unlocked flag.
 */
package com.dalroria.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import copl.smartprep.R;

import java.util.ArrayList;
import java.util.List;

public class ChapterListAdapter extends ArrayAdapter {
	/**
	 * The constructor overwrites this empty list with the caller's list. The adapter keeps a
	 * reference to that list, not a copy, so later changes to it show up in getCount and in the
	 * rows.
	 */
	public List<ChapterEntry> chapters = new ArrayList<ChapterEntry>();

	@Override
	public Object getItem(int position) {
		// Returns the typed chapter rather than the raw list element, so both paths read the same
		// list.
		return getChapter(position);
	}
	Context context;
	int layoutResId;

	public ChapterListAdapter(Context context, int layoutResourceId, List objects) {
		super(context, layoutResourceId, objects);
		this.context = context;
		this.chapters = objects;
		this.layoutResId = layoutResourceId;

	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	public ChapterEntry getChapter(int position) {
		return chapters.get(position);
	}

	/**
	 * This field is shared by getView and getDropDownView and is overwritten on every call, so it
	 * only ever holds the most recently built row's name view.
	 */
	TextView chapterNameView;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so a new row is inflated on every call.
		View rowView = inflater.inflate(layoutResId, parent, false);
		chapterNameView = (TextView) rowView.findViewById(R.id.subject_chapter_name);
		// The name is parsed as HTML, so tags inside a chapter name are shown as formatting rather
		// than as literal text.
		chapterNameView.setText(Html.fromHtml(chapters.get(position).getName()));
		return rowView;		
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(layoutResId, parent, false);
		chapterNameView = (TextView) rowView.findViewById(R.id.subject_chapter_name);
		chapterNameView.setText(Html.fromHtml(chapters.get(position).getName()));
		LinearLayout lLayout=(LinearLayout) rowView.findViewById(R.id.l1);
		ImageView lockView  = (ImageView) rowView.findViewById(R.id.lock_chapter);
		// Row 0 is a blank white entry. A locked chapter at position 0 still ends up with a
		// visible lock on grey, because the check below runs afterwards and overrides this.
		if(position == 0){
			chapterNameView.setVisibility(View.GONE);
			lockView.setVisibility(View.GONE);
			lLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		if(!isEnabled(position)){
			lockView.setVisibility(View.VISIBLE);
			lLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}
		return rowView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only unlocked chapters can be selected. A position outside the list throws from get.
		return chapters.get(position).isUnlocked();
	}
}
