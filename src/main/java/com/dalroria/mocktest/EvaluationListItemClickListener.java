/*
 * Loads one evaluation item by its stored id when the item view is tapped, then cancels the
 * question-list dialog held statically on MockEvaluation.
 */
package com.dalroria.mocktest;

import android.view.View;

/**
 * OnClick Listener for Evaluation list Item click
 *
 */
class EvaluationListItemClickListener implements View.OnClickListener {

	EvaluationListItemClickListener(MockEvaluation mockEvaluation, int id) {
		this.evaluation = mockEvaluation;
		this.itemId = id;
	}

	final MockEvaluation evaluation;
	private final int itemId;

	@Override
	public void onClick(View v) {
		evaluation.loadQuestion(itemId);
		MockEvaluation.dialogQlist.cancel();
	}

}
