/*
 * Moves the mock test walkthrough from the timer dialog to the question list dialog. A tap closes
 * testTimerDialog, builds testQuestionListDialog from demo_mock_test_questionlist and hands its
 * button to a MockTestReviewListener with the same context.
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

class MockTestStartListener implements android.view.View.OnClickListener {
    private final RelativeLayout layout;
    private final Context context;

    MockTestStartListener( RelativeLayout layout, Context context ) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabling first keeps a double tap from opening two question list dialogs.
        layout.setEnabled( false );
        MockTestPrompt.testTimerDialog.dismiss();

        // Stored before show because MockTestReviewListener dismisses this step through the field.
        MockTestPrompt.testQuestionListDialog = new Dialog( context );
        MockTestPrompt.testQuestionListDialog.setCancelable( true );
        MockTestPrompt.testQuestionListDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockTestPrompt.testQuestionListDialog.setContentView( R.layout.demo_mock_test_questionlist );
        Window window = MockTestPrompt.testQuestionListDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // Needs a RelativeLayout with id test in the layout, or the next line throws.
        RelativeLayout button = MockTestPrompt.testQuestionListDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockTestReviewListener( this, button, context ) );
        MockTestPrompt.testQuestionListDialog.show();
    }
}
