/*
 * Restarts host.activity by finishing it and relaunching it with its current intent, so the same
 * extras come back.
 */
package com.dalroria.careerorbits;

import android.content.Intent;

class RestartActivityRunnable implements Runnable
{
	final ActivityRestarter host;
	RestartActivityRunnable(ActivityRestarter host) {
		this.host=host;
	}
	@Override
	public void run() {
		final Intent intent = host.activity.getIntent();
		host.activity.finish();
		host.activity.startActivity(intent);
	}

}
