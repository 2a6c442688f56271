/*
 * Spinner handler that, when a subject is picked, saves the subject id and rebuilds the chapter
 * spinner from that subject's chapter JSON. It reads the chapter id saved by an earlier chapter
 * pick so the rebuilt list can reopen on the same chapter. It then attaches a chapter handler over
 * the new list. Any error while building the list is logged and not rethrown.
 */
package com.dalroria.practice.test;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import copl.smartprep.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalroria.util.SessionStore;
import com.dalroria.widget.ChapterEntry;
import com.dalroria.widget.ChapterListAdapter;
import com.dalroria.widget.ErrorLogger;

class SubjectSelectionListener implements AdapterView.OnItemSelectedListener {



    final PracticeSubjectChapter chapter;
    private final Context context;

    SubjectSelectionListener(PracticeSubjectChapter chapter, Context context) {
        this.chapter = chapter;
        this.context = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        SessionStore prefs = new SessionStore();
        prefs.putString("subject_id", chapter.subjects.get(pos).getId() + "");

        // Defaults to 0 when nothing is saved under "chapter_id".
        int chapter_id=0;

        if(prefs.getString("chapter_id")==null) {

        }
        else{
           // The parse sits outside the try block, so a non-numeric saved value throws out of this
           // callback instead of being logged.
           chapter_id = Integer.parseInt(prefs.getString("chapter_id"));
        }

        try {

            List<ChapterEntry> chapterList = new ArrayList<ChapterEntry>();

            Spinner spinner_chapter = (Spinner) ((Activity) context).findViewById(R.id.selectchapter);

            JSONArray chapterArray = chapter.subjects.get(pos).chapters;
            int listIndex = 0;
            for (int i = 0; i < chapterArray.length(); i++) {

                JSONObject chapterDetails = chapterArray.getJSONObject(i);
                // Preselect the previously chosen chapter
                if(chapter_id== chapterDetails.getInt("Id")){
                    listIndex = i;
                    // Clearing the id marks the match as found. For example, saved id 17 with
                    // chapter Ids 5, 17 and 20 gives listIndex 1 and id 0.
                    chapter_id = 0;
                }
                chapterList.add(new ChapterEntry(chapterDetails.getInt("Id"), chapterDetails.getString("name"), chapterDetails.getInt("enabled")));

            }

            ChapterListAdapter chapterAdapter = new ChapterListAdapter(context, R.layout.subject_chapter_custom_list, chapterList);

            spinner_chapter.setAdapter(chapterAdapter);

            // A match at index 0 needs no call, because the spinner already starts on the first
            // row.
            if(listIndex>0 && chapter_id==0){
                  spinner_chapter.setSelection(listIndex);
            }

            spinner_chapter.setOnItemSelectedListener(new ChapterSelectionListener(this, chapterList));
        } catch (Exception e) {

            ErrorLogger.logError(e);
        }

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


}
