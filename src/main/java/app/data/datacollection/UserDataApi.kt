package app.data.datacollection

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The user-data endpoint: a GET asks for the data stored for a device id, a DELETE removes it.
 */
interface UserDataApi {
    @GET("userdata")
    suspend fun request(@Header("X-Api-Key") apiKey: String, @Query("deviceId") deviceId: String): Response<ResponseBody>

    @DELETE("userdata")
    suspend fun delete(@Header("X-Api-Key") apiKey: String, @Query("deviceId") deviceId: String): Response<ResponseBody>
}
