/*
 * Sends the same bookmark request as the add listener but with marker 0 when a connection is
 * present; otherwise it shows a network error alert.
 */
package com.dalroria.practice.test;

import android.view.View;

import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;

class RemoveBookmarkListener implements View.OnClickListener {

	final ViewAnswer answer;

	RemoveBookmarkListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		// Remove bookmark API call
		int marker;
		String[] post;
		ErrorAwareRequest bookmarkRequest;

		// Hitting API
		ConnectivityChecker cc = new ConnectivityChecker();
		boolean success = cc.isConnected(this.answer);
		if (success) {
			// Marker 0 ends the path; for urlKey "abc" and question_id "42" it is
			// "/json/practices/bookmark_question/abc/42/0", followed by "bookMarkSuccess", "get"
			// and "json" as in the add request.
			marker = 0;
			post = new String[] { "/json/practices/bookmark_question/" + ViewAnswer.urlKey + "/"
					+ ViewAnswer.question_id + "/" + marker, "bookMarkSuccess", "get", "json", "com.dalroria.practice.test.ViewAnswer" };
			bookmarkRequest = new ErrorAwareRequest(this.answer);
			bookmarkRequest.execute(post);		} else {
			this.answer.dialogHelper.showAlert(this.answer, "Error", "Check Network Connection.", false);
		}
	}

}
