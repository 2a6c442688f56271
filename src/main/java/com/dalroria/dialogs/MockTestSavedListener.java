/*
 * Advances the mock test walkthrough from the reset dialog to the saved dialog. A tap closes
 * testResetDialog, builds testSavedDialog from demo_mock_test_saved and gives its button a
 * MockTestSubmitListener with the same context.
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

class MockTestSavedListener implements android.view.View.OnClickListener {
    final MockTestResetListener parent;
    private final RelativeLayout layout;
    private final Context context;

    MockTestSavedListener( MockTestResetListener parent, RelativeLayout layout, Context context ) {
        this.parent = parent;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabling first stops a repeat tap from opening a second saved dialog.
        layout.setEnabled( false );
        MockTestPrompt.testResetDialog.dismiss();

        // Set before show because MockTestSubmitListener dismisses the saved step through this
        // field.
        MockTestPrompt.testSavedDialog = new Dialog( context );
        MockTestPrompt.testSavedDialog.setCancelable( true );
        MockTestPrompt.testSavedDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockTestPrompt.testSavedDialog.setContentView( R.layout.demo_mock_test_saved );
        Window window = MockTestPrompt.testSavedDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // If the layout has no RelativeLayout with id test, the next line throws.
        RelativeLayout button = MockTestPrompt.testSavedDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockTestSubmitListener( this, button, context ) );
        MockTestPrompt.testSavedDialog.show();
    }
}
