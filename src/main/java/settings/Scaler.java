package settings;

/**
 * Scales values linearly.
 */
public final class Scaler
{
	/**
	 * Returns {@code pixels * 0.21 - 21}, truncated to an int.
	 */
	public int scale(int pixels)
	{
		// Truncation rounds toward zero: 200 gives 21, and 50 gives -10, not -11.
		return (int) ((double) pixels * 0.21 - 21);
	}
}
