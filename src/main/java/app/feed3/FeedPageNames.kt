package app.feed3

import app.data.MediaRepository

/** The feed's shown post model under the name the page fetch uses. */
internal typealias MediaPost = FeedItemModel

/** One page of the feed API (skip, take; the stored feed is replaced when refresh is set). */
internal suspend fun MediaRepository.loadPage(page: Int, pageSize: Int, refresh: Boolean) = loadFeed(page, pageSize, refresh)
