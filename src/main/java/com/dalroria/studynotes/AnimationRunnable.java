/*
 * Fades out the note screen's header, shadow and footer overlays by running the shared fade-out
 * animation on each of them; TouchListener posts it two seconds after showing them.
 */
package com.dalroria.studynotes;

class AnimationRunnable implements Runnable {
	final TouchListener touchListener;

	AnimationRunnable(final TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public final void run() {
		HomeFragment.overlayHeader.setAnimation(HomeFragment.fadeOutAnimation);
		HomeFragment.overlayShadow.setAnimation(HomeFragment.fadeOutAnimation);
		HomeFragment.overlayFooter.setAnimation(HomeFragment.fadeOutAnimation);
		HomeFragment.overlayHeader.startAnimation(HomeFragment.fadeOutAnimation);
		HomeFragment.overlayShadow.startAnimation(HomeFragment.fadeOutAnimation);
		HomeFragment.overlayFooter.startAnimation(HomeFragment.fadeOutAnimation);
	}
}
