/*
 * Models rows in the editor's options list. The abstract base exposes only an option id, which the
 * list diffing keys on. Item is an immutable row that holds a display name, on and off icons, the
 * setting it edits and state flags. Its constructor derives a text label from the setting's value,
 * picks the icon to show, and mirrors some fields under other names. copy builds a variant through
 * a bitmask, and equals and hashCode cover the nine constructor arguments.
 */
package app.editor2;

import app.ui.base.UiText;

import app.effects.HashUtil;

import app.effects2.EditSetting;
import app.effects2.SoundSetting;

import java.util.Objects;

public abstract class EditOption {

    public abstract SoundSetting getOptionId();

    public static final class Item extends EditOption {

        public final UiText name;

        public final int iconRes;

        public final int iconOffRes;

        public final SoundSetting editOptionId;

        public final EditSetting setting;

        public final boolean isChanged;

        public final boolean isEnabled;

        public final boolean isSelected;

        public final boolean showProLabel;

        public final SoundSetting optionId;

        public final UiText.Plain settingLabel;

        public final int resolvedIconRes;

        // Fields whose bit is set in mask are taken from item; the others come from the arguments.
        public static EditOption.Item copy(EditOption.Item item, UiText name, int iconRes, int iconOffRes, SoundSetting editOptionId, EditSetting setting, boolean isChanged, boolean isEnabled, boolean isSelected, boolean showProLabel, int mask) {
            // Example: mask 0x1FF keeps every field from item. Mask 0x17F (all bits except 0x80)
            // takes only isSelected from the arguments, which is how one item can be toggled
            // selected.
            UiText newName = (mask & 1) != 0 ? item.name : name;
            int newIconRes = (mask & 2) != 0 ? item.iconRes : iconRes;
            int newIconOffRes = (mask & 4) != 0 ? item.iconOffRes : iconOffRes;
            SoundSetting newEditOptionId = (mask & 8) != 0 ? item.editOptionId : editOptionId;
            EditSetting newSetting = (mask & 0x10) != 0 ? item.setting : setting;
            boolean newIsChanged = (mask & 0x20) != 0 ? item.isChanged : isChanged;
            boolean newIsEnabled = (mask & 0x40) != 0 ? item.isEnabled : isEnabled;
            boolean newIsSelected = (mask & 0x80) != 0 ? item.isSelected : isSelected;
            boolean newShowProLabel = (mask & 0x100) != 0 ? item.showProLabel : showProLabel;
            // Goes through the constructor, so optionId, settingLabel, resolvedIconRes and the
            // mirrored flags are recomputed for the new values.
            return new EditOption.Item(newName, newIconRes, newIconOffRes, newEditOptionId, newSetting, newIsChanged, newIsEnabled, newIsSelected, newShowProLabel);
        }

        public String toString() {
            return "Item(name=" + this.name + ", iconRes=" + this.iconRes + ", iconOffRes=" + this.iconOffRes + ", editOptionId=" + this.editOptionId + ", setting=" + this.setting + ", isChanged=" + this.isChanged + ", isEnabled=" + this.isEnabled + ", isSelected=" + this.isSelected + ", showProLabel=" + this.showProLabel + ')';
        }

        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Item)) return false;
            Item item = (Item) object;
            if (!Objects.equals(this.name, item.name)) return false;
            if (this.iconRes != item.iconRes) return false;
            if (this.iconOffRes != item.iconOffRes) return false;
            if (this.editOptionId != item.editOptionId) return false;
            if (!Objects.equals(this.setting, item.setting)) return false;
            if (this.isChanged != item.isChanged) return false;
            if (this.isEnabled != item.isEnabled) return false;
            if (this.isSelected != item.isSelected) return false;
            return this.showProLabel == item.showProLabel;
        }

        /**
         * Uses the same fields as equals. The derived fields are left out because they follow from
         * those fields, so equal items still hash equally.
         */
        public int hashCode() {
            int result = this.name.hashCode() * 31;
            result = HashUtil.hashCombine(this.iconRes, result, 31);
            result = HashUtil.hashCombine(this.iconOffRes, result, 31);
            result = (this.editOptionId.hashCode() + result) * 31;
            result = (this.setting.hashCode() + result) * 31;
            result = (result + (this.isChanged ? 1 : 0)) * 31;
            result = (result + (this.isEnabled ? 1 : 0)) * 31;
            result = (result + (this.isSelected ? 1 : 0)) * 31;
            return result + (this.showProLabel ? 1 : 0);
        }

        @Override
        public SoundSetting getOptionId() {
            return this.optionId;
        }

        public Item(UiText name, int iconRes, int iconOffRes, SoundSetting editOptionId, EditSetting setting, boolean isChanged, boolean isEnabled, boolean isSelected, boolean showProLabel) {
            this.name = name;
            this.iconRes = iconRes;
            this.iconOffRes = iconOffRes;
            this.editOptionId = editOptionId;
            this.setting = setting;
            this.isChanged = isChanged;
            this.isEnabled = isEnabled;
            this.isSelected = isSelected;
            this.showProLabel = showProLabel;
            // getOptionId returns this copy of editOptionId, so DiffCallback matches rows on the
            // edited setting's id.
            this.optionId = editOptionId;
            // The label is the setting's current value as plain text, for example "5" when
            // setting.value is 5.
            this.settingLabel = new UiText.Plain(String.valueOf(setting.value));

            // With a range starting at 0, value 0 selects iconOffRes, and any other value such as
            // 3 selects iconRes.
            this.resolvedIconRes = setting.value == setting.range.getFirst() ? iconOffRes : iconRes;
            this.changed = isChanged;
            this.selected = isSelected;
        }

        /** isChanged and isSelected under the names the edit delegate reads. */
        public final boolean changed, selected;
    }

    public EditOption() {

    }
}
