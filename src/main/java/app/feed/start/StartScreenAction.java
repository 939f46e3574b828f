/*
 * Closed set of start screen actions: Idle and Dismissed as shared singletons, and
 * OpenEditorScreen and OpenGalleryScreen as value objects. The value classes compare field by
 * field, hash with the usual multiply-by-31 scheme, and print their fields, formatting the preset
 * id through PresetUuid.
 */
package app.feed.start;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import app.analytics.AnalyticsEvents;
import app.effects2.MediaScope;
import app.effects2.PresetUuid;
import app.effects2.SourceType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.storage.EditorEvents;



public abstract class StartScreenAction {
    public StartScreenAction() {

    }

    /**
     * Marker overload used by the subclasses; it adds nothing to the no-argument constructor.
     */
    public StartScreenAction(DefaultConstructorMarker marker) {
    }

    public static final class OpenEditorScreen extends StartScreenAction {

        /**
         * uri and mode must be non-null, since hashCode dereferences both; presetUuid and
         * presetName may be null.
         */
        public final Uri uri;

        public final SourceType mode;

        public final String presetUuid;

        public final String presetName;


        public OpenEditorScreen(Uri uri, SourceType mode, String presetUuid, String presetName, DefaultConstructorMarker marker) {
            super(null);
            this.uri = uri;
            this.mode = mode;
            this.presetUuid = presetUuid;
            this.presetName = presetName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenEditorScreen)) {
                return false;
            }
            OpenEditorScreen other = (OpenEditorScreen) obj;
            // mode is compared with ==, so it matches by identity; the other fields go through a
            // null-safe equality check.
            return Intrinsics.areEqual(this.uri, other.uri) && this.mode == other.mode && Intrinsics.areEqual(this.presetUuid, other.presetUuid) && Intrinsics.areEqual(this.presetName, other.presetName);
        }

        @Override
        public int hashCode() {
            // Worked example with uri hash 1, mode hash 2 and both strings null: 1*31+2 = 33, then
            // 33*31 = 1023, then 1023*31 = 31713.
            int result = this.uri.hashCode();
            int result2 = (((result * 31) + this.mode.hashCode()) * 31) + (this.presetUuid == null ? 0 : this.presetUuid.hashCode());
            int result3 = result2 * 31;
            String str = this.presetName;
            return result3 + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("OpenEditorScreen(uri=");
            builder.append(this.uri);
            builder.append(", mode=");
            builder.append(this.mode);
            builder.append(", presetUuid=");
            // A null preset id prints as the text null; otherwise PresetUuid formats it.
            builder.append(this.presetUuid == null ? "null" : (Object) PresetUuid.toStringImpl(this.presetUuid));
            builder.append(", presetName=");
            return builder.append(this.presetName).append(')').toString();
        }
    }

    public static final class Dismissed extends StartScreenAction {
        /**
         * Has no fields and no equals override, so two instances are equal only if they are the
         * same object; use INSTANCE.
         */
        public static final Dismissed INSTANCE = new Dismissed();

        public Dismissed() {
            super(null);
        }
    }

    public static final class Idle extends StartScreenAction {
        /**
         * Same singleton pattern as Dismissed.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class OpenGalleryScreen extends StartScreenAction {

        /**
         * mediaFilter, source, screen and action must be non-null for hashCode; only presetUuid
         * may be null.
         */
        public final MediaScope mediaFilter;

        public final String presetUuid;
        public final EditorEvents.EntryPoint source;
        public final AnalyticsEvents.ActionScreen screen;
        public final AnalyticsEvents.ClickButtonEvent action;


        public OpenGalleryScreen(MediaScope mediaScope, String presetUuid, EditorEvents.EntryPoint entryPoint, AnalyticsEvents.ActionScreen actionScreen, AnalyticsEvents.ClickButtonEvent clickButtonEvent, DefaultConstructorMarker marker) {
            super(null);
            this.mediaFilter = mediaScope;
            this.presetUuid = presetUuid;
            this.source = entryPoint;
            this.screen = actionScreen;
            this.action = clickButtonEvent;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenGalleryScreen)) {
                return false;
            }
            OpenGalleryScreen other = (OpenGalleryScreen) obj;
            // Every field except the preset id is compared by identity with ==, so two actions
            // match only when they share the same instances.
            return this.mediaFilter == other.mediaFilter && Intrinsics.areEqual(this.presetUuid, other.presetUuid) && this.source == other.source && this.screen == other.screen && this.action == other.action;
        }

        @Override
        public int hashCode() {
            int result = this.mediaFilter.hashCode();
            // Nested products follow the same 31-based scheme as OpenEditorScreen, with 0 used for
            // a null preset id.
            int result2 = ((result * 31) + (this.presetUuid == null ? 0 : this.presetUuid.hashCode())) * 31;
            return ((((result2 + this.source.hashCode()) * 31) + this.screen.hashCode()) * 31) + this.action.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("OpenGalleryScreen(mediaFilter=");
            builder.append(this.mediaFilter);
            builder.append(", presetUuid=");
            // A null preset id prints as null, as in OpenEditorScreen.
            builder.append(this.presetUuid == null ? "null" : (Object) PresetUuid.toStringImpl(this.presetUuid));
            builder.append(", source=");
            builder.append(this.source);
            builder.append(", screen=");
            builder.append(this.screen);
            builder.append(", action=");
            builder.append(this.action);
            builder.append(')');
            return builder.toString();
        }
    }
}
