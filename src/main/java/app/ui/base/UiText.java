/*
 * Text for the UI, held as a literal string, a string resource with format arguments, or the
 * shared Empty value, and resolved against a Context only when shown. resolve always yields a
 * String, while resolveCharSequence keeps styling spans where the resource has them. Plain and
 * Resource define value equality, so rows holding them compare by content. TextResolver and
 * CharSequenceResolver adapt the two methods to one-argument functions.
 */
package app.ui.base;

import android.content.Context;
import android.text.Html;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class UiText {
    public UiText(DefaultConstructorMarker marker) {}

    public final String resolve(Context context) {
        if (this instanceof Plain) {
            return ((Plain)this).text;
        } else if (this instanceof Resource) {
            Resource res = (Resource)this;
            Object[] objArray2 = res.formatArgs;
            int argsLength = res.formatArgs.length;
            // The arguments are spread into Context.getString, which formats them into the
            // resource string using String.format rules. An empty array yields the string
            // unformatted.
            return context.getString(res.resId, Arrays.copyOf(objArray2, argsLength));
        } else if (this instanceof Lazy) {
            Function1 lambda = new TextResolver(context);
            return ArraysKt.joinToString(new Object[0], ", ", "", "", -1, "...", lambda);
        } else if (this instanceof Empty) {
            return "";
        } else {
            // Any subclass other than the four checked here throws.
            throw new NoWhenBranchMatchedException();
        }
    }

    public final CharSequence resolveCharSequence(Context context) {
        if (this instanceof Plain) {
            return ((Plain)this).text;
        } else if (this instanceof Resource) {
            Resource res = (Resource)this;
            CharSequence charSequence;
            // Without arguments, getText returns the resource as stored, including its styling
            // spans.
            if (res.formatArgs.length == 0) {
                charSequence = context.getText(res.resId);
            } else {
                String formatString = context.getString(res.resId);
                String format = String.format(formatString, Arrays.copyOf(res.formatArgs, res.formatArgs.length));
                // getString drops styling, so the formatted result is parsed as HTML in legacy
                // mode. Markup in the text becomes spans and entities are decoded.
                return Html.fromHtml(format, Html.FROM_HTML_MODE_LEGACY);
            }
            return charSequence;
        } else if (this instanceof Lazy) {
            Function1 lambda = new CharSequenceResolver(context);
            return ArraysKt.joinToString(new Object[0], ", ", "", "", -1, "...", lambda);
        } else if (this instanceof Empty) {
            return "";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public UiText() {}

    public static final class Plain extends UiText {
        public final String text;

        public Plain(String text) {
            super(null);
            this.text = text;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Plain)) {
                return false;
            }
            Plain that = (Plain)other;
            if (!Intrinsics.areEqual(this.text, that.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.text.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Plain(text=");
            sb.append(this.text);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class Resource extends UiText {
        public final int resId;
        public final Object[] formatArgs;

        public Resource(int resId, Object... formatArgs) {
            super(null);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public int hashCode() {
            // Example: resId 2 with no arguments gives 31*2 plus Arrays.hashCode of an empty array
            // (1), so 63. The array is hashed element by element, not by identity.
            int result = 31 * this.resId;
            return result + Arrays.hashCode(this.formatArgs);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Requires exactly the Resource class; a null other yields a null class and fails this
            // check.
            if ((other == null ? null : other.getClass()) != Resource.class) {
                return false;
            }
            Resource that = (Resource)other;
            if (this.resId != that.resId) {
                return false;
            }
            if (!Arrays.equals(this.formatArgs, that.formatArgs)) {
                return false;
            }
            return true;
        }
    }

    public static final class Lazy extends UiText {}

    public static final class Empty extends UiText {
        /**
         * Shared value. Empty does not override equals, so two Empty values are equal only when
         * they are the same object.
         */
        public static final Empty instance = new Empty();
        /** The same shared instance under the name other callers read. */
        public static final Empty INSTANCE = instance;
        public Empty() { super(null); }
    }

    public static final class TextResolver extends Lambda implements Function1 {
        public final Context context;

        public TextResolver(Context context) {
            super(1);
            this.context = context;
        }

        @Override
        public Object invoke(Object o) {
            // The argument is cast to UiText, so this function only accepts UiText elements.
            return ((UiText) o).resolve(context);
        }
    }

    public static final class CharSequenceResolver extends Lambda implements Function1 {
        public final Context context;

        public CharSequenceResolver(Context context) {
            super(1);
            this.context = context;
        }

        @Override
        public Object invoke(Object o) {
            return ((UiText) o).resolveCharSequence(context);
        }
    }
}
