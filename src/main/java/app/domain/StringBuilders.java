package app.domain;

public final class StringBuilders {
    /**
     * Appends f and then c and returns the text; for example, "x=", 1.5f, ')' gives "x=1.5)".
     */
    public static final String appendAndBuild(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    /** appendAndBuild under the name the filter settings call it by. */
    public static final String build(StringBuilder sb, float f, char c) {
        return appendAndBuild(sb, f, c);
    }
}
