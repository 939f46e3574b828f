package app.util;

/**
 * Joins message parts into one string (what the compiler's string templates become).
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
