/*
 * Spinner handler that saves the picked chapter's id and name to the session store, where the
 * subject handler later reads the id back to preselect the same chapter.
 */
package com.dalroria.practice.test;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.dalroria.util.SessionStore;
import com.dalroria.widget.ChapterEntry;

class ChapterSelectionListener implements AdapterView.OnItemSelectedListener {

    private final List<ChapterEntry> chapters;
    final SubjectSelectionListener subjectListener;

    ChapterSelectionListener(SubjectSelectionListener subjectListener,List<ChapterEntry> chapters) {

        this.subjectListener = subjectListener;
        this.chapters = chapters;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        SessionStore prefs = new SessionStore();

        // The list must be in the same order as the spinner's adapter, because pos indexes it
        // directly; the id is stored as text.
        prefs.putString("chapter_id", chapters.get(pos).getId()+"");
        prefs.putString("chapter_name", chapters.get(pos).getName());

    }



    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


}
