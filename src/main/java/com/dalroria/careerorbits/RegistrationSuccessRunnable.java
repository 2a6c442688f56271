/*
 * Puts the success message into the given progress dialog and makes the dialog determinate and
 * cancelable, then shows it. It then posts an OpenDashboardRunnable that opens the dashboard 2500
 * ms later.
 */
package com.dalroria.careerorbits;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;

class RegistrationSuccessRunnable implements Runnable {

	private final ProgressDialog dialog;
	private final Context context;
	final Registration owner;

	RegistrationSuccessRunnable(Registration registration, ProgressDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
		owner = registration;
	  }

	  @Override
	  public void run() {
	    dialog.setMessage(Html.fromHtml(" <p> <big>You are successfully logged in."
	        + "</big> <br/>Compiling your tests! <br/> Please be patient. It may "
	        + "take some time.</p>"));
	    dialog.setIndeterminate(false);
	    dialog.setCancelable(true);
	    dialog.show();
	    // A no-argument Handler binds to the looper of the thread running this method, so run must
	    // execute on a thread that has a looper for the delayed post to fire.
	    new Handler().postDelayed(new OpenDashboardRunnable(this,context), 2500);
	  }

}
