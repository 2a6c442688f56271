/*
 * Records the chapter picked in the chapter spinner in the session store, where
 * SubjectSelectedListener looks up the stored chapter id to reselect it when a subject's chapter
 * list is rebuilt.
 */
package com.dalroria.studynotes;

import android.view.View;
import android.widget.AdapterView;

import com.dalroria.util.SessionStore;
import com.dalroria.widget.ChapterEntry;

import java.util.List;

class ChapterSelectedListener implements AdapterView.OnItemSelectedListener {

	final SubjectSelectedListener parent;
	private final List<ChapterEntry> chapters;

	ChapterSelectedListener(final SubjectSelectedListener parent, final List<ChapterEntry> chapters) {
		this.parent = parent;
		this.chapters = chapters;
	}

	@Override
	final public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
		// Position i indexes the same list the spinner's adapter was built from, and the id is
		// stored as text.
		SessionStore session = new SessionStore();
		session.putString("chapter_id", "" + chapters.get(i).getId());
		session.putString("chapter_name", chapters.get(i).getName());
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
