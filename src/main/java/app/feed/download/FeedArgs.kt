package app.feed.download

import feed.Feed
import feed.Post

/** The feed page under the parameter names FeedRepositoryImpl passes them by (named arguments). */
internal fun Feed(items: List<Post>, totalCount: Int): Feed = Feed(items, totalCount)
