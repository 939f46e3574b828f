package com.velbero.app.feature.feed.ui.feed

import app.feed2.FeedController

/** The running view timer (nanoTime at start, or null) under the name FeedViewModel reads it by. */
internal val FeedController.visibleTimer: Long?
    get() = viewTimer
