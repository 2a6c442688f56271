/*
 * Writes the selected row of chapter.questionTypes to a new SessionStore on each selection, where
 * SubmitPracticeListener reads question_type_id when Go is pressed.
 */
package com.dalroria.practice.test;

import android.view.View;
import android.widget.AdapterView;

import com.dalroria.util.SessionStore;

/**
 * Stores the chosen question type id and name by spinner position. ViewAnswer later reads the id
 * back as a string.
 */
class QuestionTypeSelectionListener implements AdapterView.OnItemSelectedListener {


    final PracticeSubjectChapter chapter;

    QuestionTypeSelectionListener(PracticeSubjectChapter chapter) {
        this.chapter = chapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        SessionStore prefs = new SessionStore();

        // The int id is stored as its decimal text, e.g. 4 as "4".
        prefs.putString("question_type_id", chapter.questionTypes.get(pos).getId()+"");
        prefs.putString("question_type_name", chapter.questionTypes.get(pos).getName());

    }



    /**
     * Clearing the selection keeps the last stored id and name.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


}
