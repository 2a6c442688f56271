/*
 * Watches touches on the note web view and records where each gesture starts. When a cancelled
 * gesture has moved down more than 150 pixels on a scrollable page, it shows the header, shadow
 * and footer overlays, fades them in, and posts AnimationRunnable to fade them out after two
 * seconds.
 */
package com.dalroria.studynotes;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final HomeWebViewClient webViewClient;
	float downY;

	TouchListener(final HomeWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	public final boolean onTouch(final View view, final MotionEvent event) {
		Log.d("event", "" + event.getAction());
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_CANCEL:
				// on cancel, show the overlay for a while when the page is scrollable
				if (downY - event.getY() < -150.0f && HomeFragment.scrollable == 1){
					HomeFragment.overlayHeader.setVisibility(View.VISIBLE);
					HomeFragment.overlayFooter.setVisibility(View.VISIBLE);
					HomeFragment.overlayHeader.clearAnimation();
					HomeFragment.overlayShadow.clearAnimation();
					HomeFragment.overlayFooter.clearAnimation();
					HomeFragment.overlayHeader.setAnimation(HomeFragment.fadeInAnimation);
					HomeFragment.overlayShadow.setAnimation(HomeFragment.fadeInAnimation);
					HomeFragment.overlayFooter.setAnimation(HomeFragment.fadeInAnimation);
					HomeFragment.overlayHeader.startAnimation(HomeFragment.fadeInAnimation);
					HomeFragment.overlayShadow.startAnimation(HomeFragment.fadeInAnimation);
					HomeFragment.overlayFooter.startAnimation(HomeFragment.fadeInAnimation);
					HomeFragment.overlayFooter.bringToFront();
					new Handler().postDelayed(new AnimationRunnable(this), 2000L);
				}
				break;
			default:
				break;
		}
		
		
		// False lets the web view go on handling the touch, so scrolling still works.
		return false;
	}
}
