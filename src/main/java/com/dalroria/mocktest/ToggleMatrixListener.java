/*
 * Shows or hides the question matrix table on each tap. GONE becomes VISIBLE, and any other state,
 * INVISIBLE included, becomes GONE.
 */
package com.dalroria.mocktest;

import android.view.View;
import android.widget.TableLayout;

import copl.smartprep.R;

/**
 * OnClick Listener for toggle matrix view click
 *
 */
class ToggleMatrixListener implements View.OnClickListener {

	ToggleMatrixListener(MockQuestions mockQuestions) {
		this.questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(View view) {
		TableLayout table = (TableLayout) questions
				.findViewById(R.id.table_matrix_boxes);
		if (table.getVisibility() == View.GONE) {
			table.setVisibility(View.VISIBLE);
		} else {
			table.setVisibility(View.GONE);
		}
	}

}
