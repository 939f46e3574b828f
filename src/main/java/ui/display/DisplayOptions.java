/*
 * Holds display settings built through Builder. The builder starts with defaults, and setTextRes
 * swaps in text looked up from string resources whenever it is read. build() copies the builder's
 * current choices into a DisplayOptions whose fields are final. Flags and text are supplied
 * through small interfaces, so a value can be a constant or be computed on each read.
 */
package ui.display;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DisplayOptions {
    /**
     * Default text for new builders; it returns null rather than an empty string.
     */
    public static final TextProvider EMPTY_TEXT = new TextProvider() {
        @Override
        public CharSequence text() {
            return null;
        }
    };

    public static final Marker NO_MARKER = new Marker() {
    };

    public static final FlagSupplier FALSE_FLAG = new FlagSupplier() {
        @Override
        public boolean get() {
            return false;
        }
    };
    public static final FlagSupplier TRUE_FLAG = new FlagSupplier() {
        @Override
        public boolean get() {
            return true;
        }
    };

    public interface TextProvider {
        CharSequence text();
    }

    public interface Marker {

    }

    public interface FlagSupplier {
        boolean get();
    }

    public final int maxLines;
    public final TextProvider text;
    public final TextProvider textProvider;
    public final Marker marker;
    public final FlagSupplier hidden;
    public final FlagSupplier enabled;
    public final FlagSupplier focusable;
    public final int iconRes;
    public final FlagSupplier selectable;
    public final FlagSupplier clickable;

    /**
     * Copies the builder's fields at build time, so later builder changes do not affect this
     * object; textProvider, marker and hidden ignore the builder and are always EMPTY_TEXT,
     * NO_MARKER and TRUE_FLAG.
     */
    public DisplayOptions(Builder builder, DefaultConstructorMarker marker) {
        this.maxLines = builder.maxLines;
        this.text = builder.text;
        this.textProvider = EMPTY_TEXT;
        this.marker = NO_MARKER;
        this.hidden = TRUE_FLAG;
        this.enabled = builder.enabled;
        this.focusable = builder.focusable;
        this.iconRes = builder.iconRes;
        this.selectable = builder.selectable;
        this.clickable = builder.clickable;
    }

    /**
     * Constructor defaults are empty text, with enabled, focusable and clickable false and
     * selectable true; text and the four flags are public and mutable, while maxLines and iconRes
     * are fixed.
     */
    public static final class Builder {
        public final Context context;
        public final int maxLines;
        public TextProvider text;
        public final int iconRes;
        public FlagSupplier enabled;
        public FlagSupplier focusable;
        public FlagSupplier selectable;
        public FlagSupplier clickable;

        public Builder(Context context, int maxLines, int iconRes) {
            this.context = context;
            this.maxLines = maxLines;
            this.iconRes = iconRes;
            this.text = EMPTY_TEXT;
            this.enabled = FALSE_FLAG;
            this.focusable = FALSE_FLAG;
            this.selectable = TRUE_FLAG;
            this.clickable = FALSE_FLAG;
        }

        public final DisplayOptions build() {
            return new DisplayOptions(this, null);
        }

        /**
         * Replaces text with a provider that resolves textRes through the builder's Context on
         * every text() call, not once here, and returns this for chaining; e.g. after
         * setTextRes(id).build(), each text.text() calls context.getString(id).
         */
        public final Builder setTextRes(final int textRes) {
            this.text = new TextProvider() {
                @Override
                public CharSequence text() {
                    return context.getString(textRes);
                }
            };
            return this;
        }
    }
}
