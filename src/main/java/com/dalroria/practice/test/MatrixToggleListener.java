/*
 * Flips the table_matrix view of the question screen between VISIBLE and GONE on each click, and
 * writes the label naming the next action onto the button given at construction.
 */
package com.dalroria.practice.test;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import copl.smartprep.R;

/**
 * Shows or hides the matrix of checkboxes and keeps the button label in step with it.
 */
class MatrixToggleListener implements View.OnClickListener {

	final PracticeQuestion question;
	private final Button button;

	MatrixToggleListener(PracticeQuestion question, Button button) {
		this.question = question;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		TableLayout table = (TableLayout) this.question.findViewById(R.id.table_matrix);
		// Any state other than VISIBLE, INVISIBLE included, counts as hidden and is turned visible
		// on this click.
		if (table.getVisibility() == View.VISIBLE) {
			table.setVisibility(View.GONE);
			this.button.setText("Show Matrix");
		} else {
			table.setVisibility(View.VISIBLE);
			this.button.setText("Hide Matrix");
		}
	}
}
