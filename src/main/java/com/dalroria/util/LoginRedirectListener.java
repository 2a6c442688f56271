/*
 * On a click, opens Login with FLAG_ACTIVITY_CLEAR_TOP, using the owning request's context read at
 * click time, then closes the dialog.
 */
package com.dalroria.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;

class LoginRedirectListener implements DialogInterface.OnClickListener
{
	final ErrorAwareRequest owner;
	
	LoginRedirectListener(ErrorAwareRequest owner)
	{
		this.owner = owner;
	}

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	Intent intent 	= new Intent(owner.context, Login.class );
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.context.startActivity(intent);
		dialog.dismiss();
    } 
}
