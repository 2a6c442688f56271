/*
 * Advances the mock evaluation walkthrough from the question list dialog to the hint dialog. A tap
 * closes the question list through MockEvalPrompt's static field, builds the hint dialog into
 * evalHintDialog and hands its button to a MockEvalSolutionListener with the same context.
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

class MockEvalHintListener implements android.view.View.OnClickListener {
    final MockEvalStartListener parent;
    private final RelativeLayout layout;
    private final Context context;

    MockEvalHintListener( MockEvalStartListener parent, RelativeLayout layout, Context context ) {
        this.parent = parent;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabling first keeps a second quick tap from building a second hint dialog.
        layout.setEnabled( false );
        MockEvalPrompt.evalQuestionListDialog.dismiss();

        // Stored in the static field before show because MockEvalSolutionListener dismisses it
        // through that field.
        MockEvalPrompt.evalHintDialog = new Dialog( context );
        MockEvalPrompt.evalHintDialog.setCancelable( true );
        MockEvalPrompt.evalHintDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockEvalPrompt.evalHintDialog.setContentView( R.layout.demo_mock_eval_hint );
        Window window = MockEvalPrompt.evalHintDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // A layout without a RelativeLayout of id test makes the next line throw, and nothing here
        // catches it.
        RelativeLayout button = MockEvalPrompt.evalHintDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockEvalSolutionListener( this, button, context ) );
        MockEvalPrompt.evalHintDialog.show();
    }
}
