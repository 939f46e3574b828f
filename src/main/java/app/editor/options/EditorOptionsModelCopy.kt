package app.editor.options

/** The options model under the name the options delegate's host declares. */
typealias EditorOptionsState = EditorOptionsModel

/** A copy of the options model with the named fields replaced, as the options setups make it. */
fun EditorOptionsModel.copy(
    undoButtonVisible: Boolean = this.undoButtonVisible,
    maskEditingButtonsVisible: Boolean = this.maskEditingButtonsVisible,
    invertMaskButtonVisible: Boolean = this.invertMaskButtonVisible,
    invertMaskButtonSelected: Boolean = this.invertMaskButtonSelected
): EditorOptionsModel = EditorOptionsModel(undoButtonVisible, maskEditingButtonsVisible, invertMaskButtonVisible, invertMaskButtonSelected)
