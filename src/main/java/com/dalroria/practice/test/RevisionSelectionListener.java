/*
 * Spinner handler that stores the id of the chosen question list under "revision_list"; the answer
 * screen later parses that value as an integer to choose its bookmark actions and result messages.
 */
package com.dalroria.practice.test;

import android.view.View;
import android.widget.AdapterView;

import com.dalroria.util.SessionStore;

class RevisionSelectionListener implements AdapterView.OnItemSelectedListener {


    final PracticeSubjectChapter chapter;

    RevisionSelectionListener(PracticeSubjectChapter chapter) {
        this.chapter = chapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        SessionStore prefs = new SessionStore();

        prefs.putString("revision_list",chapter.questionLists.get(pos).getId()+"");

    }



    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


}
