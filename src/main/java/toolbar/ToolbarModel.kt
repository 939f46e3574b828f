package toolbar

/** The editor's bottom toolbar model (title and button states), under the name the effects panel uses. */
typealias ToolbarModel = app.ui.toolbar.BottomToolbarModel
