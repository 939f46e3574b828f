package app.gdpr

/** A copy with the named fields replaced and the others kept (as GdprModel.copy with a keep mask). */
internal fun GdprModel.copy(
    startButtonVisible: Boolean = this.startButtonVisible,
    startButtonEnabled: Boolean = this.startButtonEnabled,
    loadingButtonVisible: Boolean = this.loadingButtonVisible,
    debugSettingButtonVisible: Boolean = this.debugSettingButtonVisible,
): GdprModel = GdprModel(startButtonVisible, startButtonEnabled, loadingButtonVisible, debugSettingButtonVisible)
