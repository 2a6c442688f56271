/*
 * Starts the TestListDashboard activity from the stored context when run.
 * RegistrationSuccessRunnable posts it with a 2500 ms delay after showing its success message.
 */
package com.dalroria.careerorbits;

import android.content.Context;
import android.content.Intent;

class OpenDashboardRunnable implements Runnable {

	private final Context context;
	final RegistrationSuccessRunnable task;

	OpenDashboardRunnable(RegistrationSuccessRunnable task, Context context) {
		this.context = context;
		this.task = task;
	  }

	  @Override
	  public void run() {
	    Intent intent = new Intent(context, TestListDashboard.class);
	    context.startActivity(intent);
	  }

}
