/*
 * Defines the effect values that an EffectViewModel's effectObserver receives. OpenEffect and
 * SearchEffect are plain instances with value-style equals and a fixed toString text. CloseEffect
 * and NavigateEffect each expose one shared INSTANCE. Subclasses reach the base through either
 * constructor, and neither constructor keeps any state.
 */
package app.editor3;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the effects exposed through EffectViewModel.effectObserver. Some kinds carry no state and are
 * singletons.
 */
public abstract class Effect2 {
    /**
     * Used by the singleton subclasses, which pass null; the marker is ignored, so both
     * constructors build the same empty base.
     */
    public Effect2(DefaultConstructorMarker marker) {}

    public Effect2() {}

    public static final class OpenEffect extends Effect2 {

        /**
         * Any other OpenEffect compares equal: after the type check, the only comparison left is
         * null against null, which areEqual reports as equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Effect2.OpenEffect)) {
                return false;
            } else {
                Objects.requireNonNull((Effect2.OpenEffect) other);
                if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                }
                return true;
            }
        }

        public int hashCode() {
            throw null;
        }

        public String toString() {
            return "OpenEffect(effect=null)";
        }
    }

    public static final class CloseEffect extends Effect2 {
        /**
         * CloseEffect keeps Object's identity equals and its constructor is public, so a newly
         * built instance is not equal to INSTANCE; compare against INSTANCE.
         */
        public static final Effect2.CloseEffect INSTANCE = new Effect2.CloseEffect();

        public CloseEffect() {
            super(null);
        }
    }

    public static final class NavigateEffect extends Effect2 {
        /**
         * As with CloseEffect, equality is by identity, so NavigateEffect values should be
         * INSTANCE.
         */
        public static final Effect2.NavigateEffect INSTANCE = new Effect2.NavigateEffect();

        public NavigateEffect() {
            super(null);
        }
    }

    public static final class SearchEffect extends Effect2 {

        /**
         * Same rule as OpenEffect.equals: every SearchEffect equals every other SearchEffect,
         * since the compared values are both null.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Effect2.SearchEffect)) {
                return false;
            } else {
                Objects.requireNonNull((Effect2.SearchEffect) other);
                if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            throw null;
        }

        @Override
        public String toString() {
            return "SearchEffect(query=null)";
        }
    }
}
