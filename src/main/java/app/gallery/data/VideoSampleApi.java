/*
 * Retrofit interface for a suspend GET that streams one sample MP4, samples/{videoId}.mp4, with
 * the body returned as a raw ResponseBody.
 */
package app.gallery.data;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

public interface VideoSampleApi {
    @GET("samples/{videoId}.mp4")
    @Streaming
    Object downloadSample(@Path("videoId") String videoId, Continuation<? super Response<ResponseBody>> continuation);
}
