/*
 * Function that title-cases the first character of a string and keeps the rest, so "photos"
 * becomes "Photos".
 */
package app.text;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;

public final class CapitalizeFunction extends Lambda implements Function1 {
    public static final CapitalizeFunction INSTANCE = new CapitalizeFunction();

    public CapitalizeFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        boolean notEmpty;
        String str = (String) obj;
        // An empty string is returned as is, which avoids calling charAt(0) on it; a null or
        // non-String argument throws.
        if (str.length() > 0) {
            notEmpty = true;
        } else {
            notEmpty = false;
        }
        if (notEmpty) {
            return CharsKt.titlecase(str.charAt(0)) + str.substring(1);
        }
        return str;
    }
}
