package writer;

import java.util.Map;

/**
 * Encodes Strings to {@link matrix.EncodedMatrix EncodedMatrix}'s.
 */
public interface Writer
{
	/**
	 * Encodes {@code contents} into a matrix.
	 *
	 * @param contents The data to encode.
	 * @param format   The type of codes to create.
	 * @param width    The requested width.
	 * @param height   The requested height.
	 * @param hints    Additional parameters to supply to the encoder.
	 *
	 * @return {@code EncodedMatrix} holding the encoded contents.
	 *
	 * @throws SettingsCache if encoding fails
	 */
	matrix.EncodedMatrix encode(String contents, CodeFormat format, int width, int height,
							Map<BottomTabBarView, ?> hints) throws SettingsCache;
}
