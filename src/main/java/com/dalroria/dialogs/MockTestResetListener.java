/*
 * Advances the mock test walkthrough from the skip dialog to the reset dialog. A tap closes
 * testSkipDialog, builds testResetDialog from demo_mock_test_reset and gives its button a
 * MockTestSavedListener that carries the context on.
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

class MockTestResetListener implements android.view.View.OnClickListener {
    final MockTestSkipListener parent;
    private final RelativeLayout layout;
    private final Context context;

    MockTestResetListener( MockTestSkipListener parent, RelativeLayout layout, Context context ) {
        this.parent = parent;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick( android.view.View v ) {
        // Disabled first so a quick second tap cannot build another reset dialog.
        layout.setEnabled( false );
        MockTestPrompt.testSkipDialog.dismiss();

        // Stored before show because MockTestSavedListener dismisses the reset step through this
        // field.
        MockTestPrompt.testResetDialog = new Dialog( context );
        MockTestPrompt.testResetDialog.setCancelable( true );
        MockTestPrompt.testResetDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        MockTestPrompt.testResetDialog.setContentView( R.layout.demo_mock_test_reset );
        Window window = MockTestPrompt.testResetDialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        window.setGravity( Gravity.CENTER );
        // A layout without a RelativeLayout of id test makes the next line throw.
        RelativeLayout button = MockTestPrompt.testResetDialog.findViewById( R.id.test );
        button.setOnClickListener( new MockTestSavedListener( this, button, context ) );
        MockTestPrompt.testResetDialog.show();
    }
}
