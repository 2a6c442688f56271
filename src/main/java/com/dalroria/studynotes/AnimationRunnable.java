package com.dalroria.studynotes;

class AnimationRunnable implements Runnable {
	final TouchListener touchListener;

	AnimationRunnable(final TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	/**
	 * Runs the hide animation on the header, shadow and footer. Their visibility flags are left
	 * unchanged.
	 */
	public final void run() {
		HomeFragment.overlayHeader.setAnimation(HomeFragment.hideAnimation);
		HomeFragment.overlayShadow.setAnimation(HomeFragment.hideAnimation);
		HomeFragment.overlayFooter.setAnimation(HomeFragment.hideAnimation);
		HomeFragment.overlayHeader.startAnimation(HomeFragment.hideAnimation);
		HomeFragment.overlayShadow.startAnimation(HomeFragment.hideAnimation);
		HomeFragment.overlayFooter.startAnimation(HomeFragment.hideAnimation);
	}
}
