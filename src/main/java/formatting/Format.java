package formatting;

/**
 * The timeline's time labels ({@link MediaFormats#formatTime}) under the name the timeline model
 * observer calls.
 */
public final class Format extends MediaFormats {

    private Format() {
    }
}
