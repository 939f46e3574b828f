package com.velbero.app.feature.feed.ui.story

import app.feed.story.PlaceholderModel
import app.ui.base.UiText

/** A copy with the given top (title) and bottom (text) lines; a line not given stays. */
internal fun PlaceholderModel.copy(top: UiText? = title, bottom: UiText? = text): PlaceholderModel =
    PlaceholderModel(top, bottom)
