/*
 * Reloads the stored question HTML into the question_part web view through the static context,
 * then raises ref above its siblings.
 */
package com.dalroria.mocktest;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.dalroria.widget.WebViewHelper;

import copl.smartprep.R;

class ShowQuestionClickListener implements View.OnClickListener {
    final MockEvaluation activity;
    
    ShowQuestionClickListener(MockEvaluation activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The static _context must be an Activity, or the cast throws.
        WebViewHelper.loadHtml((WebView) ((Activity) MockEvaluation._context).findViewById(R.id.question_part), MockEvaluation.question);
        MockEvaluation.ref.bringToFront();
    }
}
