/*
 * Sends a bookmark request for the current question on click, using the question id and key held
 * in ViewAnswer's static fields; with no connection it shows a network alert instead.
 */
package com.dalroria.practice.test;

import android.view.View;

import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;

class AddBookmarkListener implements View.OnClickListener {

	final ViewAnswer answer;

	AddBookmarkListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		// Add bookmark API call
		int marker;
		String[] post;
		ErrorAwareRequest bookmarkRequest;

		// Hitting API
		ConnectivityChecker cc = new ConnectivityChecker();
		boolean success = cc.isConnected(this.answer);
		// Marker 1 ends the path; for urlKey "abc" and question_id "42" the path is
		// "/json/practices/bookmark_question/abc/42/1".
		if (success) {
			marker = 1;
			post = new String[] { "/json/practices/bookmark_question/" + ViewAnswer.urlKey + "/"
					+ ViewAnswer.question_id + "/" + marker, "bookMarkSuccess", "get", "json", "com.dalroria.practice.test.ViewAnswer" };
			bookmarkRequest = new ErrorAwareRequest(this.answer);
			bookmarkRequest.execute(post);
		} else {
			this.answer.dialogHelper.showAlert(this.answer, "Error", "Check Network Connection.", false);
		}
	}

}
