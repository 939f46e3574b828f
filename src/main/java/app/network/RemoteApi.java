/*
 * Retrofit service that makes a streaming GET to a full URL as a Kotlin suspend call and yields
 * the raw response body.
 */
package app.network;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface RemoteApi {

    @Streaming
    @GET
    Object fetchResponse(@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
