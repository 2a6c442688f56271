package com.dalroria.studynotes;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener  
{
	final StudyNotesChapter ctx;

	CancelClickListener(StudyNotesChapter studyNotesDrawer)
	{
		this.ctx = studyNotesDrawer;
	}

	public void onClick(final DialogInterface dialog, final int id)
	{
		dialog.cancel();
	}
}
