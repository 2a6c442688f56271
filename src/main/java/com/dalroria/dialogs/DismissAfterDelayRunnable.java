package com.dalroria.dialogs;

/**
 * Dismisses whatever PracticeSubjectChapterPrompt.dialog holds when it runs, not what it held when posted.
 */
class DismissAfterDelayRunnable implements Runnable {
    @Override
    public void run() {
        PracticeSubjectChapterPrompt.dialog.dismiss();
    }
}
