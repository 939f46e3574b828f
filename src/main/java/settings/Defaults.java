package settings;

import app.logger.Logger2;

public final class Defaults
{
	public static final Defaults NONE;
	public static final Logger2 DEFAULT_TEXT;

	static
	{
		DEFAULT_TEXT = Logger2.Companion.create$default(Logger2.Companion, null, 1);
		// NONE is always null; only DEFAULT_TEXT holds an object.
		NONE = null;
	}
}
