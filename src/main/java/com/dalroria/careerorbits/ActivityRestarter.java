/*
 * Package-private holder of one Activity, which is set once in the constructor and never
 * reassigned.
 */
package com.dalroria.careerorbits;

import android.app.Activity;

/**
 * Holds the activity that RestartActivityRunnable finishes and starts again with its own intent.
 */
class ActivityRestarter {

	final Activity activity;

	ActivityRestarter(Activity activity) {
		this.activity = activity;
	}
}
