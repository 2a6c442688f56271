/*
 * Negative-button handler for MockPerformance's logout prompt: it cancels the dialog and leaves
 * the session untouched.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

class CancelLogoutListener implements DialogInterface.OnClickListener
{
final MockPerformance performance;
	
	CancelLogoutListener(MockPerformance performance) 
	{
		this.performance = performance;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
		
	}

}
