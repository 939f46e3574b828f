/*
 * Closed family of tappable feed elements: a Text block or a Button2, each carrying an Action that
 * says what a tap does. An Action opens a DeepLink path, opens a Link URL, applies a Preset, or
 * does nothing. Every concrete type except Action.None is an immutable value with field-wise
 * equals, hashCode and toString, so lists of them compare by content. Subclasses reach their base
 * through the marker constructor by passing null.
 */
package feed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ClickableItem {

    /**
     * Titled text entry with an action, a subtitle and a placement. equals compares layout by
     * reference, which works because enum constants are singletons.
     */
    public static final class Text extends ClickableItem {
        public final Action action;
        public final Layout layout;
        public final String subtitle;
        public final String title;

        public enum Layout {
            CENTER,
            BOTTOM_START
        }

        public Text(Action action, String title, String subtitle, Layout layout) {
            super(null);
            this.action = action;
            this.title = title;
            this.subtitle = subtitle;
            this.layout = layout;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Text)) {
                return false;
            }
            Text text = (Text) obj;
            if (!Intrinsics.areEqual(this.action, text.action) || !Intrinsics.areEqual(this.title, text.title) || !Intrinsics.areEqual(this.subtitle, text.subtitle) || this.layout != text.layout) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Folds action, title and subtitle with factor 31, then adds layout. The enum's
            // hashCode is Object's identity hash, so this value can change from one run to the
            // next while equality does not. All four fields must be non-null here.
            return this.layout.hashCode() + ((((this.action.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Text(action=");
            sb.append(this.action);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", subtitle=");
            sb.append(this.subtitle);
            sb.append(", layout=");
            sb.append(this.layout);
            sb.append(')');
            return sb.toString();
        }
    }

    public ClickableItem() {
    }

    /**
     * Subclasses select this overload by calling super(null). The marker argument is ignored and
     * the call just delegates to the no-argument constructor.
     */
    public ClickableItem(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Button entry pairing an action with its label. Its toString prints it under the name Button.
     */
    public static final class Button2 extends ClickableItem {
        public final Action action;
        public final String text;

        public Button2(Action action, String text) {
            super(null);
            this.action = action;
            this.text = text;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Button2)) {
                return false;
            }
            Button2 button = (Button2) obj;
            if (!Intrinsics.areEqual(this.action, button.action) || !Intrinsics.areEqual(this.text, button.text)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Expands to action·31 + text. Two buttons with equal action and text hash alike, but
            // a null field fails here even though equals tolerates it.
            return this.text.hashCode() + (this.action.hashCode() * 31);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Button(action=");
            sb.append(this.action);
            sb.append(", text=");
            return sb.append(this.text).append(')').toString();
        }
    }

    /**
     * What a tap triggers. The only constructor takes the marker, so every subclass passes null to
     * build its base.
     */
    public static abstract class Action {

        /**
         * Navigates to an in-app path. Equality and hash rest on path alone.
         */
        public static final class DeepLink extends Action {
            public final String path;

            public DeepLink(String path) {
                super(null);
                this.path = path;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DeepLink)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.path, ((DeepLink) obj).path)) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                return this.path.hashCode();
            }

            public final String toString() {
                StringBuilder sb = new StringBuilder("DeepLink(path=");
                return sb.append(this.path).append(')').toString();
            }
        }

        /**
         * Opens a URL. Equality and hash rest on url alone.
         */
        public static final class Link extends Action {
            public final String url;

            public Link(String url) {
                super(null);
                this.url = url;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Link)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.url, ((Link) obj).url)) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                return this.url.hashCode();
            }

            public final String toString() {
                StringBuilder sb = new StringBuilder("Link(url=");
                return sb.append(this.url).append(')').toString();
            }
        }

        /**
         * Stateless action that keeps Object's equals and toString. Only the shared INSTANCE is
         * equal to itself, and it prints in Object's default format.
         */
        public static final class None extends Action {
            public static final None INSTANCE = new None();

            public None() {
                super(null);
            }
        }

        /**
         * Preset action carrying a call-to-action title, a url and an isPro flag, all three taking
         * part in equality.
         */
        public static final class Preset extends Action {
            public final String ctaTitle;
            public final boolean isPro;
            public final String url;

            public Preset(String ctaTitle, String url, boolean isPro) {
                super(null);
                this.ctaTitle = ctaTitle;
                this.url = url;
                this.isPro = isPro;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Preset)) {
                    return false;
                }
                Preset preset = (Preset) obj;
                if (!Intrinsics.areEqual(this.ctaTitle, preset.ctaTitle) || !Intrinsics.areEqual(this.url, preset.url) || this.isPro != preset.isPro) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                // Computes (ctaTitle·31 + url)·31, plus 1 when isPro is set and 0 otherwise. For
                // "a" and "b" that gives 3105·31 = 96255, or 96256 with isPro, so presets
                // differing only in the flag hash one apart.
                return ((this.ctaTitle.hashCode() * 31) + this.url.hashCode()) * 31 + (this.isPro ? 1 : 0);
            }

            public final String toString() {
                StringBuilder sb = new StringBuilder("Preset(ctaTitle=");
                sb.append(this.ctaTitle);
                sb.append(", url=");
                sb.append(this.url);
                sb.append(", isPro=");
                return sb.append(this.isPro).append(')').toString();
            }
        }

        public Action(DefaultConstructorMarker marker) {
        }
    }
}
