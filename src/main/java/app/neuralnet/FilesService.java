/*
 * Retrofit suspend endpoint that POSTs an NNModelResourcesRequest to files. @Streaming leaves the
 * response body unbuffered so it can be read as a stream.
 */
package app.neuralnet;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface FilesService {

    @POST("files")
    @Streaming
    Object fetchFiles(@Body NNModelResourcesRequest request, Continuation<? super Response<ResponseBody>> continuation);
}
