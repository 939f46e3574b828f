/*
 * Declares two Retrofit GET calls, to the install and subscription tracker paths. Each sends a
 * string map as query parameters, as a Kotlin suspend method returning Response<ResponseBody>.
 */
package analytics.tracker;

import java.util.Map;

import retrofit2.Response;

import retrofit2.http.GET;

import retrofit2.http.QueryMap;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface TrackerApi {

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null key or value in a
     * QueryMap.
     */
    @GET("tracker/install")
    Object trackInstall(@QueryMap Map<String, String> params, Continuation<? super Response<ResponseBody>> continuation);

    @GET("tracker/subs")
    Object trackSubscription(@QueryMap Map<String, String> params, Continuation<? super Response<ResponseBody>> continuation);
}
