package app.feed.download;

import app.feed.entity.GetFeedResponse;

import mr.t_2;

import op.Continuation;

public interface FeedApi {
    /**
     * Hashtags are always requested through the fixed path query. Paging is driven by skip and
     * take.
     */
    @mr.f_2("posts?include=hashtags")
    Object getPosts(@t_2("locale") String locale, @t_2("version") int version, @t_2("android_version") String androidVersion, @t_2("status") Integer status, @t_2("features") String features, @t_2("skip") int skip, @t_2("take") int take, Continuation<? super GetFeedResponse> continuation);
}
