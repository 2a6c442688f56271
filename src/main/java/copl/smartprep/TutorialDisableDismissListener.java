/*
 * Closes the "tutorial has been disabled" notice when OK is pressed. The listener that opened the
 * notice is stored, but onClick only cancels the dialog.
 */
package copl.smartprep;

import android.content.DialogInterface;

class TutorialDisableDismissListener implements DialogInterface.OnClickListener {
	TutorialDisableDismissListener(TutorialDisableListener disableListener) {
		this.disableListener = disableListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	private final TutorialDisableListener disableListener;
}
