/*
 * Retrofit service with one suspending GET of the relative path location, returning the raw
 * response body.
 */
package app.ixrerel;

import retrofit2.Response;

import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

public interface LocationProvider {
    @retrofit2.http.GET("location")
    Object fetchLocation(Continuation<? super Response<ResponseBody>> continuation);

}
