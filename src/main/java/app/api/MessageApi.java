/*
 * Retrofit declaration of a multipart POST to the relative path "message" that carries device id,
 * token, text and platform parts, written as a suspend function returning the full
 * Response<ResponseBody>, so HTTP error statuses arrive as responses rather than as exceptions.
 */
package app.api;

import retrofit2.Response;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface MessageApi {

  @POST("message")
  @Multipart
  Object sendMessage(
      @Part(value = "DeviceId") RequestBody deviceId,
      @Part(value = "Token") RequestBody token,
      @Part(value = "Text") RequestBody text,
      @Part(value = "Platform") RequestBody platform,
      Continuation<? super Response<ResponseBody>> $completion
  );
}
