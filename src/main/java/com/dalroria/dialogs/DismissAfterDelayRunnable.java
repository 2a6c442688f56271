package com.dalroria.dialogs;

/**
 * Dismisses whatever AppRater103.dialog holds when it runs, not what it held when posted.
 */
class DismissAfterDelayRunnable implements Runnable {
    @Override
    public void run() {
        AppRater103.dialog.dismiss();
    }
}
