/*
 * Opens MockListAcitvity from the instruction screen when the view is tapped, with NO_HISTORY set
 * so the test list leaves the back stack once the user navigates away from it.
 */
package com.dalroria.mocktest;

import android.content.Intent;
import android.view.View;

import com.dalroria.careerorbits.MockListAcitvity;

/**
 * OnClick Listener for Open Test List from Instruction page
 *
 */
class OpenMockListFromInstructionListener implements View.OnClickListener {

	OpenMockListFromInstructionListener(MockTestInstruction mockInstruction) {
		this.instruction = mockInstruction;
	}

	final MockTestInstruction instruction;

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(instruction, MockListAcitvity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		instruction.startActivity(intent);
	}

}
