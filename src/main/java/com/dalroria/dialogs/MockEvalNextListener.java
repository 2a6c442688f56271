/*
 * Advances the mock evaluation walkthrough from the solution dialog to the next dialog. A tap
 * closes evalSolutionDialog, builds evalNextDialog from demo_mock_eval_next and wires its button
 * to a MockEvalFinalListener, the last step.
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

class MockEvalNextListener implements android.view.View.OnClickListener {
    final MockEvalSolutionListener parent;
    private final RelativeLayout layout;
    private final Context context;

    MockEvalNextListener( MockEvalSolutionListener parent, RelativeLayout layout, Context context ) {
        this.parent = parent;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabled before dismissing so a repeat tap cannot open a second next dialog.
        layout.setEnabled( false );
        MockEvalPrompt.evalSolutionDialog.dismiss();

        // Must be assigned before show, since MockEvalFinalListener dismisses it through this
        // static field.
        MockEvalPrompt.evalNextDialog = new Dialog( context );
        // Cancelable: back closes it without calling the final listener.
        MockEvalPrompt.evalNextDialog.setCancelable( true );
        MockEvalPrompt.evalNextDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockEvalPrompt.evalNextDialog.setContentView( R.layout.demo_mock_eval_next );
        Window window = MockEvalPrompt.evalNextDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // Requires a RelativeLayout with id test in the layout, or the next line throws.
        RelativeLayout button = MockEvalPrompt.evalNextDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockEvalFinalListener( this, button ) );
        MockEvalPrompt.evalNextDialog.show();
    }
}
