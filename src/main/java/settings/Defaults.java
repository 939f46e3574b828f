package settings;

import app.logger.Logger2;

public final class Defaults
{
	public static final Defaults NONE;
	public static final Logger2 LOGGER;

	static
	{
		LOGGER = Logger2.Companion.create$default(Logger2.Companion, null, 1);
		// NONE is always null; only LOGGER holds an object.
		NONE = null;
	}
}
