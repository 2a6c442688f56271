/*
 * Advances the mock test walkthrough from the mark review dialog to the skip dialog. A tap closes
 * testMarkReviewDialog, builds testSkipDialog from demo_mock_test_skip and wires its button to a
 * MockTestResetListener with the same context.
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

class MockTestSkipListener implements android.view.View.OnClickListener {
    final MockTestReviewListener parent;
    private final RelativeLayout layout;
    private final Context context;

    MockTestSkipListener( MockTestReviewListener parent, RelativeLayout layout, Context context ) {
        this.parent = parent;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabled before dismissing so a fast second tap cannot open another skip dialog.
        layout.setEnabled( false );
        MockTestPrompt.testMarkReviewDialog.dismiss();

        // Must be stored before show; MockTestResetListener dismisses the skip step through it.
        MockTestPrompt.testSkipDialog = new Dialog( context );
        MockTestPrompt.testSkipDialog.setCancelable( true );
        MockTestPrompt.testSkipDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockTestPrompt.testSkipDialog.setContentView( R.layout.demo_mock_test_skip );
        Window window = MockTestPrompt.testSkipDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // A missing RelativeLayout with id test makes the next line throw.
        RelativeLayout button = MockTestPrompt.testSkipDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockTestResetListener( this, button, context ) );
        MockTestPrompt.testSkipDialog.show();
    }
}
