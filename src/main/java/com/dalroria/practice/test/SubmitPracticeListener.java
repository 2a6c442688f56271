/*
 * Runs when Go is pressed. After a connectivity check it reads six choices from a new
 * SessionStore, joins five of them with "n", Base64-encodes that text as the key, and starts an
 * ErrorAwareRequest with the request path, the callback name, the strings "get" and "json" and the
 * chapter class name. Every failed check, and any exception thrown inside, ends in an error alert
 * instead of a request.
 */
package com.dalroria.practice.test;

import android.util.Base64;
import android.view.View;

import java.net.URLEncoder;

import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.SessionStore;

/**
 * "Go" on the chapter screen. It checks the choices, stores the session urlKey that the question,
 * answer and study notes screens read, and asks the server whether the chosen list has a question
 * now. The reply arrives in checkIfQuestionExists.
 */
class SubmitPracticeListener implements View.OnClickListener {

    final PracticeSubjectChapter chapter;

    SubmitPracticeListener(PracticeSubjectChapter chapter) {
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        try {
            if (new ConnectivityChecker().isConnected(chapter)) {
                // The choices are read from the session, where the spinner listeners store them.
                SessionStore prefs = new SessionStore();
                String packageId = prefs.getString("package_id");
                String subtestId = prefs.getString("subtest_id");
                String subjectId = prefs.getString("subject_id");
                String chapterId = prefs.getString("chapter_id");
                String questionTypeId = prefs.getString("question_type_id");
                // revision_list stays out of the key and goes raw into the last path segment.
                String list = prefs.getString("revision_list");
                // Subject, chapter and question type must be chosen; "0" means not selected.
                if (!subjectId.equalsIgnoreCase("0") && !chapterId.equalsIgnoreCase("0") && !questionTypeId.equalsIgnoreCase("0")) {
                    String key = "";
                    // Example: package 5, subtest 2, subject 3, chapter 7 and question type 4 give
                    // "5n2n3n7n4" before encoding.
                    String query = packageId + "n" + subtestId + "n" + subjectId + "n" + chapterId + "n" + questionTypeId;
                    try {
                        // Base64.DEFAULT adds a trailing newline, so the stored key ends in a line
                        // break; only the copy in the path is URL-encoded, with the newline
                        // becoming %0A.
                        key = Base64.encodeToString(query.getBytes("UTF-8"), Base64.DEFAULT);
                    }
                    catch(Exception ex) {
                    }

                    // Stored before the request starts, so whatever handles the reply can already
                    // read it.
                    prefs.putString("urlKey", key);
                    new ErrorAwareRequest(chapter).execute(new String[] {
                            "/json/practices/checkquestion/" + URLEncoder.encode(key, "utf-8") + "/" + list,
                            "checkIfQuestionExists", "get", "json",
                            "com.dalroria.practice.test.PracticeSubjectChapter" });
                } else {
                    new AlertHelper().showAlert(chapter, "Error",
                            "Please select the above options.", false);
                }
            } else {
                new AlertHelper().showAlert(chapter, "Error", "Check Network Connection.", false);
            }
        } catch (Exception ex) {
            new AlertHelper().showAlert(chapter, "Error", "Please select the above options.", false);
        }
    }
}
