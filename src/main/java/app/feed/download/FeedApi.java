/*
 * Declares the Retrofit suspend endpoint that fetches one page of posts with hashtags, paged by
 * skip and take; Retrofit leaves out the status query when it is null.
 */
package app.feed.download;

import app.feed.entity.GetFeedResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface FeedApi {
    @GET("posts?include=hashtags")
    Object getPosts(@Query("locale") String locale, @Query("version") int version, @Query("android_version") String androidVersion, @Query("status") Integer status, @Query("features") String features, @Query("skip") int skip, @Query("take") int take, Continuation<? super GetFeedResponse> continuation);
}
