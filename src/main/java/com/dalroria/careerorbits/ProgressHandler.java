/*
 * Each message sent by ProgressTicker increments Registration.progress by one and copies the new
 * value into the registration progress bar.
 */
package com.dalroria.careerorbits;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final ProgressTicker ticker;

	ProgressHandler(ProgressTicker ticker) {
		this.ticker = ticker;
	}

	@Override
	public void handleMessage(Message msg) {
		ticker.registration.progress++;
		ticker.registration.progressBar.setProgress(ticker.registration.progress);
	}
}
