package formatting;

/**
 * Formats numbers shown as plain text labels in the editor.
 */
public final class TextFormats {

    private TextFormats() {
    }

    /** The count as a decimal number, with no grouping. */
    public static String formatCount(int count) {
        return String.valueOf(count);
    }
}
