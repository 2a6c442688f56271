/*
 * Waits in 100 ms steps until page.duration milliseconds have passed or page.running turns false.
 * In the finally block it then opens Login and finishes the splash page, which runs even after an
 * interrupt.
 */
package com.dalroria.careerorbits;

import android.content.Intent;

class SplashThread extends Thread {

	final SplashPage page;

	SplashThread(SplashPage splashPage) {
		super();
		page = splashPage;
	}

	@Override
	public void run() {
		try {
			int waited = 0;
			// Splash screen pause time
			while (page.running && (waited < page.duration)) {
				sleep(100);
				if (page.running) {
					waited += 100;
				}
			}
		} catch (InterruptedException e) {
			// do nothing
		} finally {
			Intent intent = new Intent(page, Login.class);
			page.startActivity(intent);
			page.finish();
		}
	}
}
