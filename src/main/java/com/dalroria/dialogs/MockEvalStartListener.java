/*
 * Moves the mock evaluation walkthrough from the start dialog to the question list dialog. A tap
 * closes evalStartDialog, builds evalQuestionListDialog from demo_mock_eval_questionlist and wires
 * its button to a MockEvalHintListener with the same context.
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

class MockEvalStartListener implements android.view.View.OnClickListener {
    private final RelativeLayout layout;
    private final Context context;

    MockEvalStartListener( RelativeLayout layout, Context context ) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabling first keeps a double tap from opening two question list dialogs.
        layout.setEnabled( false );
        MockEvalPrompt.evalStartDialog.dismiss();

        // Must be stored before show; MockEvalHintListener dismisses the question list through
        // this field.
        MockEvalPrompt.evalQuestionListDialog = new Dialog( context );
        MockEvalPrompt.evalQuestionListDialog.setCancelable( true );
        MockEvalPrompt.evalQuestionListDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockEvalPrompt.evalQuestionListDialog.setContentView( R.layout.demo_mock_eval_questionlist );
        Window window = MockEvalPrompt.evalQuestionListDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // Needs a RelativeLayout with id test in the layout, or the next line throws.
        RelativeLayout button = MockEvalPrompt.evalQuestionListDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockEvalHintListener( this, button, context ) );
        MockEvalPrompt.evalQuestionListDialog.show();
    }
}
