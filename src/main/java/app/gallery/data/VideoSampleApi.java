package app.gallery.data;

import coroutines.Continuation;

import http.HttpResponse;
import http.annotation.Endpoint;
import http.annotation.PathParam;
import http.annotation.StreamResponse;

import transport.ResponseBody;

/**
 * The id is placed into the path as is, so id "abc" requests samples/abc.mp4 and the body comes
 * back as a stream.
 */
public interface VideoSampleApi {
    @Endpoint("samples/{videoId}.mp4")
    @StreamResponse
    Object downloadSample(@PathParam("videoId") String videoId, Continuation<? super HttpResponse<ResponseBody>> continuation);
}
