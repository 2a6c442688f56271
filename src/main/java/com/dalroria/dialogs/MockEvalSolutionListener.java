/*
 * Advances the mock evaluation walkthrough from the hint dialog to the solution dialog. A tap
 * closes evalHintDialog, builds evalSolutionDialog from demo_mock_eval_solution and wires its
 * button to a MockEvalNextListener with the same context.
 */
package com.dalroria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import copl.smartprep.R;

class MockEvalSolutionListener implements android.view.View.OnClickListener {
    final MockEvalHintListener parent;
    private final RelativeLayout layout;
    private final Context context;

    MockEvalSolutionListener( MockEvalHintListener parent, RelativeLayout layout, Context context ) {
        this.parent = parent;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabling the tapped button first stops a fast second tap from stacking another solution
        // dialog.
        layout.setEnabled( false );
        MockEvalPrompt.evalHintDialog.dismiss();

        // Assigned before show because MockEvalNextListener dismisses the solution step through
        // this field.
        MockEvalPrompt.evalSolutionDialog = new Dialog( context );
        MockEvalPrompt.evalSolutionDialog.setCancelable( true );
        MockEvalPrompt.evalSolutionDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockEvalPrompt.evalSolutionDialog.setContentView( R.layout.demo_mock_eval_solution );
        Window window = MockEvalPrompt.evalSolutionDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // If the layout lacks a RelativeLayout with id test, findViewById returns null and the
        // next line throws.
        RelativeLayout button = MockEvalPrompt.evalSolutionDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockEvalNextListener( this, button, context ) );
        MockEvalPrompt.evalSolutionDialog.show();
    }
}
