/*
 * Immutable toolbar state: the title text, whether the title is selected and enabled, the selected
 * tab index and tab visibility. A mask constructor and the static copy let each set mask bit pick
 * a default or the source model's value. equals, hashCode and toString cover the five main fields.
 */
package app.toolbar2;


import app.effects.HashUtil;
import app.ui.base.UiText;

public final class ToolbarModel {
    public final UiText title;
    public final boolean titleSelected;
    public final boolean titleEnabled;
    public final int selectedTab;
    public final boolean tabsVisible;
    /** titleSelected and titleEnabled under the names the gallery's tab observer reads. */
    public final boolean selected;
    public final boolean enabled;

    public ToolbarModel(UiText title, boolean titleSelected, boolean titleEnabled, int selectedTab, boolean tabsVisible, int mask) {
        // Bits of the mask mark the arguments that take their default value.
        UiText defaultTitle = (mask & 1) != 0 ? UiText.Empty.instance : title;
        // Worked defaults: bit 1 gives UiText.Empty, 2 gives false, 4 gives true, 8 gives tab 0
        // and 16 gives visible true; mask 31 sets all five.
        boolean selected = (mask & 2) != 0 ? false : titleSelected;
        boolean enabled = (mask & 4) != 0 ? true : titleEnabled;
        int tab = (mask & 8) != 0 ? 0 : selectedTab;
        boolean visible = (mask & 0x10) != 0 ? true : tabsVisible;
        this.title = defaultTitle;
        this.titleSelected = selected;
        this.titleEnabled = enabled;
        this.selectedTab = tab;
        this.tabsVisible = visible;
        this.selected = this.titleSelected;
        this.enabled = this.titleEnabled;
    }

    /**
     * Set bits keep the model's field and clear bits take the argument; for example, mask 0x17
     * (1+2+4+16) with selectedTab 2 yields a copy whose only change is tab 2.
     */
    public static ToolbarModel copy(ToolbarModel model, UiText title, boolean titleSelected, boolean titleEnabled, int selectedTab, boolean tabsVisible, int mask) {
        UiText newTitle = (mask & 1) != 0 ? model.title : title;
        boolean selected = (mask & 2) != 0 ? model.titleSelected : titleSelected;
        boolean enabled = (mask & 4) != 0 ? model.titleEnabled : titleEnabled;
        int tab = (mask & 8) != 0 ? model.selectedTab : selectedTab;
        boolean visible = (mask & 0x10) != 0 ? model.tabsVisible : tabsVisible;
        return new ToolbarModel(newTitle, selected, enabled, tab, visible);
    }

    public ToolbarModel() {
        // The null title is replaced by UiText.Empty because bit 1 of 31 is set.
        this(null, false, false, 0, false, 31);
    }

    /**
     * Takes every value as given, with no defaults; copy builds through this constructor.
     */
    public ToolbarModel(UiText title, boolean titleSelected, boolean titleEnabled, int selectedTab, boolean tabsVisible) {
        this.title = title;
        this.titleSelected = titleSelected;
        this.titleEnabled = titleEnabled;
        this.selectedTab = selectedTab;
        this.tabsVisible = tabsVisible;
        this.selected = this.titleSelected;
        this.enabled = this.titleEnabled;
    }

    public boolean equals(Object other) {
        // selected and enabled are not compared because they always equal titleSelected and
        // titleEnabled.
        if (this == other) return true;
        if (!(other instanceof ToolbarModel)) return false;
        ToolbarModel o = (ToolbarModel) other;
        // areEqual treats two null titles as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, o.title)) return false;
        if (this.titleSelected != o.titleSelected) return false;
        if (this.titleEnabled != o.titleEnabled) return false;
        if (this.selectedTab != o.selectedTab) return false;
        return this.tabsVisible == o.tabsVisible;
    }

    public int hashCode() {
        // The title and the two booleans are folded in with factor 31, each boolean counting as 1
        // or 0.
        int result = this.title.hashCode() * 31;
        result = (result + (this.titleSelected ? 1 : 0)) * 31;
        result = (result + (this.titleEnabled ? 1 : 0)) * 31;
        result = HashUtil.hashCombine(this.selectedTab, result, 31);
        return result + (this.tabsVisible ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ToolbarModel(title=");
        sb.append(this.title);
        sb.append(", titleSelected=");
        sb.append(this.titleSelected);
        sb.append(", titleEnabled=");
        sb.append(this.titleEnabled);
        sb.append(", selectedTab=");
        sb.append(this.selectedTab);
        sb.append(", tabsVisible=");
        return sb.append(this.tabsVisible).append(')').toString();
    }

}
