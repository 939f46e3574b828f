package app.startheader

/** A copy with the named button visibilities replaced and the others kept (StartHeaderModel.copy with a keep mask). */
internal fun StartHeaderModel.copy(
    debugSettingButtonVisible: Boolean = this.debugSettingButtonVisible,
    feedbackButtonVisible: Boolean = this.feedbackButtonVisible,
): StartHeaderModel = StartHeaderModel(debugSettingButtonVisible, feedbackButtonVisible)
