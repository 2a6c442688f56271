// Stand-in for the Facebook Android SDK's DialogError (com.facebook.android); NOT the real SDK.
package com.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;
}
