/*
 * Advances the mock test walkthrough from the question list dialog to the mark review dialog. A
 * tap closes testQuestionListDialog, builds testMarkReviewDialog from demo_mock_test_markreview
 * and wires its button to a MockTestSkipListener with the same context.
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

class MockTestReviewListener implements android.view.View.OnClickListener {
    final MockTestStartListener parent;
    private final RelativeLayout layout;
    private final Context context;

    MockTestReviewListener( MockTestStartListener parent, RelativeLayout layout, Context context ) {
        this.parent = parent;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabling the button first keeps a double tap from stacking two mark review dialogs.
        layout.setEnabled( false );
        MockTestPrompt.testQuestionListDialog.dismiss();

        // Assigned before show; MockTestSkipListener dismisses this step through the field.
        MockTestPrompt.testMarkReviewDialog = new Dialog( context );
        // Cancelable, so back closes it without advancing to the skip step.
        MockTestPrompt.testMarkReviewDialog.setCancelable( true );
        MockTestPrompt.testMarkReviewDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockTestPrompt.testMarkReviewDialog.setContentView( R.layout.demo_mock_test_markreview );
        Window window = MockTestPrompt.testMarkReviewDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // Needs a RelativeLayout with id test, or the next line throws.
        RelativeLayout button = MockTestPrompt.testMarkReviewDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockTestSkipListener( this, button, context ) );
        MockTestPrompt.testMarkReviewDialog.show();
    }
}
