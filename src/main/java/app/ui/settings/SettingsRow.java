/*
 * Rows shown in the settings list: an Item for one effect setting, and a ResetAll row whose only
 * state is whether it is enabled. Each row exposes a key that SettingsDiffCallback uses to match
 * rows across updates. Item reads its key from the setting once at construction, while ResetAll
 * uses a fixed string. Item.resolveText turns the setting's current value into display text whose
 * form depends on the setting's type.
 */
package app.ui.settings;

import app.ui.base.UiText;

import com.velbero.app.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.effects2.Setting;

import app.common.ShareEventFactory;

public abstract class SettingsRow {
    public SettingsRow(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

    public SettingsRow() {}

    public abstract String getKey();

    public static final class Item extends SettingsRow {
        public final UiText label;
        public final Setting<?> setting;
        public final boolean changed;
        public final boolean selected;
        /**
         * Copied from setting.getLibKey() in the constructor, so a row stays keyed to the setting
         * it was built with; equals and hashCode leave this field out.
         */
        public final String key;

        public Item(UiText label, Setting setting, boolean isChanged, boolean isSelected, int i) {
            // Default-argument form: bit 4 of i forces isChanged to false and bit 8 forces
            // isSelected to false. For example, i = 12 gives a row that is neither changed nor
            // selected, whatever values were passed.
            this(label, setting, (i & 4) != 0 ? false : isChanged, (i & 8) != 0 ? false : isSelected);
        }

        public static Item copy(Item item, UiText label, Setting setting, boolean isChanged, boolean isSelected, int mask) {
            // Each mask bit keeps the old field instead of the argument: 1 for label, 2 for
            // setting, 4 for changed, 8 for selected. Example: mask 7 keeps label, setting and
            // changed, and takes only the new isSelected.
            UiText newLabel = (mask & 1) != 0 ? item.label : label;
            Setting newSetting = (mask & 2) != 0 ? item.setting : setting;
            boolean newChanged = (mask & 4) != 0 ? item.changed : isChanged;
            boolean newSelected = (mask & 8) != 0 ? item.selected : isSelected;
            Objects.requireNonNull(item);
            return new Item(newLabel, newSetting, newChanged, newSelected);
        }

        public Item(UiText name, Setting<?> setting, boolean isChanged, boolean isSelected) {
            super(null);
            this.label = name;
            this.setting = setting;
            this.changed = isChanged;
            this.selected = isSelected;
            // setting must be non-null, because the key is read from it here.
            this.key = setting.getLibKey();
        }

        public UiText resolveText() {
            if (setting instanceof Setting.IntSetting) {
                Setting.IntSetting intSetting = (Setting.IntSetting)setting;
                // Int values go through displayValue before being shown as plain digits.
                return new UiText.Plain(String.valueOf(ShareEventFactory.displayValue(intSetting, intSetting.getValue().intValue())));
            }

            if (setting instanceof Setting.IntOptionsSetting) {
                Setting.IntOptionsSetting optionsSetting = (Setting.IntOptionsSetting)setting;
                // Option settings show their raw int value, not an option label.
                return new UiText.Plain(String.valueOf(optionsSetting.getValue().intValue()));
            }

            if (setting instanceof Setting.FloatSetting) {
                Setting.FloatSetting floatSetting = (Setting.FloatSetting)setting;
                // The normalized value times the display scale is truncated toward zero by the int
                // cast, so a product of 45.6 shows as 45 and -0.9 shows as 0.
                return new UiText.Plain(String.valueOf((int)(ShareEventFactory.normalizedValue(floatSetting, floatSetting.getValue().doubleValue()) * ShareEventFactory.displayScale((Setting.FloatSetting)setting))));
            }

            if (setting instanceof Setting.BooleanSetting) {
                Setting.BooleanSetting boolSetting = (Setting.BooleanSetting)setting;
                // isInverted flips the stored value before the text is chosen, so a true value
                // with isInverted set shows the off string.
                return new UiText.Resource((boolSetting.isInverted ? !boolSetting.getValue() : boolSetting.getValue()) ? R.string.on : R.string.off);
            }

            if (!(setting instanceof Setting.StringOptionsSetting)) {
                // Setting types not handled above fall back to the shared Empty text.
                return UiText.Empty.instance;
            }

            int n = ShareEventFactory.selectedIndex((Setting.StringOptionsSetting)setting);
            // A negative index, such as -1, is shown as 0.
            if (n < 0) {
                n = 0;
            }
            return new UiText.Plain(String.valueOf(n));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Item)) {
                return false;
            }
            Item that = (Item)other;
            if (!Intrinsics.areEqual(this.label, that.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.setting, that.setting)) {
                return false;
            }
            if (this.changed != that.changed) {
                return false;
            }
            if (this.selected != that.selected) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same fields equals compares, in declaration order, with multiplier 31;
            // each boolean adds 1 or 0.
            int result = this.label.hashCode();
            result = 31 * result + this.setting.hashCode();
            result = 31 * result + (this.changed ? 1 : 0);
            return 31 * result + (this.selected ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Item(name=");
            sb.append(this.label);
            sb.append(", setting=");
            sb.append(this.setting);
            sb.append(", isChanged=");
            sb.append(this.changed);
            sb.append(", isSelected=");
            sb.append(this.selected);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public String getKey() {
            return this.key;
        }
    }

    public static final class ResetAll extends SettingsRow {
        public final boolean enabled;

        public ResetAll(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ResetAll)) {
                return false;
            }
            ResetAll that = (ResetAll)other;
            if (this.enabled != that.enabled) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Reset(isEnabled=");
            sb.append(this.enabled);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public String getKey() {
            // Fixed key, so every ResetAll row is treated as the same list item, and only a change
            // in enabled counts as new content.
            return "reset_all";
        }
    }
}
