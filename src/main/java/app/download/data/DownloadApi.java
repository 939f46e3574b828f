/*
 * Retrofit service with a single POST to the relative path files.
 */
package app.download.data;

import androidx.annotation.NonNull;

import app.download2.EffectResourcesRequest;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface DownloadApi {

    @Streaming
    @POST(value = "files")
    Object fetchFiles(
            @Body @NonNull EffectResourcesRequest request,
            @NonNull Continuation<? super Response<ResponseBody>> continuation
    );
}
