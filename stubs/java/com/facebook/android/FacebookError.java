// Stand-in for the Facebook Android SDK's FacebookError (com.facebook.android); NOT the real SDK.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
