/*
 * Closes the "tutorial has been enabled" notice when OK is pressed. The stored listener is not
 * used by onClick.
 */
package copl.smartprep;

import android.content.DialogInterface;

class TutorialEnableDismissListener implements DialogInterface.OnClickListener {
	TutorialEnableDismissListener(TutorialEnableListener enableListener) {
		this.enableListener = enableListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	private final TutorialEnableListener enableListener;
}
