/*
 * Close button handler for the glossary dialog. It hides the shared static dialog rather than
 * dismissing it, so a later show() can display it again.
 */
package com.dalroria.widget;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final GlossaryDialogRunnable runnable;

	CloseClickListener(final GlossaryDialogRunnable runnable)
	{
		this.runnable = runnable;
	}

	public void onClick(final View view)
	{
		Gloassary.glossaryDialog.hide();
	}
}
