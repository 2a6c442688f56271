/*
 * Shows the follow-up section of the feedback dialog only while the checked status reads "Needs
 * Improvement", compared case-insensitively.
 */
package com.dalroria.practice.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import copl.smartprep.R;

class FeedbackStatusListener implements RadioGroup.OnCheckedChangeListener {

	final FeedbackDialogListener parent;
	private final RadioGroup rg2;

	FeedbackStatusListener(FeedbackDialogListener parent, RadioGroup rg2) {
		this.parent = parent;
		this.rg2 = rg2;
	}

	@Override
	public void onCheckedChanged(RadioGroup rg, int i) {
		LinearLayout ln = (LinearLayout) this.parent.answer.feedbackDialog.findViewById(R.id.linearLayout1);
		RadioButton selected = (RadioButton) this.parent.answer.feedbackDialog.findViewById(i);
		String selected_option = selected.getText().toString();
		if (selected_option.equalsIgnoreCase("Needs Improvement")) {
			ln.setVisibility(View.VISIBLE);
		} else {
			// Hiding the section also clears rg2, so a follow-up picked earlier is not submitted
			// along with a different status.
			ln.setVisibility(View.GONE);
			this.rg2.clearCheck();
		}
	}
}
