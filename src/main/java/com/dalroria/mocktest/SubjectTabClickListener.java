/*
 * Switches the question-list dialog to one subject. It hides every TableLayout directly inside the
 * dialog's section block, loads that subject's starting question from subjectMap, then shows the
 * subject's table. Any failure, such as a missing view or a missing or non-numeric map entry, is
 * logged and the click has no further effect.
 */
package com.dalroria.mocktest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.dalroria.widget.ErrorLogger;

import copl.smartprep.R;

/**
 * OnClick Listener for Subject tabs
 *
 */
class SubjectTabClickListener implements View.OnClickListener {

	SubjectTabClickListener(MockQuestions mockQuestions, int subjectId) {
		this.questions = mockQuestions;
		this.subjectId = subjectId;
	}

	final MockQuestions questions;
	private final int subjectId;

	@Override
	public void onClick(View subjectTab) {
		try {

			// Subject tables use the id subjectId + 10000, so subject 4 is table 10004.
			TableLayout tablayout = (TableLayout) questions.dialogQlist
					.findViewById(subjectId + 10000);

			LinearLayout layout = (LinearLayout) questions.dialogQlist
					.findViewById(R.id.secton_question_block_dialog);
			for (int index = 0; index < layout.getChildCount(); index++) {
				if (layout.getChildAt(index) instanceof TableLayout) {
					layout.getChildAt(index).setVisibility(View.GONE);
				}
			}

			questions.loadQuestion(Integer
					.parseInt(questions.subjectMap.get("" + subjectId)));

			tablayout.setVisibility(View.VISIBLE);
		} catch (Exception exception) {
			ErrorLogger.logError(exception);
		}
	}

}
