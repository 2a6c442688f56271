/*
 * Shows one subject's question table in the question list dialog and loads the question that
 * subject_question_map gives for that subject.
 */
package com.dalroria.mocktest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.dalroria.widget.ErrorLogger;

import copl.smartprep.R;

/**
 * subjectId is the subject's core_id: plus 10000 the view id of its question table, and the key
 * into subject_question_map.
 */
class SubjectClickListener implements View.OnClickListener {
    final MockEvaluation activity;
    private final int subjectId;

    SubjectClickListener(MockEvaluation activity, int subjectId) {
        this.activity = activity;
        this.subjectId = subjectId;
    }

    public void onClick(View v) {
        try {
            // For subjectId 7 the table has view id 10007 and the map key is "7".
            TableLayout subjectQuestionList = (TableLayout) MockEvaluation.dialogQlist.findViewById(subjectId + 10000);
            LinearLayout questionBlockHolder = (LinearLayout) MockEvaluation.dialogQlist.findViewById(R.id.secton_question_block_dialog);
            // Every table in the holder is hidden first, so only the chosen subject's table stays
            // visible afterwards.
            for (int j = 0; j < questionBlockHolder.getChildCount(); j++) {
                if (questionBlockHolder.getChildAt(j) instanceof TableLayout) {
                    questionBlockHolder.getChildAt(j).setVisibility(View.GONE);
                }
            }
            activity.loadQuestion(Integer.parseInt(MockEvaluation.subject_question_map.get("" + subjectId)));
            subjectQuestionList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }
}
