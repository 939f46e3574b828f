package app.text;

import app.chars.CharCase;

import vp.Function1;

import wp.Lambda;

/**
 * Runs only the first character through CharCase.titlecase and keeps the rest; an empty string is
 * returned unchanged.
 */
public final class CapitalizeFunction extends Lambda implements Function1 {
    public static final CapitalizeFunction INSTANCE = new CapitalizeFunction();

    public CapitalizeFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        boolean notEmpty;
        String str = (String) obj;
        if (str.length() > 0) {
            notEmpty = true;
        } else {
            notEmpty = false;
        }
        if (notEmpty) {
            return CharCase.titlecase(str.charAt(0)) + str.substring(1);
        }
        return str;
    }
}
