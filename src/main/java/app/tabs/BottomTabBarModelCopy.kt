package app.tabs

/** A copy of the tab bar model with the named fields replaced, as the tab bar delegate makes it. */
fun BottomTabBarModel.copy(
    badges: Set<Int> = this.badges,
    hasNewLabel: Set<Int> = this.hasNewLabel,
    isEnabled: Boolean = this.isEnabled
): BottomTabBarModel = BottomTabBarModel(badges, hasNewLabel, isEnabled)
