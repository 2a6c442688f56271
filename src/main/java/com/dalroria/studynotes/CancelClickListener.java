/*
 * Dialog button handler that closes the dialog it belongs to by cancelling it, leaving the chapter
 * screen open.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener  
{
	final StudyNotesChapter ctx;

	CancelClickListener(StudyNotesChapter studyNotesChapter)
	{
		this.ctx = studyNotesChapter;
	}

	public void onClick(final DialogInterface dialog, final int id)
	{
		dialog.cancel();
	}
}
