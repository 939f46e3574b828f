/*
 * Closed set of effect values for the settings screen: a dismissal, a hide request, a gesture tip
 * of a given type, or a request to show the control for one effect setting. DismissEffect and
 * HideEffect are stateless shared singletons, while the two that carry a value compare and hash by
 * that value.
 */
package app.ui.settings;

import app.gesture.GestureHintView;

import kotlin.jvm.internal.Intrinsics;

import app.effects2.Setting;

public abstract class SettingsEffect {

    public static final class DismissEffect extends SettingsEffect {

        /**
         * Equality is by reference, so this instance is equal only to itself.
         */
        public static final DismissEffect INSTANCE = new DismissEffect();

        public DismissEffect() {
            super(null);
        }
    }

    public static final class ShowInteractiveSettingsTip extends SettingsEffect {
        public final GestureHintView.GestureType tipType;

        public ShowInteractiveSettingsTip(GestureHintView.GestureType tipType) {
            super(null);
            this.tipType = tipType;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowInteractiveSettingsTip)) {
                return false;
            }
            ShowInteractiveSettingsTip that = (ShowInteractiveSettingsTip)other;
            // Compared with ==, so two tips are equal only when they hold the same tipType object.
            return this.tipType == that.tipType;
        }

        @Override
        public int hashCode() {
            // Consistent with equals because it hashes tipType itself; a null tipType throws here.
            return this.tipType.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ShowInteractiveSettingsTip(tipType=");
            sb.append(this.tipType);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class ShowEffectControl extends SettingsEffect {
        public final Setting<?> setting;
        public ShowEffectControl(Setting<?> setting) {
            super(null);
            this.setting = setting;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowEffectControl)) {
                return false;
            }
            ShowEffectControl that = (ShowEffectControl)other;
            // The settings are compared with equals, so two controls for equal settings are the
            // same effect; a null setting equals only another null.
            if (!Intrinsics.areEqual(this.setting, that.setting)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.setting.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("ShowEffectControl(setting=");
            localStringBuilder.append(this.setting);
            localStringBuilder.append(')');
            return localStringBuilder.toString();
        }
    }

    public static final class HideEffect extends SettingsEffect {
        public static final HideEffect INSTANCE = new HideEffect();

        public HideEffect() {
            super(null);
        }
    }

    /**
     * Subclasses pass null for the marker, which only distinguishes this constructor from the
     * no-argument one.
     */
    public SettingsEffect(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

    public SettingsEffect() {}
}
