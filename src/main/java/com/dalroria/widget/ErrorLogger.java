/*
 * Reports a caught exception both to the log, as a stack trace, and to ACRA, without crashing the
 * app.
 */
package com.dalroria.widget;

import org.acra.ACRA;

public class ErrorLogger
{
	public static void logError(final Exception e)
	{
		e.printStackTrace();
		ACRA.getErrorReporter().handleSilentException(e);
	}
}
