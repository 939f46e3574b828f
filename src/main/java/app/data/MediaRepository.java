/*
 * Suspend-style media source: each method takes a Continuation and yields a Result2, covering
 * deleting items by id, listing posts, fetching one post and loading a feed page by offset, limit
 * and refresh flag.
 */
package app.data;

import feed.Feed;
import feed.Post;

import app.domain.Result2;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MediaRepository {

    Object deleteItems(List<String> items, Continuation<? super Result2<Unit>> continuation);

    Object getItems(Continuation<? super Result2<? extends List<Post>>> continuation);

    Object getPost(String postId, Continuation<? super Result2<Post>> continuation);

    Object loadFeed(int offset, int limit, boolean refresh, Continuation<? super Result2<Feed>> continuation);
}
