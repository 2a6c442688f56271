/*
 * While Registration.progress is below 100, sends one empty message per second to a
 * ProgressHandler. The handler does the increment, so the loop ends only after the handler has
 * raised the value to 100. Any exception is swallowed and the loop continues.
 */
package com.dalroria.careerorbits;

import android.os.Handler;
import android.os.Message;

class ProgressTicker implements Runnable {

	/**
	 * Handler
	 */
	Handler handler;
	/**
	 * This is the parent class calling the current thread
	 */
	final Registration registration;

	ProgressTicker(Registration registration) {
		super();
		this.registration = registration;
		handler = new ProgressHandler(this);
	}

	@Override
	public void run() {
		while (registration.progress < 100) {
			try {
				Message msg = handler.obtainMessage();
				handler.sendMessage(msg);
				Thread.sleep(1000);
			} catch (Throwable t) {
			}
		}
	}

}
