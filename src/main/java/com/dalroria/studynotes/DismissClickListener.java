/*
 * Button handler for the notice shown after the tutorial is re-enabled; pressing it cancels that
 * notice and does nothing else.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener  
{
	final TutorialEnableListener parent;

	DismissClickListener(TutorialEnableListener tutorialEnableListener)
	{
		this.parent = tutorialEnableListener;
	}

	public void onClick(final DialogInterface dialog, final int id)
	{
		dialog.cancel();
	}
}
