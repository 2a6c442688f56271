/*
 * Advances the mock test walkthrough from the saved dialog to the submit dialog. A tap closes
 * testSavedDialog, builds testSubmitDialog from demo_mock_test_submit and gives its button a
 * MockTestFinalListener, the last step.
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

class MockTestSubmitListener implements android.view.View.OnClickListener {
    final MockTestSavedListener parent;
    private final RelativeLayout layout;
    private final Context context;

    MockTestSubmitListener( MockTestSavedListener parent, RelativeLayout layout, Context context ) {
        this.parent = parent;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabling first keeps a repeat tap from building a second submit dialog.
        layout.setEnabled( false );
        MockTestPrompt.testSavedDialog.dismiss();

        // Assigned before show; MockTestFinalListener dismisses the submit step through this
        // field.
        MockTestPrompt.testSubmitDialog = new Dialog( context );
        // Cancelable, so back closes it without reaching the final listener.
        MockTestPrompt.testSubmitDialog.setCancelable( true );
        MockTestPrompt.testSubmitDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockTestPrompt.testSubmitDialog.setContentView( R.layout.demo_mock_test_submit );
        Window window = MockTestPrompt.testSubmitDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // Requires a RelativeLayout with id test, or the next line throws.
        RelativeLayout button = MockTestPrompt.testSubmitDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockTestFinalListener( this, button ) );
        MockTestPrompt.testSubmitDialog.show();
    }
}
