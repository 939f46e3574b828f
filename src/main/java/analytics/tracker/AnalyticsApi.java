/*
 * Declares one Retrofit POST that sends a JsonObject body to the analytics path, as a Kotlin
 * suspend method returning Response<ResponseBody>.
 */
package analytics.tracker;

import retrofit2.Response;

import retrofit2.http.Body;

import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.JsonObject;

import okhttp3.ResponseBody;

public interface AnalyticsApi {

    @POST("analytics")
    Object sendAnalytics(@Body JsonObject jsonObject, Continuation<? super Response<ResponseBody>> continuation);
}
