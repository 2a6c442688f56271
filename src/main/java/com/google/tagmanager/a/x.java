/*
 * Abstract base class that holds one q<z> value per instance, taken either from q.a() or from a
 * builder, and passes its tag-parsing hook and two other hooks through to it.
 */
package com.google.tagmanager.a;

import java.io.IOException;

public abstract class x<MessageType extends x<MessageType>>
extends t
implements y<MessageType> {

	/** Extension values held by this message. */
	final q<z> a;

	protected x() {
		a = q.a();
	}

	protected x(w<MessageType, ?> builder) {
		a = w.access$500(builder);
	}

	protected boolean I() {
		return a.e();
	}

	@Override
	protected boolean a(
			k input,
			m extensionLookup,
			o unknownFields,
			int tag) throws IOException {
		// Passes this instance's a, the result of p() and the parse arguments to the static
		// helper, and returns its boolean result unchanged.
		return t.b(a, p(), input, extensionLookup, unknownFields, tag);
	}

	@Override
	protected void R() {
		a.c();
	}
}
