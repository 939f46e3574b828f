/*
 * A text provider that returns, on every call, the CharSequence given at construction, which may
 * be null.
 */
package ui.display;

public final class TextHolder implements DisplayOptions.TextProvider {
    public final CharSequence text;

    public TextHolder(CharSequence text) {
        this.text = text;
    }

    @Override
    public CharSequence text() {
        return text;
    }
}
