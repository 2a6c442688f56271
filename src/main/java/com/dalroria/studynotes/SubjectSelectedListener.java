/*
 * Reacts to a subject pick by storing the subject id in the session and rebuilding the chapter
 * spinner from that subject's JSON chapters. It then reselects the previously stored chapter when
 * it is found past the first slot, and installs ChapterSelectedListener on the spinner.
 */
package com.dalroria.studynotes;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dalroria.util.SessionStore;
import com.dalroria.widget.ChapterEntry;
import com.dalroria.widget.ChapterListAdapter;
import com.dalroria.widget.ErrorLogger;

import copl.smartprep.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SubjectSelectedListener implements AdapterView.OnItemSelectedListener {
	final StudyNotesChapter activity;
	private final Context context;

	SubjectSelectedListener(final StudyNotesChapter activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	final public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
		SessionStore session = new SessionStore();

		session.putString("subject_id", "" + activity.subjectList.get(i).getId());

		// A missing stored chapter id counts as 0.
		int chapter_id = session.getString("chapter_id") == null ? 0 : Integer.parseInt(session.getString("chapter_id"));

		try {
			JSONArray chapterArray = activity.subjectList.get(i).chapters;

			List<ChapterEntry> chapterList = new ArrayList<ChapterEntry>();
			Spinner selectchapter = (Spinner) ((Activity) context).findViewById(R.id.selectchapter);
			  int listIndex = 0;
			for (int j = 0; j < chapterArray.length(); j++) {
				JSONObject chapter = chapterArray.getJSONObject(j);
				// A match is remembered in listIndex, and chapter_id is reset to 0 to mark it as
				// found. Example: a stored "12" with Ids 5, 12 and 20 gives listIndex 1.
				if(chapter_id == chapter.getInt("Id")) {
					chapter_id = 0;
					listIndex = j;
				}
				chapterList.add(new ChapterEntry(chapter.getInt("Id"), chapter
						.getString("name"), chapter.getInt("enabled")));
			}

			ChapterListAdapter adapter = new ChapterListAdapter(
					context,
					R.layout.subject_chapter_custom_list,
					chapterList);
			selectchapter.setAdapter(adapter);
			// Index 0 needs no call because a new adapter starts there; a non-zero chapter_id
			// means no match, so the spinner stays on the first chapter.
			if (listIndex > 0 && chapter_id == 0) {
				selectchapter.setSelection(listIndex);
			}
			
			selectchapter.setOnItemSelectedListener(new ChapterSelectedListener(this, chapterList));
		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
