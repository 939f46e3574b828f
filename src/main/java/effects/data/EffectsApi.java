/*
 * A Retrofit interface whose single call POSTs an EffectResourcesRequest to "files" and streams
 * the response body instead of buffering it whole.
 */
package effects.data;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface EffectsApi {

    @POST("files")
    @Streaming
    Call<ResponseBody> getFiles(@Body EffectResourcesRequest request);
}
